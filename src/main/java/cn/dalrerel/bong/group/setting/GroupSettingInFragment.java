/*
 * Edits a group's introduction. It reads the settings bean passed under "group", pre-fills the
 * input with it and saves the new text through setGroupBaseInfo when the button is clicked. On
 * success it returns the text as the "introduce" extra with RESULT_OK and finishes its host
 * activity. GroupSettingFragment reads that extra for its introduction request.
 */
package cn.dalrerel.bong.group.setting;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GroupSetting;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.nio.charset.Charset;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.FragmentGroupIntroduceBinding;

public class GroupSettingInFragment extends BaseFragment {

    private FragmentGroupIntroduceBinding binding;
    private GroupSetting.SettingInfoBean settingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // Expects the SettingInfoBean stored under "group", the same key that newInstance
            // writes.
            settingInfo = (GroupSetting.SettingInfoBean) getArguments().getSerializable("group");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_introduce, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.statusBar_base);
        if (TextUtils.isEmpty(settingInfo.getIntroduce())) {
            binding.inputField.setText("");
        } else {
            binding.inputField.setText(settingInfo.getIntroduce());
            // Places the cursor at the end of the existing text.
            binding.inputField.setSelection(settingInfo.getIntroduce().length());
        }
        binding.iconButton.setOnClickListener(v -> {
            String introduce = binding.inputField.getText().toString();
            byte[] bytes = null;
            // Length is measured in GBK bytes, with at most 80 allowed. In GBK a Chinese character
            // takes two bytes and an ASCII character takes one, which matches the 40 in the toast.
            // For example, 41 Chinese characters give 82 bytes and are rejected.
            bytes = introduce.getBytes(Charset.forName("GBK"));
            if (bytes.length > 80) {
                showToast(getString(R.string.input_too_long_less, getString(R.string.group_introduce), 40));
                return;
            } else {
                // The bean is updated before the request is sent, and it keeps the new text even
                // if the request fails.
                settingInfo.setIntroduce(introduce);
                LoginedParams params = new LoginedParams();
                params.append("groupId", "" + settingInfo.getGroupId());
                params.append("introduce", "" + settingInfo.getIntroduce());
                Subscription sub = BongApp.getComponent().getApi().setGroupBaseInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("GroupSettingInFragment", "onError " + e);
                                if (isAdded())
                                    showToast(getString(R.string.defeated));
                            }

                            @Override
                            public void onNext(BaseModel reponseModel) {
                                // If the fragment is detached when the response arrives, nothing
                                // happens. Code "0" returns the text and finishes; any other code
                                // shows a failure toast.
                                if (isAdded()) {
                                    if (reponseModel.code.equals("0")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("introduce", settingInfo.getIntroduce());
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    } else {
                                        showToast(getString(R.string.defeated));
                                    }
                                }
                            }
                        });
                getCompositeSubscription().add(sub);
            }
        });


    }

    /**
     * Stores the bean under "group", the key onCreate reads back.
     */
    public static GroupSettingInFragment newInstance(GroupSetting.SettingInfoBean parcelable) {
        Bundle args = new Bundle();
        args.putSerializable("group", parcelable);
        GroupSettingInFragment fragment = new GroupSettingInFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
