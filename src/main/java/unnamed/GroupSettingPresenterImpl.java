/*
 * Presenter for the group settings screen. It loads the group's settings, uploads a new avatar
 * from a local file, updates the auth flag and fetches the member count. In start it relays places
 * from PoiBus to the view. Each network chain subscribes on the io scheduler and delivers on the
 * main thread, and each subscription is added to the view's composite subscription.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GroupNum;
import cn.dalrerel.bong.model.GroupSetting;

import com.amap.api.services.core.PoiItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class GroupSettingPresenterImpl implements GroupSettingContract.GroupSettingPresenter {
    GroupSettingContract.GroupSettingView view;
    Context context;

    public GroupSettingPresenterImpl(GroupSettingContract.GroupSettingView view, Context context) {
        this.view = view;
        this.context = context;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Each start call adds another PoiBus subscription. Nothing is removed in stop.
        Subscription sub = PoiBus.observe()
                .subscribe(new Action1<PoiItem>() {
                    @Override
                    public void call(PoiItem poiItem) {
                        view.onSelectPoi(poiItem);
                    }
                });
        view.getCompositeSubscription().add(sub);
    }

    @Override
    public void stop() {

    }

    @Override
    public void loadGroupSetting(String groupId) {
        LoginedParams params = new LoginedParams();
        params.append("groupId", groupId);
        Subscription sub = BongApp.getComponent().getApi()
                .getGroupSetting(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GroupSetting>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GroupSettingPresenter", "onError " + e);
                        view.loadGroupFail();
                    }

                    @Override
                    public void onNext(BaseModel<GroupSetting> model) {
                        if (model.success()) {
                            GroupSetting.SettingInfoBean settingInfo = model.getResult().getSettingInfo();
                            view.displayGroupSetting(settingInfo);
                            settingInfo.toString();
                        } else {
                            // A failure carrying code "6004" goes to haveNoPermission, and every
                            // other failure goes to loadGroupFail.
                            if (TextUtils.equals("6004", model.code)) {
                                view.haveNoPermission();
                            } else {
                                view.loadGroupFail();
                            }
                        }
                    }
                });
        view.getCompositeSubscription().add(sub);
    }

    @Override
    public void uploadAvatar(final GroupSetting.SettingInfoBean info, final String oldAvatar) {
        // The dialog is closed in onNext, onError and onCompleted, so it also closes when a filter
        // drops the item.
        view.showDialog(R.string.handing_avatar);
        // Pipeline: drop an empty avatar path, turn the path into a File, drop a missing file or a
        // directory, hash and hex-encode it, upload it, then handle the result on the main thread.
        Subscription sub = Observable.just(info)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<GroupSetting.SettingInfoBean, Boolean>() {
                    @Override
                    public Boolean call(GroupSetting.SettingInfoBean infoBean) {
                        // This tests the captured info rather than infoBean. They are the same
                        // object here, since just(info) emits info.
                        return !TextUtils.isEmpty(info.getAvatarUrl());
                    }
                })
                .map(new Func1<GroupSetting.SettingInfoBean, File>() {
                    @Override
                    public File call(GroupSetting.SettingInfoBean infoBean) {
                        // The avatar URL is treated as a local file path.
                        return new File(infoBean.getAvatarUrl());
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File f) {
                        return f.exists() && !f.isDirectory();
                    }
                })
                .flatMap(new Func1<File, Observable<BaseModel<String>>>() {
                    @Override
                    public Observable<BaseModel<String>> call(File f) {
                        try {
                            FileInputStream fi = new FileInputStream(f);
                            String md5;
                            try {
                                // Lowercase hex MD5 of the file content. The stream is closed in
                                // finally even if hashing throws.
                                md5 = new String(Hex.encodeHex(StreamMd5Util.computeMd5(fi), true));
                            } finally {
                                fi.close();
                            }
                            LoginedParams params = new LoginedParams();
                            params.append("md5", md5);
                            params.append("imageType", "png");
                            params.append("groupId", ParamUtils.toParam(info.getGroupId()));
                            // The whole file is read into memory and sent hex-encoded, so n bytes
                            // become 2n characters.
                            params.append("file", new String(Hex.encodeHex(FileUtils.readFileBytes(f), true)));
                            return BongApp.getComponent().getApi()
                                    .uploadGroupLogo(params);
                        } catch (NoSuchAlgorithmException | IOException e) {
                            // Checked exceptions become an error Observable, so they reach onError
                            // instead of escaping the flatMap.
                            return Observable.<BaseModel<String>>error(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<String>>() {
                    @Override
                    public void onCompleted() {
                        view.closeDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder().append(e);
                        // On failure the old avatar is restored before the dialog closes and the
                        // error toast shows.
                        view.setOldAvatarUrl(oldAvatar);
                        view.closeDialog();
                        view.showToastMsg(context.getResources().getString(R.string.error_network));
                    }

                    @Override
                    public void onNext(BaseModel<String> model) {
                        // An unsuccessful response only closes the dialog: no toast, and the old
                        // avatar is not restored.
                        if (model.success()) {
                            ToastUtil.showToastRes(R.string.set_success);
                        }
                        view.closeDialog();
                    }
                });
        view.getCompositeSubscription().add(sub);
    }

    @Override
    public void updateGroupSetting(final GroupSetting.SettingInfoBean infoBean) {

        LoginedParams params = new LoginedParams();
        // Only groupId and isAuth are sent; groupId is turned into a string by concatenation.
        params.append("groupId", "" + infoBean.getGroupId());
        params.append("isAuth", infoBean.getIsAuth());
        Subscription sub =
                BongApp.getComponent().getApi()
                        .setGroupBaseInfo(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showToastMsg(context.getResources().getString(R.string.error_network));
                                // The switch is reverted to the opposite of the requested value: a
                                // request with "1" yields setAuthChecked(false).
                                Boolean auth = infoBean.getIsAuth().equals("1");
                                view.setAuthChecked(!auth);
                                new StringBuilder("e").append(e);
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                Boolean auth = infoBean.getIsAuth().equals("1");
                                // Success here is judged by code "0" rather than success(). On
                                // success the switch is confirmed; otherwise it is reverted.
                                if (model.code.equals("0")) {
                                    view.setAuthChecked(auth);
                                    view.showToastMsg(context.getResources().getString(R.string.set_success));
                                } else {
                                    view.showToastMsg(context.getResources().getString(R.string.error_network));

                                    view.setAuthChecked(!auth);
                                }
                            }
                        });
        view.getCompositeSubscription().add(sub);
    }

    @Override
    public void loadMemberNum(int groupId) {
        LoginedParams params = new LoginedParams();
        params.append("groupId", ParamUtils.toParam(groupId));
        params.append("status", "0");
        Subscription sub = BongApp.getComponent().getApi()
                .getGroupMemberNum(params).subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GroupNum>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GroupSettingPresenter", "onError: ", e);
                        // Both a failed request and an unsuccessful response report 0 through
                        // onNewMemberNum.
                        view.onNewMemberNum(0);
                    }

                    @Override
                    public void onNext(BaseModel<GroupNum> model) {
                        if (model.success()) {
                            view.onNewMemberNum(model.getResult().getMemberNum());
                        } else {
                            view.onNewMemberNum(0);
                        }
                    }
                });
        view.getCompositeSubscription().add(sub);

    }

}
