/*
 * Edits a group's announcement and saves it to the server, then returns the new text to the
 * calling activity. The group's setting bean arrives as a serializable argument under the key
 * "group" and is read in onCreate, before onActivityCreated fills the input from it. Tapping the
 * edit icon copies the input text into the bean, sends the group id and announcement in one
 * request, and on a reply code of "0" ends the activity with RESULT_OK and the text in an
 * "announcement" extra.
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
import cn.dalrerel.bong.model.GroupSetting;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.FragmentGroupAnnouncementBinding;

public class GroupSettingAnFragment extends BaseFragment {
    private GroupSetting.SettingInfoBean settingInfo;
    private FragmentGroupAnnouncementBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The bean comes from newInstance under the key "group".
            settingInfo = (GroupSetting.SettingInfoBean) getArguments().getSerializable("group");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_announcement, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.activity_background_color);
        // An empty or null announcement leaves the input blank; otherwise the text is filled in
        // and the cursor placed after its last character, so typing continues at the end.
        if (TextUtils.isEmpty(settingInfo.getAnnouncement())) {
            binding.contentInput.setText("");
        } else {
            binding.contentInput.setText(settingInfo.getAnnouncement());
            binding.contentInput.setSelection(settingInfo.getAnnouncement().length());
        }
        binding.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String announcement = binding.contentInput.getText().toString();

                // The bean is changed before the request, so it holds the new text whether or not
                // the save succeeds.
                settingInfo.setAnnouncement(announcement);

                //设置选项
                final LoginedParams loginedParams = new LoginedParams();
                // Both values are sent as strings; string concatenation turns the group id into
                // its decimal text.
                loginedParams.append("groupId", ("" + settingInfo.getGroupId()));
                loginedParams.append("announcement", ("" + settingInfo.getAnnouncement()));


                // The request runs on the IO scheduler and its callbacks come on the main thread,
                // so the toast and finish calls below touch the UI from the right thread.
                Subscription s = BongApp.getComponent().getApi().setGroupBaseInfo(loginedParams)
                        // 设置计算线程
                        .subscribeOn(Schedulers.io())
                        // 设置接收线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }


                            @Override
                            public void onError(Throwable e) {
                                Log.e("GroupSettingAnFragment", "onError " + e);
                                // A failed request only shows the network error toast when the
                                // fragment is still attached.
                                if (isAdded()) {
                                    showToast(getString(R.string.net_error));
                                }

                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                if (isAdded()) {
                                    // A code of "0" counts as success; any other code shows the
                                    // same network error toast as a failed request.
                                    if (baseModel.code.equals("0")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("announcement", settingInfo.getAnnouncement());
                                        // The result intent carries the saved text, so the caller
                                        // can update its display without reloading.
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    } else {
                                        showToast(getString(R.string.net_error));
                                    }
                                }
                            }
                        });

                // The subscription is added to the fragment's composite subscription instead of
                // being left unreferenced.
                getCompositeSubscription().add(s);
            }
        });

    }
    /**
     * The bean is stored as Serializable under the same key that onCreate reads.
     */
    public static GroupSettingAnFragment newInstance(GroupSetting.SettingInfoBean settingInfo) {
        Bundle args = new Bundle();
        args.putSerializable("group", settingInfo);
        GroupSettingAnFragment fragment = new GroupSettingAnFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
