/*
 * Decides in the background whether a firmware-update marker should be shown for the user's bound
 * device, then sets the given view's visibility on the main thread. A single dummy value runs
 * through the chain. The chain stops unless a user with a bound device exists, picks which
 * device's model to check, and drops models outside a fixed list. It then compares versions,
 * either against a fresh server lookup or against the newer version cached on the device record.
 * When checkServer is true, the server version is also written back to that record and the user is
 * saved. The subscription goes into the caller's CompositeSubscription, so unsubscribing it stops
 * pending work.
 */
package unnamed;

import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class FirmwareUpdateHelper {

    /**
     * A filtered-out value, an unsuccessful server response or an error all end without onNext,
     * because onCompleted and onError are empty. In those cases the view keeps whatever visibility
     * it had; only a completed comparison sets VISIBLE or GONE.
     */
    public static void checkFirmwareVisibility(CompositeSubscription cs, final View view, final boolean checkServer) {

        // Adding to cs ties the work to the caller: clearing or unsubscribing the composite stops
        // it before the view is touched.
        cs.add(
                Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .filter(new Func1<Integer, Boolean>() {
                            @Override
                            public Boolean call(Integer integer) {
                                // Runs on the io scheduler. The map step after this reads the user
                                // with no null checks, so it relies on this filter having passed
                                // for a non-null manager and user with at least one bound device.
                                UserManager userManager = BongApp.getComponent().getUserManager();
                                if (userManager == null) {
                                    return false;
                                }

                                if (userManager.getUser() == null) {
                                    return false;
                                }

                                return userManager.getUser().isBindFit() || userManager.getUser().isBind();
                            }
                        })
                        .map(new Func1<Integer, BongModel>() {
                            @Override
                            public BongModel call(Integer integer) {
                                User user = BongApp.getComponent().getUserManager().getUser();
                                boolean isBongBinded = user.isBind();
                                boolean isFitBinded = user.isBindFit();

                                // Chooses the device. Only the fit bound gives the fit model. Both
                                // bound gives the fit model only when isShowFitSetup is true,
                                // otherwise the bong model. Only the bong bound skips this block
                                // and gives the bong model. For example, isBind true, isBindFit
                                // true and isShowFitSetup false falls through to getBong().
                                if (!isBongBinded || isFitBinded) {
                                    if (!isBongBinded && isFitBinded) {
                                        return user.getFit().getBongType();
                                    } else {
                                        boolean isFitShowed = BongApp.getComponent().getUserManager().isShowFitSetup();
                                        if (isFitShowed) {
                                            return user.getFit().getBongType();
                                        }
                                    }
                                }

                                return user.getBong().getBongType();
                            }
                        })
                        .filter(new Func1<BongModel, Boolean>() {
                            @Override
                            public Boolean call(BongModel type) {
                                // Only these nine models go on; any other model, including BONG_X2
                                // and BONG_NOT_SUPPORT, ends the chain and leaves the view
                                // unchanged.
                                if (type == BongModel.BONG_2S ||
                                        type == BongModel.BONG_2P ||
                                        type == BongModel.BONG_2PH ||
                                        type == BongModel.BONG_NX2 ||
                                        type == BongModel.BONG_3HR ||
                                        type == BongModel.BONG_4 ||
                                        type == BongModel.BONG_V ||
                                        type == BongModel.BONG_VR ||
                                        type == BongModel.BONG_FIT) {
                                    return true;
                                }
                                return false;
                            }
                        })
                        .flatMap(new Func1<BongModel, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(final BongModel type) {
                                new StringBuilder("call: type = ").append(type);
                                // checkServer picks between a network lookup and a comparison
                                // against the version already cached on the device record.
                                if (checkServer) {
                                    return Observable.just(type)
                                            .subscribeOn(Schedulers.io())
                                            .filter(new Func1<BongModel, Boolean>() {
                                                @Override
                                                public Boolean call(BongModel bongType) {
                                                    return bongType != null && bongType != BongModel.BONG_NOT_SUPPORT;
                                                }
                                            })
                                            .flatMap(new Func1<BongModel, Observable<BaseModel<FirmwareInfo>>>() {
                                                @Override
                                                public Observable<BaseModel<FirmwareInfo>> call(BongModel bongType) {
                                                    LoginedParams params = new LoginedParams();
                                                    // The firmware lookup is keyed by the model's target
                                                    // string, sent as the target parameter.
                                                    String target = bongType.getTarget();
                                                    if ("http://proservice.vendor.example/".contains("gmservice.vendor.example")) {
                                                        target = "gm" + target;
                                                    }
                                                    params.append("target", target);
                                                    return BongApp.getComponent().getApi().getFirmwareInfo(params);
                                                }
                                            })
                                            .filter(new Func1<BaseModel<FirmwareInfo>, Boolean>() {
                                                @Override
                                                public Boolean call(BaseModel<FirmwareInfo> firmwareInfoBaseModel) {
                                                    // An unsuccessful response is dropped, so nothing is
                                                    // saved and the view is left as it was.
                                                    return firmwareInfoBaseModel.success();
                                                }
                                            })
                                            .map(new Func1<BaseModel<FirmwareInfo>, Boolean>() {
                                                @Override
                                                public Boolean call(BaseModel<FirmwareInfo> firmwareInfoBaseModel) {
                                                    String server = firmwareInfoBaseModel.getResult().getVersion();
                                                    User user = BongApp.getComponent().getUserManager().getUser();
                                                    // Uses the outer type to pick the fit or bong
                                                    // record, so the version stored belongs to the
                                                    // device chosen in the map step.
                                                    Bong bong = type == BongModel.BONG_FIT ? user.getFit() : user.getBong();
                                                    String currentVersion = bong.getVersion();
                                                    String newVersion = bong.getNewVersion();
                                                    // Caches the server version as newVersion and
                                                    // persists the user, so a later call with
                                                    // checkServer false compares against this value.
                                                    bong.setNewVersion(server);
                                                    BongApp.getComponent().getUserManager().saveUser(user);
                                                    new StringBuilder("call: server = ").append(server).append(" new = ").append(newVersion).append(" current = ").append(currentVersion);

                                                    // Visibility here depends on the server version
                                                    // against the installed one; the previously cached
                                                    // newVersion plays no part.
                                                    return AppUtils.isUpgradeAvailable(server, currentVersion) ? true : false;
                                                }
                                            });
                                } else {
                                    // Offline path: reads the same record chosen by type and
                                    // compares its cached newVersion, last stored by the server
                                    // path, with the installed version; nothing is saved.
                                    User user = BongApp.getComponent().getUserManager().getUser();
                                    Bong bong = type == BongModel.BONG_FIT ? user.getFit() : user.getBong();
                                    String currentVersion = bong.getVersion();
                                    String newVersion = bong.getNewVersion();
                                    new StringBuilder("call: new = ").append(newVersion).append(" current = ").append(currentVersion);
                                    return Observable.just(AppUtils.isUpgradeAvailable(newVersion, currentVersion));
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean show) {
                                new StringBuilder("onNext: show ").append(show).append(" checkServer  ").append(checkServer);
                                // GONE rather than INVISIBLE, so the marker frees its layout space
                                // when no upgrade is available.
                                if (show) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        })
        );
    }
}
