/*
 * Edits the group nickname held in the SettingInfoBean argument and sends it to the server. The
 * current name fills the input field. On confirm the text is checked for length and blankness,
 * written into the bean and posted with the groupId. A "0" result code returns the new name to the
 * calling activity under "nickname" and finishes it; any other code or an error shows a failure
 * toast.
 */
package cn.dalrerel.bong.group.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import cn.dalrerel.bong.model.GroupSetting.SettingInfoBean;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.nio.charset.Charset;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.FragmentGroupNicknameBinding;

public class GroupSettingNiFragment extends BaseFragment {

    public static GroupSettingNiFragment newInstance(SettingInfoBean group) {
        Bundle args = new Bundle();
        args.putSerializable("group",group);
        GroupSettingNiFragment fragment = new GroupSettingNiFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            settingInfo = (SettingInfoBean) getArguments().getSerializable("group");
        }
    }
    /**
     * Set only from the "group" argument in onCreate, so the fragment must be made through
     * newInstance before onActivityCreated reads it.
     */
    private SettingInfoBean settingInfo;
    private FragmentGroupNicknameBinding binding;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_nickname, container, false);
        binding.setFragment(this);
        return binding.getRoot();

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.blue);
        if (TextUtils.isEmpty(settingInfo.getNickName())){
            binding.inputField.setText("");
        } else {
            binding.inputField.setText(settingInfo.getNickName());
            // Places the cursor after the existing name so typing continues from its end.
            binding.inputField.setSelection(settingInfo.getNickName().length());
        }
        binding.iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = binding.inputField.getText().toString();
                // Length is counted in GBK bytes, where ASCII characters take one byte and Chinese
                // characters two. The 30-byte cap therefore allows 15 Chinese or 30 ASCII
                // characters, matching the 15 in the message; 16 Chinese characters give 32 bytes
                // and are refused.
                if (nickName.getBytes(Charset.forName("GBK")).length > 30) {
                    showToast(getString(R.string.msg_name_length, getString(R.string.tip_group_nick_name), 15));
                    return;
                }
                // Runs after the length check. Whitespace-only input is refused, but an accepted
                // name is sent untrimmed.
                if(TextUtils.isEmpty(nickName.trim())){
                    showToast(getString(R.string.tips_group_no_empty));
                    return;
                }
                // The bean is updated before the request so onNext can read the new name back; it
                // keeps that value even if the request fails.
                settingInfo.setNickName(nickName);
                // request
                LoginedParams params = new LoginedParams();
                params.append("groupId", settingInfo.getGroupId() + "");
                params.append("nickName", settingInfo.getNickName() + "");
                Subscription subscription = BongApp.getComponent()
                        .getApi()
                        .setNickName(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("GroupSettingNiFragment", "onError " + e);
                                // The response can arrive after the fragment is detached, so the
                                // toast is shown only while it is added.
                                if (isAdded()) {
                                    showToast(getString(R.string.uc_detail_fail_to_update));
                                }
                            }

                            @Override
                            public void onNext(BaseModel group) {
                                if (isAdded()) {
                                    // Only code "0" is treated as success; the activity then
                                    // returns the saved name and finishes.
                                    if (group.code.equals("0")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("nickname", settingInfo.getNickName());
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    } else {
                                        showToast(getString(R.string.uc_detail_fail_to_update));
                                    }
                                }
                            }
                        });
                getCompositeSubscription().add(subscription);
            }
        });

    }


}
