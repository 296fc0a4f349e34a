/*
 * Drives the discover tab: a rotating banner, an activity image, a mall image, a group row and a
 * status bubble, with taps routed to web and share pages. A presenter created in onActivityCreated
 * delivers cached and server models to onLocalResult and onServerResult. Both go through
 * handleDiscoverModel, which replaces banners, activities and mall off the main thread and then
 * redraws on it. Banner rotation follows both page visibility (setUserVisibleHint) and the
 * resume/pause cycle, and only starts with more than one banner. The status bubble is fetched
 * whenever the page becomes visible and again on return from the dragon page.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.DiscoverModel;
import cn.dalrerel.bong.model.DragonStatus;
import cn.dalrerel.bong.model.LinkShareModel;
import cn.dalrerel.bong.ui.activity.BububaoWebActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.DragonActivity;
import cn.dalrerel.bong.ui.activity.WebViewActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.DiscoverScrollview;
import cn.dalrerel.bong.ui.view.report.BubbleTipView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BannerImageHolder;
import unnamed.DebouncedClickListener;
import unnamed.DiscoverContract;
import unnamed.DiscoverPresenter;
import unnamed.SecurityUtils;

/**
 * 发现
 */
public class DiscoverFragment extends BaseFragment implements DiscoverScrollview.OnScrollChangedListener, OnItemClickListener, DiscoverContract.View {

