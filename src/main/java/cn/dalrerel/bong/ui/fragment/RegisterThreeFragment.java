/*
 * Collects this registration step into a Bundle that is passed from step to step. onCreate takes
 * the bundle from the arguments set by newInstance, or starts an empty one. The single click
 * listener either starts an image pick or calls goNext. onActivityResult passes the picked image
 * to CropAvatarActivity, then writes the cropped picture into the cache directory and records its
 * path in the bundle. goNext checks the nickname and gender, writes them into the bundle and hands
 * it to RegisterFourFragment, which is shown over this fragment with a back-stack entry.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.CropAvatarActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.DebouncedClickListener;
import unnamed.ToastUtils;

/**
 * Step three of registration: gender, nickname and an optional avatar, added to the shared
 * registration bundle before step four.
 */
public class RegisterThreeFragment extends BaseFragment {

    @BindView(R.id.radio_btn_male)
    RadioButton radioBtnMale;
    @BindView(R.id.radio_btn_female)
    RadioButton radioBtnFemale;
    @BindView(R.id.et_nick_input)
    EditText etNickInput;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.rl_user_img)
    RelativeLayout rlUserImg;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    /**
     * Non-null once onCreate has run, so goNext and onActivityResult write into it without checks.
     */
    Bundle registerData;

    /**
     * One listener serves both the avatar area and the next button, told apart by view id; any
     * other id falls to the empty default.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.rl_user_img:
                    // Gallery pick (1), then the crop screen (3), as the profile screen does.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                    break;
                case R.id.btn_register_next:
                    goNext();
                    break;
                default:
            }
        }
    };

    public static RegisterThreeFragment newInstance(Bundle registerData) {
        Bundle args = new Bundle();
        RegisterThreeFragment fragment = new RegisterThreeFragment();
        args.putBundle("register_data", registerData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are absent when the fragment is built without newInstance, and the
        // fallback below keeps registerData non-null in that case too.
        registerData = getArguments() == null ? null : getArguments().getBundle("register_data");
        if (registerData == null) {
            registerData = new Bundle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_three, container, false);
        ButterKnife.bind(this, view);
        rlUserImg.setOnClickListener(clickListener);
        btnRegisterNext.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Gender is "1" for male and "2" for female, the values steps four and five read.
     */
    void goNext() {
        // Trimmed first, so a nickname made only of spaces counts as empty.
        String nickName = etNickInput.getText().toString().trim();
        // A non-empty nickname and one checked gender button are both required; if either is
        // missing, the same toast shows and nothing is stored.
        if (TextUtils.isEmpty(nickName) || !(radioBtnMale.isChecked() || radioBtnFemale.isChecked())) {
            ToastUtils.showToast(getActivity(), getString(R.string.input_can_not_emprt));
            return;
        }
        registerData.putString("register_nick_name", nickName);
        // The check above guarantees one button is checked, so "not male" here means the female
        // button is checked.
        registerData.putString("register_gender", radioBtnMale.isChecked() ? "1" : "2");
        // add plus hide, instead of replace, keeps this fragment's view and typed inputs alive;
        // addToBackStack lets back pop step four and show this fragment again.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_left_in_null, R.anim.push_left_out_null, R.anim.push_right_in_null, R.anim.push_right_out_null)
                .add(R.id.container_fragment, RegisterFourFragment.newInstance(registerData))
                .addToBackStack(null)
                .hide(this)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop ends here, whichever request it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The picked image's URI is passed to the crop screen as a string extra, and the crop's
        // result comes back under request code 3.
        if (requestCode == 1 && data != null && data.getData() != null) {
            Intent crop = new Intent(getActivity(), CropAvatarActivity.class);
            crop.putExtra("fileName", data.getData().toString());
            startActivityForResult(crop, 3);
        } else if (requestCode == 3) {
            // The cropped image is read from a static getter on CropAvatarActivity, not from data,
            // so data is not consulted in this branch.
            Bitmap cropped = CropAvatarActivity.getCroppedBitmap();
            if (cropped == null) {
                return;
            }
            // The file name is fixed, so a second crop overwrites the first and the bundle only
            // ever holds one avatar path.
            File file = new File(getActivity().getCacheDir(), "register_avatar.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                // If opening the file throws, these two lines are skipped, so no path is stored
                // and the preview keeps its previous image.
                registerData.putString("register_avator_path", file.getAbsolutePath());
                ivUserImg.setImageBitmap(cropped);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
