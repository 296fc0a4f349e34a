/*
 * Shows and edits the settings of one group, whose id comes from the fragment arguments. A
 * presenter loads the settings and member count, saves changes and uploads the avatar, and it
 * calls back into this view to render results. Whether the loaded settings bean carries a name
 * decides the layout: a full editable panel for the group master, or a short member panel with a
 * leave button. Text fields are edited in a share activity started for a result with the current
 * bean, and the returned extras update the labels here. An avatar goes from gallery or camera, to
 * the crop activity, to a PNG cache file that the presenter uploads.
 */
package cn.dalrerel.bong.group.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.group.add.GroupPositionFragment;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GroupSetting;
import cn.dalrerel.bong.setting.BaseSettingFragment;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.CropAvatarActivity;
import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;

import com.amap.api.services.core.PoiItem;

import java.io.File;
import java.io.FileOutputStream;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.GroupSettingContract;
import unnamed.GroupSettingFragmentBinding;
import unnamed.GroupSettingPresenterImpl;
import unnamed.RoundRectProgressShape;
import unnamed.StorageUtil;

public class GroupSettingFragment extends BaseSettingFragment implements View.OnClickListener, GroupSettingContract.GroupSettingView {

    /**
     * Request codes checked in onActivityResult. Codes 1 to 3 form the avatar chain (pick, camera,
     * crop) and codes 10 to 13 are the text editors opened in the share activity. Each code must
     * stay distinct.
     */
    private static final int REQUEST_PICK_UP_IMG = 1;
    private static final int REQUEST_GET_BY_CAMERA = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_SHARE_ACT_GROUP_INTRODUCE = 10;
    private static final int REQUEST_SHARE_ACT_GROUP_NOTICE = 11;
    private static final int REQUEST_SHARE_ACT_GROUP_NICKNAME = 12;
    private static final int REQUEST_SHARE_ACT_GROUP_LABEL = 13;

    private GroupSettingFragmentBinding binding;
    private GroupSettingContract.GroupSettingPresenter presenter;
    /**
     * Current settings bean. It starts empty apart from the group id and is replaced by the loaded
     * bean in displayGroupSetting. It is the object saved by the presenter and serialized into the
     * editor activities.
     */
    GroupSetting.SettingInfoBean settingInfo;

    /**
     * One cache file serves two steps: the camera writes its capture here, and the cropped PNG is
     * later written here too. Its path becomes the avatar URL passed for upload.
     */
    private File avatarFile;
    private String avatarFileName = "group_img_profile";

