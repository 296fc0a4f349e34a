/*
 * Dialog that takes a login name and a bongID and asks the server to add that person as a family
 * member. Both fields must be non-empty before any request is sent; the call runs on the io
 * scheduler, and its result is handled on the main thread. A successful, validated reply is
 * written to the local family table, passed to the optional listener and closes the dialog. Every
 * other outcome shows a message in errorText, which the shared text watcher hides again as soon as
 * either field is edited.
 */
package cn.dalrerel.bong.report.family;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.AddFamilyResult;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FamilyInfo;
import cn.dalrerel.bong.ui.fragment.BaseDialogFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AddFamilyBinding;
import unnamed.DbFamily;

public class AddFamilyDialogFragment extends BaseDialogFragment {

    private FamilyAddedListener listener;
    /**
     * Shared by both inputs, and only afterTextChanged acts. It reads binding, which is set in
     * onCreateView before onViewCreated attaches the watcher.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (binding.errorText.getVisibility() == View.VISIBLE) {
                binding.errorText.setVisibility(View.INVISIBLE);
            }
        }
    };
    private AddFamilyBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_family, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String showStr = getString(R.string.report_family_bongID_info);
        SpannableString ss = new SpannableString(showStr);
        String bongId = "bongID";
        // The resource text must contain the literal bongID; otherwise indexOf returns -1 and the
        // span range starts at -1.
        int i = showStr.indexOf(bongId);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_primary_dark)), i, i + bongId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.bongIdInfoText.setText(ss);//字体突出显示

        //字体红色显示
        String star = " " + getString(R.string.required);
        String wechat = getString(R.string.report_wechat) + star;
        SpannableString spannableString = new SpannableString(wechat);
        // The colour span ends where the appended required marker begins, so only the label text
        // is tinted. With a 6-character label and a 1-character marker, the string is 8 long, star
        // is 2, and the span covers 0 to 6.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_primary_dark)), 0, wechat.length() - star.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.wechatLabel.setText(spannableString);

        binding.bongIdInput.addTextChangedListener(textWatcher);
        binding.loginNameInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clearing these two flags lets the dialog window take focus and work with the soft
            // keyboard, so the inputs can be typed into.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches no longer dismiss it; in this class the dialog closes
        // only after a successful add.
        setCancelable(false);
    }

    @SuppressWarnings("unused")
    public void addFamily() {
        //这里提交添加关注成员的功能
        if (TextUtils.isEmpty(binding.loginNameInput.getText().toString())
                || TextUtils.isEmpty(binding.bongIdInput.getText().toString())) {
            showError("Error");
            return;
        }
        LoginedParams loginedParams = new LoginedParams();
        loginedParams.append("loginName", binding.loginNameInput.getText().toString())
                .append("bongId", binding.bongIdInput.getText().toString());
        // The request runs on the io scheduler, and callbacks run on the main thread so that
        // showError and the listener may touch views.
        Subscription subscription = BongApp.getComponent().getApi()
                .addFamilyMember(loginedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<AddFamilyResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("AddFamilyDialogFragment", "onError: ", e);
                        showError("Error: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<AddFamilyResult> result) {
                        // Three checks in order: the server flag, a non-null result and a
                        // validated family user. Only when all three pass is the member stored and
                        // the dialog dismissed.
                        if (result.success()) {
                            AddFamilyResult addFamilyResult = result.getResult();
                            if (addFamilyResult != null) {
                                FamilyInfo familyUser = addFamilyResult.getFamilyUser();
                                if (familyUser.isValidated()) {
                                    DbFamily dbFamily = familyUser.toDbFamily();
                                    // insertOrReplace overwrites an existing row with the same
                                    // key, so adding a member again does not duplicate it.
                                    BongApp.getComponent().getDbFamilyDao().insertOrReplace(dbFamily);
                                    // The listener is optional and is told of the new member only
                                    // if setListener was called before the reply arrives.
                                    if (listener != null)
                                        listener.onFamilyAdded(dbFamily);

                                    AddFamilyDialogFragment.this.dismiss();
                                } else {
                                    showError("Error");
                                }
                            } else {
                                showError("Error");
                            }
                        } else {
                            // On a server-side failure, the server's own message is shown.
                            showError(result.getMessage());
                        }
                    }
                });
        // The subscription is added to the base class's composite subscription rather than held by
        // this method.
        getCompositeSubscription().add(subscription);
    }

    public void setListener(FamilyAddedListener listener) {
        this.listener = listener;
    }

    private void showError(String msg) {
        binding.errorText.setVisibility(View.VISIBLE);
        binding.errorText.setText(msg);
    }

    public interface FamilyAddedListener {
        void onFamilyAdded(DbFamily family);
    }
}
