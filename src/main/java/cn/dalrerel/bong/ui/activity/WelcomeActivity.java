/*
 * Shows a splash screen for at least a minimum time while it warms up app components and preloads
 * today's block sessions. It then decides whether to show an advertisement image, cached or
 * freshly downloaded, before moving on to the main or the login screen. Startup runs as two tasks
 * posted to a main-thread handler. The first preloads data and reads the login state; the second,
 * after a delay, asks the server whether an ad should be shown and whether its version has
 * changed. Every ad path loads its image through Fresco with one shared listener, which reveals
 * the splash layout and runs a three-second countdown; failures, the countdown's end and clicks
 * all end in navigateNext. The stopped flag and countdownSubscription are shared by the listener,
 * the click handlers and the lifecycle callbacks, so a stopped screen never keeps counting.
 */
package cn.dalrerel.bong.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.AdverCheckModel;
import cn.dalrerel.bong.model.AdvertisementModel;
import cn.dalrerel.bong.model.NoDecryptModel;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.BongAlgorithm;
import unnamed.HawkStore;

public class WelcomeActivity extends BaseActivity {
    // 闪屏最短显示时长
    private long splashDurationMs = 800l;

    /**
     * Bound to the main looper, so both startup tasks run on the UI thread after onCreate has
     * returned.
     */
    private Handler splashHandler;
    /**
     * Written by the first startup task. It stays false if the user manager throws, and
     * navigateNext then sends the user to the login screen.
     */
    private boolean loggedIn = false;

    private RelativeLayout splashLayout;
    SimpleDraweeView adImageView;
    private TextView countdownText;

    /**
     * Kept apart from the composite subscription so that the click handlers and onStop can cancel
     * only the countdown.
     */
    Subscription countdownSubscription;

    /**
     * Set in onStop and cleared in onRestart. It is checked when the ad image arrives, so a screen
     * in the background neither reveals the ad nor starts a countdown.
     */
    private boolean stopped = false;

    /**
     * 启动时间, 用于计算预加载工作花费的时间
     */
    private long startTime;