    /**
     * Two seconds (2000 ms) between automatic banner page turns, shared by setBannerTurning and
     * refreshBanners.
     */
    private static final long BANNER_TURN_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2);

    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.img_fls)
    ImageView imgFls;

    @BindView(R.id.iv_mall)
    ImageView ivMall;

    @BindView(R.id.ll_Update)
    LinearLayout llUpdate;

    @BindView(R.id.ll_Title)
    RelativeLayout llTitle;

    @BindView(R.id.discover_scrollview)
    DiscoverScrollview scrollview;

    @BindView(R.id.bubble_tip_view)
    BubbleTipView bubbleTipView;

    @BindView(R.id.iv_dragon)
    ImageView ivDragon;

    @BindView(R.id.iv_bububao)
    ImageView ivBububao;

    @BindView(R.id.iv_group)
    ImageView ivGroup;

    @BindView(R.id.ll_group)
    LinearLayout llGroup;


    /**
     * Assigned only through setPresenter; onActivityCreated and the swipe-refresh callback both
     * call start() on it.
     */
    DiscoverContract.Presenter presenter;

    /**
     * Set after opening the dragon page so that onResume refetches the bubble status once when the
     * user comes back, then cleared.
     */
    private boolean dragonJumpPending = false;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Last value passed to setUserVisibleHint; onResume restarts banner rotation only when this is
     * true.
     */
    private boolean userVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar color used at creation; setUserVisibleHint switches it each time the page is
        // shown.
        setCustomStatusColor(R.color.base_color_main);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, root);
        // The title bar starts fully transparent and is faded in by onScrollChanged as the content
        // scrolls.
        llTitle.setAlpha(0);

        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
            .setOnItemClickListener(this);
        // Rotation stays off until refreshBanners or setBannerTurning finds more than one banner.
        convenientBanner.stopTurning();
        scrollview.setOnScrollChangedListener(this);
        llUpdate.setOnClickListener(actionClickListener);
        imgFls.setOnClickListener(actionClickListener);
        ivMall.setOnClickListener(actionClickListener);
        ivDragon.setOnClickListener(actionClickListener);
        ivBububao.setOnClickListener(actionClickListener);

        ivGroup.setOnClickListener(actionClickListener);
        // Hidden until the presenter reports through onGroupShow that the group entry should
        // appear.
        llGroup.setVisibility(View.GONE);


        // Pull-to-refresh reruns the presenter's load; dismissSwipe is the callback that stops the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.start();
        });

        // Binds whatever banners already holds: an empty list on first creation, or the data kept
        // from an earlier model when the view is rebuilt.
        refreshBanners();

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before onCreateView, which is why setBannerTurning checks
        // convenientBanner for null.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Each time the page is shown, the bubble status is refetched and the status bar color
            // changes from the one set in onCreate.
            loadDragonStatus();
            setCustomStatusColor(R.color.cacc_neutral_user_name);
            setBannerTurning(true);
        } else {
            setBannerTurning(false);
        }
    }

    /**
     * Starting needs a bound banner and at least two pages; stopping only needs the view. Example:
     * with one banner, turning(true) does nothing, so a single page never auto-scrolls.
     */
    private void setBannerTurning(boolean turning) {
        if (turning) {
            if (convenientBanner != null && banners.size() > 1) {
                convenientBanner.startTurning(BANNER_TURN_INTERVAL_MS);
            }
        } else {
            if (convenientBanner != null) {
                convenientBanner.stopTurning();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter field is assigned only in setPresenter, so this constructor has to hand
        // itself back through it before start() runs on the next line.
        new DiscoverPresenter(this);
        presenter.start();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Fades the title only when the content is at least 320 px taller than the viewport. Alpha
        // ramps linearly from 0 at t = 10 to 1 at t = 420; for example, t = 215 gives (215 - 10) /
        // 410 = 0.5.
        if (scrollview.getChildAt(0).getMeasuredHeight() - scrollview.getMeasuredHeight() >= 320) {
            if (t < 10) {
                llTitle.setAlpha(0);
            } else if (t < 420) {
                llTitle.setAlpha((t - 10) * 1.0f / 410);
            } else {
                llTitle.setAlpha(1);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Guards against a position past the end of the list, since handleDiscoverModel can
        // replace banners with a shorter one.
        if (position < banners.size()) {
            onUmengEvent("banner");
            openMallEntity(banners.get(position));
        }
    }

    /**
     * Opens the entity's URL in WebViewActivity and passes a share model built from its subtitle,
     * icon and URL, with the share flag set. A null entity, such as mall before any model has
     * arrived, does nothing.
     */
    private void openMallEntity(DiscoverModel.MallEntity entity) {
        if (entity != null) {
            LinkShareModel linkShareModel = new LinkShareModel();
            linkShareModel.setContent(entity.getSubtitle());
            linkShareModel.setIcon(entity.getIcon());
            linkShareModel.setTitle("acme");
            linkShareModel.setUrl(entity.getUrl());
            String urlToShow = entity.getUrl();
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The raw entity URL is what the page loads; the share bundle travels alongside it as
            // extras.
            intent.putExtra("web_view_url", urlToShow);
            Bundle bundle = new Bundle();
            bundle.putSerializable("share_link_model", linkShareModel);
            bundle.putBoolean("is_share_link", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Replaced wholesale by handleDiscoverModel: banners feed both the pager and the click lookup,
     * only the first activity is displayed, and mall backs the ivMall image and tap.
     */
    private List<DiscoverModel.MallEntity> banners = new ArrayList<>();
    private List<DiscoverModel.MallEntity> activities = new ArrayList<>();
    private DiscoverModel.MallEntity mall = null;

    /**
     * 处理点击事件
     */
    private DebouncedClickListener actionClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Dispatches by view id: update and test-report open share pages, mall opens the mall
            // entity, group opens the group page, and the two plugin icons open web activities
            // whose URL carries a token from SecurityUtils.
            switch (v.getId()) {
                case R.id.ll_Update:
                    onUmengEvent("life_updateinfo");
                    CommonShareActivity.launch(getActivity(), "bong_upgrade_history");
                    break;
                case R.id.img_fls:
                    CommonShareActivity.launch(getActivity(), "bong_test_report");
                    break;
                case R.id.iv_mall:
                    onUmengEvent("life_tabone");
                    openMallEntity(mall);
                    break;
                case R.id.iv_group:
                    onUmengEvent("group");
                    CommonShareActivity.launch(getActivity(), "group");
                    break;
                case R.id.iv_dragon:
                    onUmengEvent("bong_elves");
                    Intent intent = new Intent(getActivity(), DragonActivity.class);
                    // The token is the single format argument, inserted into the token query
                    // parameter.
                    String dragonTargetUrl = String.format("https://open.example/v2/goToPlugin?token=%1$s&clientId=YOUR_DRAGON_CLIENT_ID", SecurityUtils.encryptPluginToken());
                    if ("http://proservice.example/".contains("service-test.example")) {
                        dragonTargetUrl = String.format("http://open-test.example/v2/goToPlugin?token=%1$s&clientId=YOUR_DRAGON_CLIENT_ID", SecurityUtils.encryptPluginToken());
                    }
                    intent.putExtra("web_view_url", dragonTargetUrl);
                    startActivity(intent);
                    // Marks that the status bubble must be reloaded when this fragment next
                    // resumes.
                    dragonJumpPending = true;
                    break;
                case R.id.iv_bububao:
                    onUmengEvent("insurance");
                    Intent bubuIntent = new Intent(getActivity(), BububaoWebActivity.class);
                    // This web page is opened with sharing turned off.
                    bubuIntent.putExtra("web_view_share", false);
                    String bubuTargetUrl = String.format("https://open.example/v2/goToPlugin?token=%1$s&clientId=YOUR_INSURANCE_CLIENT_ID", SecurityUtils.encryptPluginToken());
                    if ("http://proservice.example/".contains("service-test.example")) {
                        bubuTargetUrl = String.format("http://open-test.example/v2/goToPlugin?token=%1$s&clientId=YOUR_INSURANCE_CLIENT_ID", SecurityUtils.encryptPluginToken());
                    }
                    bubuIntent.putExtra("web_view_url", bubuTargetUrl);
                    startActivity(bubuIntent);
                    break;
            }
        }
    };

    /**
     * Rebuilds the banner pages from each entity's image URL, in list order, with one
     * BannerImageHolder per page. With zero or one image the indicator dots are hidden and
     * rotation stops; with two or more the dots show and rotation restarts at the two-second
     * interval.
     */
    private void refreshBanners() {
        List<String> bannerImages = new ArrayList<String>();
        for (DiscoverModel.MallEntity entity : banners) {
            bannerImages.add(entity.getImage());
        }
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, bannerImages);
        if (bannerImages.size() <= 1) {
            convenientBanner.setPointViewVisible(false);
            convenientBanner.stopTurning();
        } else {
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(BANNER_TURN_INTERVAL_MS);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();

        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rotation resumes only when this page is the visible one, so a resumed but off-screen tab
        // stays still.
        if (userVisible) {
            setBannerTurning(true);
        }
        // Reloads the bubble once after returning from the dragon page; clearing the flag keeps
        // later resumes from refetching.
        if (dragonJumpPending) {
            loadDragonStatus();
            dragonJumpPending = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Rotation always stops while paused; onResume or setUserVisibleHint restarts it.
        setBannerTurning(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setPresenter(DiscoverContract.Presenter p) {
        presenter = p;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGroupShow(boolean show) {
        // The presenter decides visibility; GONE removes the row from the layout instead of
        // leaving a gap.
        if (show) {
            llGroup.setVisibility(View.VISIBLE);
        } else {
            llGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLocalResult(DiscoverModel discoverModel) {
        new StringBuilder("onLocalResult() called with: discoverModel = [").append(discoverModel).append("]");
        // Cached data takes the same path as server data, so a later server result overwrites it.
        handleDiscoverModel(discoverModel);
    }

    @Override
    public void onNetError() {
    }


    @Override
    public void onServerResult(DiscoverModel discoverModel) {
        new StringBuilder("onServerResult() called with: discoverModel = [").append(discoverModel).append("]");
        handleDiscoverModel(discoverModel);
    }

    @Override
    public void onServerError() {

    }

    /**
     * Updates the fields on the computation scheduler and the views on the main thread. A null
     * model is dropped by the filter, so nothing is redrawn. A banner or activity block whose data
     * is null keeps the previous list, while mall is always overwritten, possibly with null, in
     * which case ivMall keeps its old image and its tap does nothing.
     */
    private void handleDiscoverModel(DiscoverModel discoverModel) {
        Observable.just(discoverModel)
            .subscribeOn(Schedulers.computation())
            .filter(o -> o != null)
            .map(m -> {
                if (m.getBanner() != null) {
                    List<DiscoverModel.MallEntity> bs = m.getBanner().getData();
                    banners = bs == null ? banners : bs;
                }
                if (m.getActicity() != null) {
                    List<DiscoverModel.MallEntity> bs = m.getActicity().getData();
                    activities = bs == null ? activities : bs;
                }

                mall = m.getMall();
                // The mapped value carries nothing; the subscriber reads the updated fields
                // directly.
                return null;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(hot -> {
                // The view may be gone by the time the main thread runs this, so drawing is
                // skipped unless the fragment is still added.
                if (isAdded()) {
                    refreshBanners();
                    if (activities.size() > 0) {
                        DiscoverModel.MallEntity activity = activities.get(0);
                        ImageLoader.getInstance().displayImage(activity.getImage(), imgFls);
                    }
                    if (mall != null) {
                        ImageLoader.getInstance().displayImage(mall.getImage(), ivMall);
                    }
                }
            });

    }

    private void loadDragonStatus() {
        // Fetches the status on the io scheduler and handles it on the main thread; errors and
        // completion are ignored. The subscription is added to the fragment's composite
        // subscription.
        Subscription subscription = BongApp.getComponent().getApi().getDragonStatus(new LoginedParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<BaseModel<DragonStatus>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(BaseModel<DragonStatus> dragonStatusBaseModel) {
                    if (isAdded()) {
                        new StringBuilder("onNext: ......sportHourDataBaseModel = ").append(dragonStatusBaseModel.getResult());
                        // A failed response leaves the bubble as it was; a successful one shows
                        // the status text, or hides the bubble while keeping its space (INVISIBLE)
                        // when the status is null or empty.
                        if (dragonStatusBaseModel.success()) {
                            DragonStatus dragonStatus = dragonStatusBaseModel.getResult();
                            if (dragonStatus != null && !TextUtils.isEmpty(dragonStatus.getDragonStatus())) {
                                bubbleTipView.setVisibility(View.VISIBLE);
                                bubbleTipView.setTextValue(dragonStatus.getDragonStatus());
                                // reset the bubble, then replay its jump animation
                                bubbleTipView.state = BubbleTipView.State.IDLE;
                                bubbleTipView.invalidate();
                                if (bubbleTipView.animatorSet != null) {
                                    bubbleTipView.animatorSet.cancel();
                                    bubbleTipView.animatorSet = null;
                                }
                                bubbleTipView.state = BubbleTipView.State.JUMPING;
                                ObjectAnimator animator = ObjectAnimator.ofFloat(bubbleTipView, "alpha", 0.0f, 255.0f)
                                    .setDuration(500);
                                animator.setInterpolator(new DecelerateInterpolator());
                                // One repeat with RESTART plays the 500 ms fade twice, about 1000
                                // ms in all; JumpAnimatorListener receives the animator's events.
                                animator.setRepeatCount(1);
                                animator.setRepeatMode(ValueAnimator.RESTART);
                                animator.addListener(new BubbleTipView.JumpAnimatorListener(bubbleTipView));
                                if (bubbleTipView.animatorSet != null && bubbleTipView.animatorSet.isRunning()) {
                                    bubbleTipView.animatorSet.cancel();
                                    bubbleTipView.animatorSet = null;
                                }
                                // The new set is stored on the view so the next status load can
                                // cancel it before starting another.
                                bubbleTipView.animatorSet = new AnimatorSet();
                                bubbleTipView.animatorSet.play(animator);
                                bubbleTipView.animatorSet.start();
                            } else {
                                bubbleTipView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void dismissSwipe() {
        // Stops the spinner only when one is showing and the fragment is still attached.
        if (isAdded() && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Created on the first showDialog call and reused for every later message.
     */
    private ProgressDialog progressDialog;

    /**
     * Posts to the UI thread, so it can be called from any thread; it is skipped when the fragment
     * is not added, because getActivity is then unavailable.
     */
    public void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (progressDialog != null) progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows a non-cancelable progress dialog with msg, reusing the existing one. Like
     * dismissProgress, it runs on the UI thread and does nothing when the fragment is not added.
     */
    public void showDialog(final String msg) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    }
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }
}