    /**
     * Set from whether the loaded settings carry a name, and forwarded to the member screen.
     */
    private boolean isGroupMaster = false; // 是否是群主
    /**
     * The value 0 means no usable id, and onCreate then closes the screen.
     */
    private int groupId = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file is created before any image is picked, so the camera intent can target it.
        avatarFile = new File(StorageUtil.getCacheDir(BongApp.getInstance()), avatarFileName);
        settingInfo = new GroupSetting.SettingInfoBean();
        // getInt returns 0 for a missing key, so a missing argument and an explicit 0 both lead to
        // close().
        if (null != getArguments()) {
            groupId = getArguments().getInt("groupId");
        }
        if (groupId == 0) {
            close();
        } else {
            // Only the id is known at this point; the other fields arrive through
            // loadGroupSetting.
            settingInfo.setGroupId(groupId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.group_setting_fragment, container, false);
        // Gives layout binding expressions a reference to this fragment.
        binding.setSettingFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCustomStatusColor(R.color.statusBar_base);
        // the presenter hands itself back through setPresenter
        new GroupSettingPresenterImpl(this, getActivity());
        // presenter is non-null here only because the constructor on the previous line calls
        // setPresenter. start runs first, then settings are loaded for the id passed as a string.
        presenter.start();
        presenter.loadGroupSetting(String.valueOf(groupId));
        binding.item11Layout.setOnClickListener(this);
        binding.item2Layout.setOnClickListener(this);
        binding.item3Layout.setOnClickListener(this);
        binding.item5Layout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.item4Layout.setOnClickListener(this);
        binding.item8Layout.setOnClickListener(this);
        binding.item7Layout.setOnClickListener(this);
        binding.item6Layout.setOnClickListener(this);
        binding.item10Layout.setOnClickListener(this);
        binding.item9Layout.setOnClickListener(this);
        // Each toggle stores "1" or "0" in isAuth and then saves the whole bean in one update
        // call.
        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingInfo.setIsAuth("1");
            } else {
                settingInfo.setIsAuth("0");
            }
            presenter.updateGroupSetting(settingInfo);
        });
    }

    @Override
    public void setPresenter(GroupSettingContract.GroupSettingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The id travels in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static GroupSettingFragment newInstance(int _groupId) {
        Bundle args = new Bundle();
        args.putInt("groupId", _groupId);
        GroupSettingFragment fragment = new GroupSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void displayGroupSetting(GroupSetting.SettingInfoBean setting) {
        // A null result takes the same path as a failed load.
        if (setting != null) {
            // A non-null name marks the caller as group master: the settings scroll is shown and
            // the leave-group bottom bar is hidden. Otherwise only the member panel, with nickname
            // and introduction, is shown.
            if (setting.getName() != null) {
                isGroupMaster = true;
                binding.settingScroll.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.GONE);
                binding.item9Layout.setVisibility(View.VISIBLE);
                if (setting.getAvatarUrl() != null)
                    binding.avatarImage.setImageURI(Uri.parse(setting.getAvatarUrl()));
                binding.item1Value.setText(setting.getName());
                binding.item2Value.setText(TextUtils.isEmpty(setting.getIntroduce()) ? "" : setting.getIntroduce());
                binding.item4Value.setText(TextUtils.isEmpty(setting.getAnnouncement()) ? "" : setting.getAnnouncement());
                binding.item5Value.setText(TextUtils.isEmpty(setting.getLocation()) ? "" : setting.getLocation());
                // Only the exact string "1" checks the switch; any other value leaves it
                // unchecked.
                binding.notifySwitch.setChecked(setting.getIsAuth().equals("1"), false);
                binding.item6Value.setText(TextUtils.isEmpty(setting.getNickName()) ? "" : setting.getNickName());
                // Labels are one comma-separated string. If it is empty, any existing tag views
                // stay as they are.
                if (!TextUtils.isEmpty(setting.getLabels())) {
                    addLabelViews(setting.getLabels());
                }
            } else {
                isGroupMaster = false;
                binding.settingScroll.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.item9Layout.setVisibility(View.VISIBLE);
                binding.titleText.setText(TextUtils.isEmpty(setting.getNickName()) ? "" : setting.getNickName());
                binding.item10Value.setText(TextUtils.isEmpty(setting.getIntroduce()) ? "" : setting.getIntroduce());
            }
            // The id from the arguments is copied onto the loaded bean before that bean replaces
            // settingInfo. Later saves and editors therefore still carry the id.
            setting.setGroupId(settingInfo.getGroupId());
            settingInfo = setting;
        } else {
            loadGroupFail();
        }
    }

    @Override
    public void loadGroupFail() {
        // Failure and missing permission both hide both panels and the member entry, leaving only
        // the footer. The two cases differ only in the footer text.
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.item9Layout.setVisibility(View.GONE);
        binding.settingScroll.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.footerText.setText(getString(2131231374));
    }

    @Override
    public void haveNoPermission() {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.item9Layout.setVisibility(View.GONE);
        binding.settingScroll.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.footerText.setText(getString(R.string.group_have_no_permision));
    }

    /**
     * Overload that resolves a string resource id before showing the toast.
     */
    public void showToastMsg(int resId) {
        showToast(getResources().getString(resId));
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void setAuthChecked(Boolean checked) {
        // Keeps the bean and the switch in step when the presenter reports the auth state.
        if (checked) {
            settingInfo.setIsAuth("1");
        } else {
            settingInfo.setIsAuth("0");
        }
        binding.notifySwitch.setChecked(checked, false);
    }

    @Override
    public void onSelectPoi(PoiItem poiItem) {
        // Only the displayed location text changes here; settingInfo is not touched.
        binding.item5Value.setText(poiItem.getTitle());
    }

    /**
     * Rebuilds the tag row with one padded TextView for each comma-separated piece. Sizes are
     * given in dp and converted to pixels. split drops trailing empty strings, so "a,b," yields
     * two tags.
     */
    private void addLabelViews(String labels) {
        String[] tags = labels.split(",");
        binding.sectionLayout.removeAllViews();
        int hPadding = (int) DensityUtil.dip2px(getContext(), 13);
        int vPadding = (int) DensityUtil.dip2px(getContext(), 2);
        // One params object, with an 8 dp end margin, is shared by every tag view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd((int) DensityUtil.dip2px(getContext(), 8));
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tagView.setTextColor(getResources().getColor(R.color.color_white));
            tagView.setPadding(hPadding, vPadding, hPadding, vPadding);
            int color;
            // The first tag uses the status bar colour, the second uses yellow and every later tag
            // uses blue2. For example, "a,b,c,d" gives base, yellow, blue2, blue2.
            if (i == 0) {
                color = getResources().getColor(R.color.statusBar_base);
            } else if (i == 1) {
                color = getResources().getColor(R.color.yellow);
            } else {
                color = getResources().getColor(R.color.blue2);
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectProgressShape(color));
            tagView.setBackground(shapeDrawable);
            binding.sectionLayout.addView(tagView, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.img_profile_constraint_layout:
                setImage();
                break;
            case R.id.detail_constraint_layout:    // 编辑简介
                // The text on screen is copied into the bean before the editor opens, so the
                // editor starts from what the user sees.
                settingInfo.setIntroduce(binding.item2Value.getText().toString());
                openShareActivity("group_setting_introduce", REQUEST_SHARE_ACT_GROUP_INTRODUCE);
                break;
            case R.id.label_constraint_layout: //标签
                openShareActivity("group_setting_label", REQUEST_SHARE_ACT_GROUP_LABEL);
                break;
            case R.id.notice_constraint_layout:    // 群公告
                settingInfo.setAnnouncement(binding.item4Value.getText().toString());
                openShareActivity("group_setting_notice", REQUEST_SHARE_ACT_GROUP_NOTICE);
                break;
            case R.id.member_count_constraint_layout:  // 游乐场地点
                // Opens the position picker with the displayed location, false and the group id.
                showFragment(GroupPositionFragment.newInstance(binding.item5Value.getText().toString(), false, settingInfo.getGroupId()));
                break;
            case R.id.status_constraint_layout: // 群昵称
                // Records a named event, then opens the nickname editor from the current displayed
                // nickname.
                onUmengEvent("group_setting_nickname");
                settingInfo.setNickName(binding.item6Value.getText().toString());
                openShareActivity("group_setting_nickname", REQUEST_SHARE_ACT_GROUP_NICKNAME);
                break;
            case R.id.check_group_member_constraint_layout:   // 群成员
                startMemberActivity(false);
                break;
            case R.id.operate_layout:   //群转让
                startMemberActivity(true);
                break;
            case R.id.btn_logout:   // 退出群
                onUmengEvent("group_setting_quit");
                // Asks for confirmation first; the quit request is sent only from onConfirmed.
                MessageDialogFragment.newInstance(getString(R.string.quit_current_group_title),
                        getString(R.string.quit_current_group_hint),
                        getString(R.string.quit_current_group_positive_button),
                        new MessageDialogFragment.DialogCallback() {
                            @Override
                            public void onCancelled() {}

                            @Override
                            public void onConfirmed() {
                                LoginedParams params = new LoginedParams();
                                params.append("groupId", "" + settingInfo.getGroupId());
                                // The request runs on the io scheduler and its result is delivered
                                // on the main thread. The subscription is added to the fragment's
                                // composite subscription.
                                Subscription sub = BongApp.getComponent().getApi().quitGroup(params)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<BaseModel>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // isAdded guards getString, which needs an attached
                                                // fragment.
                                                if (isAdded()) {
                                                    showToast(getString(R.string.defeated));
                                                }
                                            }

                                            @Override
                                            public void onNext(BaseModel baseModel) {
                                                // A code of "0" means success: the global group list
                                                // is flagged as changed, RESULT_OK is set and the
                                                // host activity finishes. Any other code shows a
                                                // failure toast.
                                                if (baseModel.code.equals("0")) {
                                                    AppState.groupListChanged = true;
                                                    getActivity().setResult(Activity.RESULT_OK,null);
                                                    getActivity().finish();

                                                } else {
                                                    showToast(getString(R.string.defeated));
                                                }
                                            }
                                        });
                                getCompositeSubscription().add(sub);
                            }
                        })
                        .show(getFragmentManager(), null);
                break;
            case R.id.ctl_group_name: {//群成员中心 ，修改昵称
                // The member panel's nickname edit reuses the nickname request code, so its result
                // updates both nickname labels.
                settingInfo.setNickName(binding.titleText.getText().toString());
                openShareActivity("group_setting_nickname", REQUEST_SHARE_ACT_GROUP_NICKNAME);
                break;
            }
            case R.id.ctl_group_check_in_member: {//群成员中心 ，查看群成员
                startMemberActivity(false);
                break;
            }
        }
    }

    /**
     * Opens the member screen through the share activity. isTransfer is true only for the transfer
     * entry and false for the plain member list.
     */
    private void startMemberActivity(boolean isTransfer) {
        Intent intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.putExtra("isGroupMaster", isGroupMaster);
        intent.putExtra("isTransfer", isTransfer);
        CommonShareActivity.launchWithIntent(getActivity(), "group_member", intent);
    }

    @Override
    public void onNewMemberNum(int count) {
        // A count of zero or less hides the badge.
        if (count > 0) {
            binding.item7Value.setVisibility(View.VISIBLE);
            binding.item7Value.setText(String.valueOf(count));
        } else
            binding.item7Value.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(int resId) {
        showProgressDialog(R.string.saving_img);
    }

    @Override
    public void closeDialog() {
        closeProgressDialog();
    }

    @Override
    public void setOldAvatarUrl(String url) {
        // TextUtils.isEmpty also covers null, so a null or empty URL leaves the current image.
        if (!TextUtils.isEmpty(url)) {
            binding.avatarImage.setImageURI(url);
        }
    }

    /**
     * Opens the editor fragment named by the path inside CommonShareActivity and passes the
     * current bean serialized under "group". That is the key GroupSettingInFragment reads. The
     * result returns to onActivityResult with the given request code.
     */
    private void openShareActivity(String fragment, int requestCode) {
        Intent intent = new Intent(getContext(), CommonShareActivity.class);
        intent.putExtra("fragment_path", fragment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", settingInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A two-item chooser: index 0 picks from the gallery through ACTION_GET_CONTENT, and index 1
     * captures with the camera into avatarFile. Any other index does nothing.
     */
    public void setImage() {
        AlertDialog.Builder builder = DialogUtils.buildDialogFromResId(getActivity(), R.string.select_img_source)
                .setItems(getResources().getStringArray(R.array.select_img_source_list), (dialog, which) -> {
                    switch (which) {
                        case 0: {
                            Intent getImageBySDCard = new Intent();
                            getImageBySDCard.setType("image/*");
                            getImageBySDCard.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(getImageBySDCard, REQUEST_PICK_UP_IMG);
                            break;
                        }
                        case 1: {
                            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                            // EXTRA_OUTPUT makes the camera write the full image to avatarFile
                            // instead of returning a thumbnail in the result.
                            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
                            startActivityForResult(getImageByCamera, REQUEST_GET_BY_CAMERA);
                            break;
                        }
                    }
                });
        AlertDialog alertDialog=builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped for every request code, so an editor closed
        // without saving changes nothing here.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_PICK_UP_IMG) {
            // The gallery URI string goes to the crop activity; the camera branch passes the file
            // URI instead.
            Uri uri = data.getData();
            Intent intent = new Intent(getActivity(), CropAvatarActivity.class);
            intent.putExtra("fileName", uri.toString());
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_GET_BY_CAMERA) {
            Intent intent = new Intent(getActivity(), CropAvatarActivity.class);
            intent.putExtra("fileName", Uri.fromFile(avatarFile).toString());
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // The cropped image is read from a static accessor on the crop activity. If it is
            // null, a toast is shown and processing stops.
            Bitmap bitmap = CropAvatarActivity.getCroppedBitmap();
            if (bitmap == null) {
                showToast(getString(R.string.save_img_failed));
                return;
            }
            try {
                bitmap = BitmapUtils.toAvatarBitmap(bitmap);

                // PNG is lossless, so the quality value 100 is ignored. The finally block closes
                // the stream even when compress or flush throws.
                FileOutputStream out = new FileOutputStream(avatarFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                binding.avatarImage.setImageBitmap(BitmapUtils.toDisplayBitmap(bitmap));
                // The old URL is kept before the bean is pointed at the local file path, so the
                // presenter receives both.
                String oldAvatarUrl = settingInfo.getAvatarUrl();
                settingInfo.setAvatarUrl(avatarFile.getPath());
                presenter.uploadAvatar(settingInfo, oldAvatarUrl);
            } catch (Exception e) {
                showToast(getString(R.string.save_img_failed));
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_SHARE_ACT_GROUP_INTRODUCE) {
            if (null != data)
                binding.item2Value.setText(data.getStringExtra("introduce"));
        } else if (requestCode == REQUEST_SHARE_ACT_GROUP_NOTICE) {
            if (null != data)
                binding.item4Value.setText(data.getStringExtra("announcement"));
        } else if (requestCode == REQUEST_SHARE_ACT_GROUP_NICKNAME) {
            if (null != data) {
                // The nickname is shown in both the master panel and the member panel, because
                // either panel may be the visible one.
                binding.item6Value.setText(data.getStringExtra("nickname"));
                binding.titleText.setText(data.getStringExtra("nickname"));
            }
        } else if (requestCode == REQUEST_SHARE_ACT_GROUP_LABEL) {
            if (null != data) {
                // Both branches store the returned label string in the bean. A non-empty value
                // rebuilds the tag views, and an empty one clears them.
                if (!TextUtils.isEmpty(data.getStringExtra("label"))) {
                    addLabelViews(data.getStringExtra("label"));
                    settingInfo.setLabels(data.getStringExtra("label"));
                } else {
                    settingInfo.setLabels(data.getStringExtra("label"));
                    binding.sectionLayout.removeAllViews();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the create-group flow held by the app component when this fragment is
        // destroyed.
        BongApp.getComponent().getCreateGroupFlow().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member count reloads on every resume. The full settings reload only when the global
        // refresh flag is set, and the flag is cleared first so the reload happens once.
        presenter.loadMemberNum(groupId);
        if (AppState.refreshGroupSetting) {
            AppState.refreshGroupSetting = false;
            presenter.loadGroupSetting(String.valueOf(groupId));
        }
    }
}