    /**
     * One listener is shared by every path that loads an ad image, so all of them end the same
     * way: skip on failure, or show the ad and count down on success.
     */
    ControllerListener imageListener = new BaseControllerListener() {
        @Override
        public void onFailure(String id, Throwable throwable) {
            // When the image fails to load, the ad is skipped and the app moves straight on.
            super.onFailure(id, throwable);
            // 广告图片加载失败
            navigateNext();
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            // A load can finish after the activity has stopped. onRestart already navigates in
            // that case, so nothing further happens here.
            if (stopped) {
                return;
            }
            splashLayout.setVisibility(View.VISIBLE);

            // With no link to open, disabling the layout keeps a tap on the ad from starting a web
            // view with an empty address.
            if (TextUtils.isEmpty(HawkStore.getAdvertisement().getHrefUrl())) {
                splashLayout.setEnabled(false);
            }

            // 倒计时
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long tick) {
                            // interval emits 0, 1, 2, 3, which map to 3, 2, 1, 0. take(4) then
                            // completes, about three seconds after the first tick, because that
                            // first tick has no delay.
                            return 3 - tick.intValue();
                        }
                    })
                    .take(4)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            // The countdown ends by leaving the splash screen. If a click already
                            // cancelled the subscription, this never runs.
                            navigateNext();
                        }

                        @Override
                        public void onError(Throwable e) {
                            new StringBuilder("onError() called with ").append("e = [")
                                    .append(e)
                                    .append("]");
                            navigateNext();
                        }

                        @Override
                        public void onNext(Integer secondsLeft) {
                            // For example, the label reads as the resource string followed by "
                            // 2s" on the second tick.
                            countdownText.setText(getString(R.string.welcome_ad_countdown) + " "
                                    + secondsLeft + "s");
                        }
                    });
            // It is also registered with the activity's composite subscription, alongside the
            // network requests.
            getCompositeSubscription().add(countdownSubscription);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Recorded before super.onCreate, so the elapsed time that sets the splash delay includes
        // the base activity's setup.
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // A transparent status bar tint lets the splash image reach the top edge.
        applyStatusBarTint(R.color.transparent);

        splashLayout = ((RelativeLayout) findViewById(R.id.welcome_splash_layout));
        adImageView = ((SimpleDraweeView) findViewById(R.id.welcome_splash_image));
        countdownText = (TextView) findViewById(R.id.welcome_splash_countdown);

        // A tap on the ad first runs navigateNext, which starts the next screen and finishes this
        // one. Only then does it open the ad link, so the web view lands on top of the next
        // screen.
        splashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNext();
                String hrefUrl = HawkStore.getAdvertisement().getHrefUrl();
                // 跳转到这个地址
                Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                // The web view receives the ad's link under these extra keys, with sharing turned
                // off.
                intent.putExtra("web_view_url", hrefUrl);
                intent.putExtra("web_view_share", false);
                startActivity(intent);

                // The countdown is cancelled so that its completion cannot call navigateNext a
                // second time.
                if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                    countdownSubscription.unsubscribe();
                }
                // A zero transition means the splash screen disappears without animation.
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // The countdown label works as a skip button.
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It unsubscribes before navigating, so the countdown's onCompleted cannot
                // navigate again.
                if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                    countdownSubscription.unsubscribe();
                }
                navigateNext();
            }
        });

        splashHandler = new Handler(Looper.getMainLooper());

        // Turns off the analytics agent's own capture of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);

        splashHandler.post(new Runnable() {
            @Override
            public void run() {
                // These getters are called only to create the component instances now; their
                // return values are discarded.
                BongApp.getComponent().getBleManager();
                BongApp.getComponent().getUserManager();
                BongApp.getComponent().getSettings();
                BongApp.getComponent().getSettings();
                BongApp.getComponent().getDeviceManagerModule();
                BongApp.getComponent().getUserManager();

                BongApp.getComponent().getApi();

                // 预加载当天的 block 数据
                try {
                    // The current time is passed in seconds since the epoch, which selects today's
                    // blocks.
                    List<DomainBongBlock> bongBlockByDay = BongAlgorithm.getBongBlockByDay(System.currentTimeMillis() / 1000);
                    // The built sessions are stored on the AppState singleton. If anything throws,
                    // the field keeps its old value and startup carries on.
                    AppState.getInstance().blocks = BongAlgorithm.buildSessions(bongBlockByDay);
                } catch (Exception e) {
                    Log.e("WelcomeActivity", "run: ", e);
                }
                try {
                    // A failure here leaves loggedIn false, so the user is routed to login.
                    loggedIn = BongApp.getComponent().getUserManager().isLoggedIn();
                } catch (Exception e) {
                    Log.e("WelcomeActivity", "onCreate: ", e);
                }

                long delay;

                // Only the part of the minimum time not yet used up is waited out. For example,
                // 300 ms of preloading gives 800 − 300 = 500 ms; 1200 ms of preloading gives −400,
                // which is clamped to 0.
                delay = splashDurationMs - (System.currentTimeMillis() - startTime);
                if (delay < 0) {
                    delay = 0;
                }

                splashHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 查看是否需要更新广告
                        NonLoggedParams nonLoggedParams = new NonLoggedParams();
                        // The ad-check request runs on the io scheduler. Its result is saved in
                        // map, and the decision is made on the main thread.
                        Subscription subscription = BongApp.getComponent()
                                .getApi()
                                .isNeedUpdateAdv(nonLoggedParams)
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<NoDecryptModel<AdverCheckModel>, Boolean>() {
                                    @Override
                                    public Boolean call(NoDecryptModel<AdverCheckModel> adverCheckModel) {
                                        // A response with no result maps to false, and onNext then
                                        // skips the ad. A non-null result is saved before the show
                                        // decision reads it back.
                                        if (adverCheckModel.getResult() != null) {
                                            HawkStore.setAdverCheck(adverCheckModel.getResult());
                                            return true;
                                        }
                                        return false;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Boolean>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If the check request fails, the decision falls back to
                                        // the last saved check and the cached ad.
                                        AdvertisementModel advertisement = HawkStore.getAdvertisement();
                                        AdverCheckModel adverCheck = HawkStore.getAdverCheck();

                                        // Only a status of "1" allows the ad to be shown. A
                                        // missing saved check counts as not allowed.
                                        boolean show = adverCheck != null && "1".equals(adverCheck.getStatus());

                                        if (show) {
                                            // 缓存为null, 不显示
                                            if (advertisement == null) {
                                                navigateNext();
                                            } else {
                                                // 使用缓存
                                                String imageUrl = advertisement.getImageUrl();
                                                if (TextUtils.isEmpty(imageUrl)) {
                                                    navigateNext();
                                                } else {
                                                    // Progressive rendering lets a partly downloaded
                                                    // image appear before the load finishes.
                                                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                                                            .setProgressiveRenderingEnabled(true)
                                                            .build();

                                                    // Passing the old controller lets Fresco reuse it
                                                    // for the new request.
                                                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                                            .setOldController(adImageView.getController())
                                                            .setImageRequest(imageRequest)
                                                            .setControllerListener(imageListener)
                                                            .build();
                                                    adImageView.setController(controller);
                                                }
                                            }
                                        } else {
                                            navigateNext();
                                        }
                                        new StringBuilder("onError() called with ").append("e = [")
                                                .append(e)
                                                .append("]");
                                    }

                                    @Override
                                    public void onNext(Boolean needUpdate) {
                                        // true means a fresh check was stored in map, so the one
                                        // read back here is the server's latest.
                                        if (needUpdate) {
                                            AdverCheckModel adverCheck = HawkStore.getAdverCheck();
                                            String status = adverCheck.getStatus();
                                            String adVersion = adverCheck.getVersion();
                                            boolean show = "1".equals(status);

                                            if (show) {
                                                // 如果拿到了新的 广告信息, 首先判断本地是否有数据
                                                if (HawkStore.getAdvertisement() == null) {
                                                    loadAdvertisementAndShow();
                                                } else {
                                                    // If the cached ad's version matches the server's,
                                                    // its image link is reused; any other version
                                                    // downloads new ad details first.
                                                    if (HawkStore.getAdvertisement().getVersion().equals(adVersion)) {

                                                        AdvertisementModel advertisement = HawkStore.getAdvertisement();
                                                        if (advertisement == null) {
                                                            navigateNext();
                                                        } else {

                                                            // 拿到图片链接, 进行加载
                                                            String imageUrl = advertisement.getImageUrl();
                                                            if (TextUtils.isEmpty(imageUrl)) {
                                                                navigateNext();
                                                            } else {
                                                                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                                                                        .setProgressiveRenderingEnabled(true)
                                                                        .build();

                                                                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                                                        .setOldController(adImageView.getController())
                                                                        .setImageRequest(imageRequest)
                                                                        .setControllerListener(imageListener)
                                                                        .build();
                                                                adImageView.setController(controller);
                                                            }
                                                        }
                                                    } else {
                                                        // 需要更新
                                                        loadAdvertisementAndShow();
                                                    }
                                                }

                                            } else {
                                                // 不显示
                                                navigateNext();
                                            }
                                        } else {
                                            // No usable check result, so no ad is shown.
                                            navigateNext();
                                        }
                                    }
                                });
                        // The check request is tracked with the activity's other subscriptions.
                        getCompositeSubscription().add(subscription);
                    }
                }, delay);
            }
        });
    }

    /**
     * 下载广告信息与图片
     */
    private void loadAdvertisementAndShow() {
        // Downloads the current ad details on the io scheduler and handles the result on the main
        // thread.
        NonLoggedParams nonLoggedParams = new NonLoggedParams();
        Subscription subscription = BongApp.getComponent()
                .getApi()
                .getAdvModel(nonLoggedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoDecryptModel<AdvertisementModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder("onError() called with ").append("e = [")
                                .append(e)
                                .append("]");
                        // When the download fails, the cached ad is used if the saved check allows
                        // ads. showAdvertisement moves straight on when that cache is null.
                        AdvertisementModel advertisement = HawkStore.getAdvertisement();
                        AdverCheckModel adverCheck = HawkStore.getAdverCheck();
                        // 请求失败时, 允许显示则使用缓存
                        if (adverCheck != null && "1".equals(adverCheck.getStatus())) {
                            showAdvertisement(advertisement);
                        } else {
                            navigateNext();
                        }
                    }

                    @Override
                    public void onNext(NoDecryptModel<AdvertisementModel> result) {
                        // Only a successful response replaces the cached ad. A failed one leaves
                        // the cache untouched and skips the ad.
                        if (result.success()) {
                            new StringBuilder("onNext() called with advertisementModelNoDecryptModel = [")
                                    .append(result)
                                    .append("]");
                            // 存储这个广告信息
                            HawkStore.setAdvertisement(result.getResult());
                            showAdvertisement(result.getResult());
                        } else {
                            navigateNext();
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * 加载广告图片, 没有广告或图片链接时直接跳转
     */
    private void showAdvertisement(AdvertisementModel advertisement) {
        // Performs the same steps as the inline paths in onCreate: no ad or no image link means
        // navigate at once; otherwise the image is loaded and imageListener takes over.
        if (advertisement == null) {
            navigateNext();
        } else {
            String imageUrl = advertisement.getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                navigateNext();
            } else {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                        .setProgressiveRenderingEnabled(true)
                        .build();

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(adImageView.getController())
                        .setImageRequest(imageRequest)
                        .setControllerListener(imageListener)
                        .build();
                adImageView.setController(controller);
            }
        }
    }

    /**
     * Both branches start the next screen and then finish this one, so Back does not return to the
     * splash. Only the route to login suppresses the transition animation.
     */
    void navigateNext() {
        if (loggedIn) {
            ActivityCompat.startActivity(WelcomeActivity.this,
                    new Intent(WelcomeActivity.this, MainActivity.class),
                    null);
            finish();
        } else {

            // Zero enter and exit animation resources mean the login screen appears without a
            // transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, 0, 0);
            ActivityCompat.startActivity(WelcomeActivity.this,
                    new Intent(WelcomeActivity.this, LoginAndRegisterActivity.class),
                    options.toBundle());
            finish();
        }
    }

    @Override
    public void applyStatusBarTint(@DrawableRes int rid) {
        // A new tint manager is created on each call, and the status bar is tinted with the given
        // resource.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(rid);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the splash screen after it has stopped goes straight to the next screen
        // rather than resuming the ad.
        stopped = false;
        navigateNext();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag stops a late image load from revealing the ad. Cancelling the countdown keeps
        // it from navigating while the screen is in the background; onRestart navigates instead.
        stopped = true;

        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }
}
