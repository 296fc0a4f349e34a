/*
 * Lets the signed-in user view and edit a profile: nickname, an ID that is locked when the stored
 * user marks it unchangeable, gender, height, weight, birth year and avatar. When the activity is
 * created, the stored user is copied field by field into a local User; text edits go straight into
 * that copy, while picker choices are written through the user manager and then copied back by
 * pickedIntoUser. The title's right button checks the text fields and calls updateUserInfo, whose
 * success path also pushes the data to a band over BLE, to the admin fit account and server, and
 * to a connected device. The avatar path runs from setImage through onActivityResult (gallery or
 * camera, then crop) to upload, URL lookup and caching.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.activity.CropAvatarActivity;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.BleCallback;
import unnamed.CommandEncoder;
import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.NumberUtil;
import unnamed.ResponseCallback;
import unnamed.StorageUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Every bound view below is injected by ButterKnife in onCreateView, so these fields are null
 * during onCreate and must not be touched there.
 */
public class UserProfilesFragment extends BaseFragment {
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.et_user_nick)
    EditText etUserNick;
    @BindView(R.id.et_user_bongid)
    EditText etUserBongId;
    @BindView(R.id.bongId_tip)
    TextView bongIdTip;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.rl_user_sex)
    RelativeLayout rlUserSex;
    @BindView(R.id.tv_user_high)
    TextView tvUserHigh;
    @BindView(R.id.rl_user_high)
    RelativeLayout rlUserHigh;
    @BindView(R.id.tv_user_weight)
    TextView tvUserWeight;
    @BindView(R.id.rl_user_weight)
    RelativeLayout rlUserWeight;
    @BindView(R.id.tv_user_birth)
    TextView tvUserBirth;
    @BindView(R.id.rl_user_birth)
    RelativeLayout rlUserBirth;
    @BindView(com.rqg.common.R.id.title)
    TextView mTitle;
    @BindView(R.id.titleLeftTv)
    IconTextView mTitleLeft;
    @BindView(R.id.titleRightTv)
    IconTextView mTitleRight;
    @BindView(R.id.user_pro_top)
    LinearLayout llTop;

    /**
     * Local working copy that the screen edits and updateUserInfo sends; it is a separate object
     * from the user manager's stored user, so edits change only this copy until the update runs.
     */
    User user;
    /**
     * Nickname as last saved: it is taken from the stored user and reset after each successful
     * update, and the nickname watcher compares the typed text with it to decide whether the
     * complete button shows.
     */
    private String originalName;

    ArrayList<String> sexOptions = new ArrayList<>();
    ArrayList<String> weightIntegerOptions = new ArrayList<>();
    /**
     * Second column of the weight picker: a single inner list of tenths ".0" to ".9" shared by
     * every integer row, which is why the weight code always reads element 0.
     */
    ArrayList<ArrayList<String>> weightDecimalOptions = new ArrayList<>();
    ArrayList<String> birthYearOptions = new ArrayList<>();
    ArrayList<String> heightOptions = new ArrayList<>();

    private ProgressDialog progressDialog;
    /**
     * One popup reused by the gender, height and birth pickers; showOptionsPicker resets its
     * options, selection, label and listener on each call, so a previous picker's listener cannot
     * fire.
     */
    private OptionsPopupWindow genericPicker;
    /**
     * Kept apart from genericPicker because it is set up with two linked columns instead of one.
     */
    private OptionsPopupWindow weightPicker;
    private InputMethodManager inputMethodManager;

    /**
     * Shared file for the avatar flow: the camera writes its photo here, and the scaled crop is
     * later written over it as a PNG and uploaded.
     */
    private File tempFile;
    private String avatarFileName = "head_profile";

    /**
     * Stores the bitmap under the avatar URL in Universal Image Loader's disk and memory caches,
     * so later loads of that URL are served from cache. It returns false only when the disk save
     * throws IOException, and in that case the memory cache is left untouched.
     */
    static boolean cacheAvatar(String imgUrl, Bitmap drawable) {
        try {
            // The disk cache recycles the bitmap it saves, and the caller still shows this one.
            ImageLoader.getInstance().getDiskCache().save(imgUrl, drawable.copy(drawable.getConfig(), false));
            ImageLoader.getInstance().getMemoryCache().put(imgUrl, drawable);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path depends only on the app cache directory and avatarFileName, so it is fixed once
        // per fragment instance and reused by setImage and onActivityResult.
        tempFile = new File(StorageUtil.getCacheDir(BongApp.getComponent().getContext()), avatarFileName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_profiles, container, false);
        ButterKnife.bind(this, view);
        // All clicks share one debounced listener, which dispatches on the view ID.
        mTitleLeft.setOnClickListener(clickListener);
        mTitle.setText(getString(R.string.user_profiles));
        rlUserSex.setOnClickListener(clickListener);
        rlUserWeight.setOnClickListener(clickListener);
        rlUserBirth.setOnClickListener(clickListener);
        ivUserImg.setOnClickListener(clickListener);
        mTitleRight.setOnClickListener(clickListener);
        rlUserHigh.setOnClickListener(clickListener);
        inputMethodManager = BongApp.getComponent().getInputMethodManager();
        mTitleRight.setText(R.string.complete);
        mTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.title_right_text_size));
        // Hidden at start; the text watchers and pickedIntoUser show it once the data differs from
        // what was loaded.
        mTitleRight.setVisibility(View.INVISIBLE);

        // Runs on every edit, including the setText in onActivityCreated, so user must already
        // exist by then. An empty nickname hides the button. A name equal to originalName also
        // hides it, but the copy is updated in both non-empty cases, so user always matches the
        // text box.
        etUserNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newNickName = s.toString();
                if (TextUtils.isEmpty(newNickName)) {
                    mTitleRight.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.equals(originalName, newNickName)) {
                        mTitleRight.setVisibility(View.INVISIBLE);
                        user.setName(newNickName);
                    } else {
                        mTitleRight.setVisibility(View.VISIBLE);
                        user.setName(newNickName);
                    }
                }
            }
        });

        // Any non-empty ID is copied into user and shows the button, with no comparison against
        // the old ID. Because the setText of a locked ID also fires this watcher,
        // onActivityCreated hides the button again right afterwards.
        etUserBongId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newBongId = s.toString();
                if (TextUtils.isEmpty(newBongId)) {
                    mTitleRight.setVisibility(View.INVISIBLE);
                } else {
                    mTitleRight.setVisibility(View.VISIBLE);
                    user.setBongId(newBongId);
                }
            }
        });
        setCustomStatusColor(R.color.bottom_tag_grey);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The avatar may arrive after the fragment is detached, so isAdded guards the view. A null
        // bitmap leaves the layout's default image, and errors are ignored.
        BongApp.getComponent().getUserManager().refreshAvatar(new UserManager.AvatarCallback() {
            @Override
            public void onAvatarLoaded(Bitmap avatarBitmap) {
                if (isAdded()) {
                    if (avatarBitmap != null) {
                        ivUserImg.setImageBitmap(avatarBitmap);
                    }
                }
            }

            public void onError(String errorStr) {

            }
        });
        // Each stored field is copied into a fresh User so that edits stay local until saved; any
        // field not copied here keeps whatever the User constructor sets and is sent that way.
        User storedUser = BongApp.getComponent().getUserManager().getUser();
        user = new User();
        user.setName(storedUser.getName());
        user.setBirthday(storedUser.getBirthday());
        user.setWeight(storedUser.getWeight());
        user.setGender(storedUser.getGender());
        user.setBong(storedUser.getBong());
        user.setFit(storedUser.getFit());
        user.setBongIdChangeable(storedUser.isBongIdChangeable());
        user.setHeight(storedUser.getHeight());
        user.setId(storedUser.getId());
        user.setLoginName(storedUser.getLoginName());
        user.setPhoneNumber(storedUser.getPhoneNumber());
        user.setInactive(storedUser.getInactive());
        user.setWearPosition(storedUser.getWearPosition());
        user.setVipType(storedUser.getVipType());
        user.setTargetSleepTime(storedUser.getTargetSleepTime());
        user.setTargetCalorie(storedUser.getTargetCalorie());
        user.setBongId(storedUser.getBongId());

        // Must be set before etUserNick.setText below, so the watcher sees an equal name and keeps
        // the button hidden.
        originalName = user.getName();

        // Only the string "1" shows male; every other value, null included, shows female.
        if (TextUtils.equals(user.getGender(), "1")) {
            tvUserSex.setText(getString(R.string.gender_male));
        } else {
            tvUserSex.setText(getString(R.string.gender_female));
        }
        // The numbers are shown as raw strings; the pickers later parse this text to preselect
        // their rows, so a value that is missing from the option lists opens the picker at the
        // first row.
        tvUserWeight.setText(user.getWeight() + "");
        tvUserBirth.setText(user.getBirthday() + "");
        etUserNick.setText(originalName);
        tvUserHigh.setText(user.getHeight() + "");
        // For a locked ID, the field shows the stored ID and cannot be edited, and the tip is
        // removed. The button is hidden again because setText just fired the ID watcher.
        if (!user.isBongIdChangeable()) {
            etUserBongId.setText(user.getBongId());
            etUserBongId.setEnabled(false);
            bongIdTip.setVisibility(View.GONE);
            mTitleRight.setVisibility(View.INVISIBLE);
        }
        initPickerData();
    }

    private void initPickerData() {
        // 181 integer rows, from 25 to 205; a weight's integer part w sits at index w - 25.
        for (int i = 25; i <= 205; i++) { // 体重
            weightIntegerOptions.add(String.valueOf(i));
        }

        ArrayList<String> decimalOptions = new ArrayList<>(); // 体重
        for (int i = 0; i < 10; i++) {
            decimalOptions.add("." + i);
        }
        weightDecimalOptions.add(decimalOptions);

        // Years run from 1930 to the later of 2015 and the current year, so the list always has at
        // least 86 entries.
        int maxYear = 2015 > DateUtils.getCurrentYear() ? 2015 : DateUtils.getCurrentYear();
        for (int i = 1930; i <= maxYear; i++) { // 年
            birthYearOptions.add(String.valueOf(i));
        }

        // Index 0 is male and index 1 is female; the gender listener decides by comparing the
        // chosen text with the male string, not by index.
        sexOptions.add(getString(R.string.gender_male)); // 性别
        sexOptions.add(getString(R.string.gender_female));

        // 151 rows, from 100 to 250; the height click rebuilds exactly this list before showing
        // it.
        for (int i = 100; i <= 250; i++) { // 身高
            heightOptions.add(String.valueOf(i));
        }
    }

    public static UserProfilesFragment newInstance() {
        Bundle args = new Bundle();
        UserProfilesFragment fragment = new UserProfilesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a progress dialog from outliving the view that started it.
        dismissProgress();
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(final boolean isBongIdChanged) {
        // The dialog is not cancelable, so it blocks input until one of the callbacks below
        // dismisses it.
        showDialog(getString(R.string.updating_info));
        // isBongIdChanged tells the user manager whether the ID in user is submitted; on success
        // it also locks the ID field.
        BongApp.getComponent().getUserManager().updateUserInfo(user, isBongIdChanged, new UserManager.UpdateCallback() {
            @Override
            public void onUpdateSuccess() {
                if (isAdded()) {
                    // Later nickname edits are compared against the name just saved, not the one
                    // first loaded.
                    originalName = user.getName();
                    dismissProgress();
                    ToastUtils.showToast(getActivity(), getString(R.string.update_userinfo_success));
                    if (isBongIdChanged) {
                        etUserBongId.setText(user.getBongId());
                        etUserBongId.setEnabled(false);
                        bongIdTip.setVisibility(View.GONE);
                    }
                    mTitleRight.setVisibility(View.INVISIBLE);
                    // Moving focus to the top layout pulls it out of the edit boxes after a save.
                    llTop.setFocusable(true);
                    llTop.setFocusableInTouchMode(true);
                    llTop.requestFocus();
                    // Band payload, built from the local copy: gender 1 for "1" and 0 otherwise,
                    // height and birth year as ints, and weight times 1000 truncated to an int, so
                    // 62.5 becomes 62500. Both BLE callbacks ignore the result.
                    if (BongApp.getComponent().getUserManager().isBong3Hr()) {
                        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(CommandEncoder
                                .buildUserInfoCommand(TextUtils.equals(user.getGender(), "1") ? 1 : 0,
                                        user.getHeight().intValue(),
                                        (int) (user.getWeight().floatValue() * 1000),
                                        user.getBirthday().intValue()),
                                new BleCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                }));
                    }
                    // The admin fit account takes its values from the user manager's stored user
                    // rather than the local copy, and stores gender the other way round: "1"
                    // becomes 0 and anything else becomes 1.
                    FitAccount account = BongApp.getComponent().getFitAccountManager().getAdminAccount();
                    User userStored = BongApp.getComponent().getUserManager().getUser();
                    account.setHeight(userStored.getHeight());
                    account.setGender(TextUtils.equals(userStored.getGender(), "1") ? 0 : 1);
                    account.setBirthday(userStored.getBirthday());
                    BongApp.getComponent().getFitAccountManager().saveAccount(account);
                    // With an id of 0 the account is saved locally only and nothing is sent to the
                    // server.
                    if (account.getId() != 0) {
                        LoginedParams param = new LoginedParams();
                        param.append("birthday", String.valueOf(account.getBirthday()));
                        param.append("gender", String.valueOf(account.getGender()));
                        param.append("bongFitUserId", String.valueOf(account.getId()));
                        param.append("name", String.valueOf(account.getName()));
                        param.append("height", String.valueOf(account.getHeight()));
                        param.append("startWeight", String.valueOf(account.getStartWeight()));
                        param.append("goalWeight", String.valueOf(account.getGoalWeight()));
                        // The server reply is ignored and errors are only logged; the subscription
                        // goes into the base fragment's composite subscription along with the
                        // others.
                        Subscription bindSubscription = BongApp.getComponent().getApi().putFitUser(param)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object putFitResult) {
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        Log.e("UserProfilesFragment", "putFitUser onError: ", e);
                                    }
                                });
                        getCompositeSubscription().add(bindSubscription);
                    }
                    // The device profile is sent only when the stored user reports a bound fit
                    // account, and it is built from the fit account plus the stored weight.
                    boolean isUserBindFit = BongApp.getComponent().getUserManager().getUser().isBindFit();
                    if (isUserBindFit) {
                        float weight = userStored.getWeight();
                        BongApp.getComponent().getConnectionManager().send(new AlarmRequest(CommandEncoder
                                        .buildProfileCommand(account, weight),
                                new ResponseCallback() {
                                    @Override
                                    public void onReceive(byte[] resp) {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Log.e("UserProfilesFragment", "更新用户信息 updateToDevices onError: ", e);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }),
                                null);
                    }
                    // Tells whoever started the host activity that the profile changed;
                    // getActivity is non-null here because of the isAdded check above.
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onUpdateError(String errorStr) {
                if (isAdded()) {
                    dismissProgress();
                    // An empty server message falls back to the generic failure text.
                    if (TextUtils.isEmpty(errorStr)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.update_userinfo_fail));
                    } else {
                        ToastUtils.showToast(getActivity(), errorStr);
                    }
                }
            }
        });
    }

    /**
     * After an upload, asks the server for the avatar's URL and caches the already-scaled local
     * bitmap under it, so later loads of that URL skip the download; the image view is updated
     * only while the fragment is attached.
     */
    private void fetchAvatarUrl(final Bitmap bitmap) {
        LoginedParams params = new LoginedParams();
        Subscription subscription = BongApp.getComponent().getApi().fetchUserAvatarUrl(params).map(model -> model.getResult().getUrl())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String url) {
                        if (isAdded()) {
                            cacheAvatar(url, bitmap);
                            ivUserImg.setImageBitmap(bitmap);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e("UserProfilesFragment", "fetchAvatarUrl onError: ", e);
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Returns the position of option, or 0 for null or empty input and for a miss (indexOf gives
     * -1), so pickers open at the first row instead of failing; for example "180" in the height
     * list gives 80.
     */
    private static int indexOfOption(ArrayList<String> options, String option) {
        if (options == null || options.size() == 0 || option == null) {
            return 0;
        }

        int index = options.indexOf(option);
        return index > 0 ? index : 0;
    }

    /**
     * Opens the shared single-column picker anchored at the bottom of the fragment's root view;
     * the label is shown as the column's unit, and an empty string shows none.
     */
    private void showOptionsPicker(ArrayList<String> options, int selectIndex, String label,
                                   OptionsPopupWindow.OnOptionsSelectListener selectListener) {
        if (genericPicker == null) {
            genericPicker = new OptionsPopupWindow(getActivity());
        }
        genericPicker.setPicker(options);
        genericPicker.setSelectOptions(selectIndex);
        genericPicker.setLabels(label);
        genericPicker.setFocusable(true);
        genericPicker.setCyclic(false);
        genericPicker.setOnoptionsSelectListener(selectListener);
        genericPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts to the UI thread because upload and update callbacks may call it from elsewhere; the
     * isAdded check keeps getActivity from being null.
     */
    public void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Creates one ProgressDialog on first use and reuses it afterwards, only changing the message.
     */
    public void showDialog(final String msg) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null)
                        progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }

    //gallery requestCode==1 camera requestCode==2
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the crop screen; both the gallery and camera paths end there.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {
                // The gallery returns a content URI, which is passed to the crop screen as a
                // string extra.
                Uri uri = data.getData();
                Intent startPhotoZoom = new Intent(getActivity(), CropAvatarActivity.class);
                startPhotoZoom.putExtra("fileName", uri.toString());
                startActivityForResult(startPhotoZoom, 3);
            } else if (requestCode == 2) {//taking photo
                Intent startPhotoZoom = new Intent(getActivity(), CropAvatarActivity.class);
                // The camera wrote its photo to tempFile through EXTRA_OUTPUT in setImage, so the
                // crop screen gets that file's URI.
                startPhotoZoom.putExtra("fileName", Uri.fromFile(tempFile).toString());
                startActivityForResult(startPhotoZoom, 3);
            } else if (requestCode == 3) {
                // The crop result is read from a static getter on CropAvatarActivity rather than
                // from the result intent.
                Bitmap cropped = CropAvatarActivity.getCroppedBitmap();
                if (cropped != null) {
                    FileOutputStream fOut = null;
                    try {
                        final Bitmap avatar = BitmapUtils.scaleBitmap(cropped);
                        fOut = new FileOutputStream(tempFile);

                        // PNG is lossless, so the quality value 100 has no effect; the scaled
                        // image overwrites the camera photo in tempFile.
                        avatar.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        final File uploadFile = tempFile;
                        showDialog(getString(R.string.updating_info));
                        // onNext sends a failed model to the local onError(String), and
                        // onError(Throwable) forwards the exception message there too, so every
                        // failure ends in one toast path.
                        BongApp.getComponent().getUserManager().uploadAvatar(uploadFile, new Observer<BaseModel<String>>() {
                            @Override
                            public void onNext(BaseModel<String> model) {
                                if (model.success()) {
                                    onSuccess();
                                } else {
                                    onError(model.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                onError(e.getMessage());
                            }

                            @Override
                            public void onCompleted() {
                            }

                            public void onSuccess() {
                                // dismissProgress does its own isAdded check, so it runs before
                                // the early return to make sure the dialog always closes.
                                dismissProgress();
                                if (!isAdded()) {
                                    return;
                                }
                                ToastUtils.showToast(getActivity(), getString(R.string.upload_avatar_success));
                                fetchAvatarUrl(avatar);
                                // Lets the screen that opened this one know it should reload the
                                // avatar.
                                getActivity().setResult(Activity.RESULT_OK); // the Me tab reloads the picture
                            }

                            public void onError(String errorStr) {
                                dismissProgress();
                                if (!isAdded()) {
                                    return;
                                }
                                ToastUtils.showToast(getActivity(), getString(R.string.upload_avatar_fail));
                            }
                        });
                    } catch (Exception e) {
                        // Any exception from scaling, writing or starting the upload is reported
                        // as a missing picture; the finally block closes the stream either way.
                        e.printStackTrace();
                        showToast(getString(R.string.pic_not_found));
                    } finally {
                        if (fOut != null) {
                            try {
                                fOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A null crop result, for example after the crop screen returns nothing, gives
                    // the same missing-picture message.
                    showToast(getString(R.string.pic_not_found));
                }
            }
        }
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Every click is dispatched here by view ID; the picker cases log an edit event, open
            // a picker preselected from the current text, and the picker listeners write the
            // choice through the user manager before calling pickedIntoUser.
            switch (v.getId()) {
                case R.id.titleLeftTv:
                    back();
                    break;
                case R.id.iv_user_img:
                    onUmengEvent("myinfo_headportrait");
                    setImage();
                    break;
                case R.id.titleRightTv:
                    // Checks run in order: the nickname must be non-empty and at most 30
                    // characters, and the ID is checked for format only when it is non-empty.
                    if (TextUtils.isEmpty(etUserNick.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getString(R.string.please_input_nickname));
                    } else if (etUserNick.getText().toString().length() > 30) {
                        ToastUtils.showToast(getActivity(), getString(R.string.max_nick_length));
                    } else if (!TextUtils.isEmpty(etUserBongId.getText().toString())
                            && !AppUtils.isValidUsername(etUserBongId.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getString(R.string.invalid_bong_id));
                    } else {
                        if (getView() != null) {
                            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        // The ID counts as changed whenever the field has text and the copy still
                        // allows changes; it is not compared with the previous ID.
                        boolean isBongIdChanged = !TextUtils.isEmpty(etUserBongId.getText().toString())
                                && user.isBongIdChangeable();
                        if (isBongIdChanged) {
                            onUmengEvent("myinfo_bongid");
                             updateUserInfo(true);
                        } else {
                            updateUserInfo(false);
                        }
                    }
                    break;
                case R.id.rl_user_sex: {
                    onUmengEvent("myinfo_edit");
                    OptionsPopupWindow
                            .OnOptionsSelectListener listener = new OptionsPopupWindow
                            .OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String text = sexOptions.get(options1);
                            if (isAdded()) {
                                tvUserSex.setText(text);
                                // The gender choice is stored by matching the chosen text with the
                                // male string, so it does not rely on the order of the options.
                                if (text.equals(getString(R.string.gender_male))) {
                                    BongApp.getComponent().getUserManager().setGender(User.GENDER_MALE);
                                } else {
                                    BongApp.getComponent().getUserManager().setGender(User.GENDER_FEMALE);
                                }
                                pickedIntoUser();
                            }
                        }
                    };
                    if (isAdded()) {
                        String tvSex = tvUserSex.getText().toString();
                        int selectIndex = indexOfOption(sexOptions, tvSex);
                        showOptionsPicker(sexOptions, selectIndex, "", listener);
                    }
                    break;
                }
                case R.id.rl_user_high: {
                    onUmengEvent("myinfo_edit");
                    // The height list is rebuilt to the same 151 values before each show.
                    heightOptions.clear();
                    for (int i = 100; i <= 250; i++) { // 身高
                        heightOptions.add(String.valueOf(i));
                    }
                    OptionsPopupWindow
                            .OnOptionsSelectListener listener = new OptionsPopupWindow
                            .OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String newHeight = heightOptions.get(options1);
                            if (isAdded()) {
                                tvUserHigh.setText(newHeight);
                            }
                            if (isAdded()) {
                                // The height is parsed back from the text just set, which always
                                // comes from the list of integers.
                                BongApp.getComponent().getUserManager().setHeight(Integer.parseInt(tvUserHigh.getText().toString()));
                                pickedIntoUser();
                            }
                        }
                    };
                    if (isAdded()) {
                        String tvHigh = tvUserHigh.getText().toString();
                        int selectIndex = indexOfOption(heightOptions, tvHigh);
                        showOptionsPicker(heightOptions, selectIndex, getString(R.string.height_unit), listener);
                    }
                    break;
                }
                case R.id.rl_user_weight: {
                    onUmengEvent("myinfo_edit");
                    OptionsPopupWindow
                            .OnOptionsSelectListener listener = new OptionsPopupWindow
                            .OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String weightInteger = weightIntegerOptions.get(options1);
                            String weightDecimal = weightDecimalOptions.get(0).get(option2);
                            if (isAdded()) {
                                tvUserWeight.setText(weightInteger + weightDecimal);
                            }
                            if (isAdded()) {
                                // The weight text, for example "62" + ".5", is parsed back into a
                                // float and stored.
                                BongApp.getComponent().getUserManager().setWeight(NumberUtil.parseFloatOrZero
                                        (tvUserWeight.getText().toString()));
                                pickedIntoUser();
                            }
                        }
                    };
                    if (isAdded()) {
                        // Splits the shown weight into the two picker rows: 62.5 gives integer 62,
                        // which is index 37 in the 25-based list, and tenths 5, which is index 5.
                        // A weight outside 25 to 205 misses and opens at the first row.
                        float originalWeight = NumberUtil.parseFloatOrZero(tvUserWeight.getText().toString());
                        int selectIndex1 = (int) originalWeight;
                        int selectIndex2 = (int) (originalWeight * 10) % 10;
                        int index1 = indexOfOption(weightIntegerOptions, String.valueOf(selectIndex1));
                        int index2 = indexOfOption(weightDecimalOptions.get(0), "." + selectIndex2);
                        String line = getString(R.string.weight_unit);
                        if (weightPicker == null) {
                            weightPicker = new OptionsPopupWindow(getActivity());
                        }
                        weightPicker.setPicker(weightIntegerOptions, weightDecimalOptions, false);
                        weightPicker.setSelectOptions(index1, index2);
                        // Only the second column gets a label, the weight unit, so it reads after
                        // the decimal part.
                        weightPicker.setLabels(null, line);
                        weightPicker.setFocusable(true);
                        weightPicker.setCyclic(false);
                        weightPicker.setOnoptionsSelectListener(listener);
                        weightPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }
                    break;
                }
                case R.id.rl_user_birth: {
                    onUmengEvent("myinfo_edit");
                    OptionsPopupWindow
                            .OnOptionsSelectListener listener = new OptionsPopupWindow
                            .OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String text = birthYearOptions.get(options1);
                            if (isAdded()) {
                                tvUserBirth.setText(text);
                            }
                            if (isAdded()) {
                                // The birth value is a year parsed from the chosen row, matching
                                // the integer birthday sent to the band.
                                BongApp.getComponent().getUserManager().setBirthday(Integer.parseInt(tvUserBirth.getText()
                                        .toString()));
                                pickedIntoUser();
                            }
                        }
                    };
                    if (isAdded()) {
                        String tvBirth = tvUserBirth.getText().toString();
                        int selectIndex = indexOfOption(birthYearOptions, tvBirth);
                        showOptionsPicker(birthYearOptions, selectIndex, getString(R.string.birthday_unit), listener);
                    }
                    break;
                }
            }
        }
    };

    /** A picked value goes into the copy that the complete button uploads, and shows that button. */
    private void pickedIntoUser() {
        // Copies only the four picker-driven fields back from the stored user, so a nickname or ID
        // typed but not yet saved stays in the local copy.
        User stored = BongApp.getComponent().getUserManager().getUser();
        user.setGender(stored.getGender());
        user.setHeight(stored.getHeight());
        user.setWeight(stored.getWeight());
        user.setBirthday(stored.getBirthday());
        mTitleRight.setVisibility(View.VISIBLE);
    }

    public void setImage() {
        // Items in R.array.add_photo map by position: index 0 opens the gallery with request 1,
        // and index 1 opens the camera, writing to tempFile, with request 2. Touching outside the
        // dialog cancels it.
        AlertDialog.Builder builder = DialogUtils.buildDialogFromResId(getActivity(), R.string.select_pic);
        builder.setItems(getResources().getStringArray(R.array.add_photo),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent galleryIntent = new Intent();
                                galleryIntent.setType("image/*");
                                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(galleryIntent, 1);
                                break;
                            case 1:
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(cameraIntent, 2);
                                break;
                        }
                    }
                });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
