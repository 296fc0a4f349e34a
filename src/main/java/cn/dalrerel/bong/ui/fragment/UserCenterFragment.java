/*
 * Shows the user center screen: a pull-to-zoom header with the user's avatar and nickname, a list
 * of settings rows, and two switches that turn data sharing with QQ and WeChat on or off.
 * onCreateView builds the scroll view from three inflated parts and binds the views.
 * onActivityCreated loads the avatar and nickname and asks the server for both authorization
 * states, and checkAuthStatus repeats that check each time the fragment becomes visible. Switch
 * changes go through onCheckedChanged: the WeChat switch calls setWxStatus, which may pass a
 * server ticket to gotoWeixin, while turning QQ on opens QQAuthActivity and uploads the returned
 * token in onActivityResult. Every network call runs on the io scheduler, delivers on the main
 * thread and is added to the base class's composite subscription, and a failed or rejected change
 * request puts its switch back to its previous state.
 */
package cn.dalrerel.bong.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import cn.dalrerel.bong.model.QQAuthData;
import cn.dalrerel.bong.model.Status;
import cn.dalrerel.bong.model.WXRankModel;
import cn.dalrerel.bong.model.WxRankInfoModel;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.activity.QQAuthActivity;
import cn.dalrerel.bong.ui.view.ScrollviewPullToZoom;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DebouncedClickListener;
import unnamed.UserManager;
import unnamed.BitmapUtils;
import unnamed.ToastUtils;
import unnamed.DensityUtil;
import unnamed.ViewTouchUtils;

/**
 * Implements OnCheckedChangeListener so both sharing switches report to onCheckedChanged; the
 * listener is registered in onActivityCreated, after the views have been bound.
 */
public class UserCenterFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rl_balance_goal)
    RelativeLayout rlBalanceGoal;
    @BindView(R.id.rl_weight_goal)
    RelativeLayout rlWeightGoal;

    @BindView(R.id.rl_qq_health)
    RelativeLayout rlQqHealth;
    @BindView(R.id.qq_switch)
    SwitchButton qqSwitch;

    @BindView(R.id.rl_wx_rank)
    RelativeLayout rlWxRank;
    @BindView(R.id.wx_switch)
    SwitchButton wxSwitch;
    @BindView(R.id.rl_bong_plus)
    RelativeLayout rlBongPlus;

    @BindView(R.id.rl_setup)
    RelativeLayout rlSetup;
    @BindView(R.id.rl_user_img)
    RelativeLayout rlUserImg;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.iv_left_more)
    ImageView ivLeftMore;
    @BindView(R.id.rl_user_top)
    RelativeLayout rlUserTop;
    @BindView(R.id.ll_sync_healthKit)
    LinearLayout healthPlat;

    @BindView(R.id.iv_zoom)
    ImageView ivZoom;
    @BindView(R.id.iv_zoom_blur)
    ImageView ivZoomBlur;

    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;

    /**
     * Hidden in onCreateView, but it still gets the shared click listener, which routes it to the
     * timeline page.
     */
    @BindView(R.id.ll_debug_input)
    LinearLayout debugLinear;

    /**
     * Not bound by ButterKnife: it is looked up from the inflated root because the other bound
     * views only exist inside the parts attached to it.
     */
    private ScrollviewPullToZoom scrollView;

    long createTime = 0;
    /**
     * Cached result of the last successful WeChat status check. The WeChat rank row reads its QR
     * ticket, so until a check succeeds this stays null and clicking that row does nothing.
     */
    WXRankModel wxRankModel = null;

    /**
     * Static, so a single WeChat API handle is created and registered on the first gotoWeixin call
     * and then shared by every instance of this fragment.
     */
    private static IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        scrollView = (ScrollviewPullToZoom) view.findViewById(R.id.bgscrollview);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.part_user_center_top, null,
                false);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.part_user_center_bg, null,
                false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.part_user_center_content, null,
                false);

        // The header, zoom and content parts must be attached before ButterKnife.bind runs,
        // because the bound views live inside these parts and are looked up through scrollView.
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        ButterKnife.bind(this, scrollView);
        // Must come after bind, since ivZoomBlur is only assigned by the binding.
        scrollView.setBlurImageView(ivZoomBlur);


        //设置头部默认高度
        DisplayMetrics displayMetrics = DensityUtil.getDisplayMetrics(getActivity());
        int mScreenWidth = displayMetrics.widthPixels;
        int mScreenHeight = displayMetrics.heightPixels;
        // The header spans the full screen width and a fixed share of the screen height. For a
        // 1080x1920 screen that is 1920 / 4.5 = 426.67, cast down to 426 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mScreenWidth, (int) (mScreenHeight / 4.5F));
        scrollView.setHeaderLayoutParams(params);

        //设置点击事件
        rlBalanceGoal.setOnClickListener(clickListener);
        rlWeightGoal.setOnClickListener(clickListener);
        rlQqHealth.setOnClickListener(clickListener);
        rlWxRank.setOnClickListener(clickListener);
        rlBongPlus.setOnClickListener(clickListener);
        rlSetup.setOnClickListener(clickListener);
        rlUserImg.setOnClickListener(clickListener);
        ivUserImg.setOnClickListener(clickListener);
        rlUserTop.setOnClickListener(clickListener);
        ivLeftMore.setOnClickListener(clickListener);
        rlFeedback.setOnClickListener(clickListener);

        // As the content scrolls, the view reports an alpha value; applying it to the avatar row,
        // the arrow and the nickname makes them fade together with the header.
        scrollView.setOnScrollAlphaChangeListener(new ScrollviewPullToZoom.AlphaListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                rlUserImg.setAlpha(alpha);
                ivLeftMore.setAlpha(alpha);
                tvUserNick.setAlpha(alpha);
            }
        });

        debugLinear.setVisibility(View.GONE);
        BongApp.getComponent().getUserManager();
        if (TextUtils.equals("international", "prod")) {
            healthPlat.setVisibility(View.GONE);
        }
        debugLinear.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The avatar refresh starts on a separate thread; loadUserAvatar's callback moves the
        // bitmap back to the UI thread before it touches any view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadUserAvatar();
            }
        }).start();
        //设置昵称
        String name = BongApp.getComponent().getUserManager().getUser().getName();
        tvUserNick.setText(name);

        // Both switches share this fragment as listener, so onCheckedChanged tells them apart by
        // view id. checkAuthStatus runs after this and sets the switches from the server state
        // with setChecked(x, false).
        wxSwitch.setOnCheckedChangeListener(this);
        qqSwitch.setOnCheckedChangeListener(this);

        checkAuthStatus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.qq_switch:
                onUmengEvent("datashare_qq");
                // Turning QQ on requires a bound user. The authorization itself happens in
                // QQAuthActivity, and its result comes back to onActivityResult under request code
                // 201.
                if (isChecked) {
                    if(BongApp.getComponent().getUserManager().getUser().isBind()) {
                        startActivityForResult(new Intent(getActivity(), QQAuthActivity.class), 201);
                    }else{
                        ToastUtils.showToast(getActivity(), getString(R.string.bind_bong_please));
                        // With no bound user the switch is pushed back to off, so it never shows a
                        // state the server has not received.
                        qqSwitch.setChecked(false,false);
                    }
                } else {
                    // Turning QQ off deletes the stored authorization on the server. A network
                    // error or an unsuccessful response turns the switch back on, because the
                    // authorization still exists.
                    LoginedParams params = new LoginedParams();
                    Subscription subscription = BongApp
                            .getComponent()
                            .getApi()
                            .deleteQQAuthInfo(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("UserCenterFragment", "onError: ", e);
                                    // The response can arrive after the fragment has been
                                    // detached, so views and getActivity are only touched while
                                    // isAdded is true.
                                    if (isAdded()) {
                                        qqSwitch.setChecked(true, false);
                                        ToastUtils.showErrorToast(getActivity(), getString(R.string.network_error));
                                    }
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    if (isAdded()) {
                                        if (model.success()) {
                                            ToastUtils.showWarningToast(getActivity(), getString(R.string.cancel_wx_bong_share_data));
                                        } else {
                                            ToastUtils.showErrorToast(getActivity(), getString(R.string.open_wx_bong_share_data));
                                            qqSwitch.setChecked(true, false);
                                        }
                                    }
                                }
                            });
                    getCompositeSubscription().add(subscription);
                }
                break;
            case R.id.wx_switch:
                onUmengEvent("datashare_wechat");
                // Turning WeChat on also requires a bound user. The request and every rollback of
                // the switch are handled inside setWxStatus, for both directions.
                if (isChecked) {
                    if(BongApp.getComponent().getUserManager().getUser().isBind()) {
                        setWxStatus(true);
                    }else{
                        ToastUtils.showToast(getActivity(), getString(R.string.bind_bong_please));
                        wxSwitch.setChecked(false,false);
                    }
                } else {
                    setWxStatus(false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Factory that attaches an empty arguments bundle; the shown code never reads any arguments.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One handler serves all rows. CommonActivity and CommonShareActivity pick the page to host
     * from the "fragment_path" extra.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.rl_balance_goal:
                    Intent goalIntent = new Intent(getActivity(), CommonActivity.class);
                    goalIntent.putExtra("fragment_path", "user_goal");
                    startActivity(goalIntent);
                    break;
                case R.id.rl_wx_rank:
                    // Needs a ticket from the last successful status check; without one the click
                    // is ignored.
                    if (wxRankModel != null && !TextUtils.isEmpty(wxRankModel.getQrTicket())) {
                        gotoWeixin(wxRankModel.getQrTicket());
                    }
                    break;
                case R.id.rl_setup:
                    onUmengEvent("generalset");
                    Intent setupIntent = new Intent(getActivity(), CommonActivity.class);
                    setupIntent.putExtra("fragment_path", "user_setting");
                    startActivity(setupIntent);
                    break;

                // Three views lead to the same profile screen. Request code 104 lets
                // onActivityResult reload the avatar and nickname when that screen returns
                // RESULT_OK.
                case R.id.iv_left_more:
                case R.id.iv_user_img:
                case R.id.rl_user_top:
                    //user informaiton activity with fragment
                    onUmengEvent("myinfo");
                    Intent intent = new Intent(getActivity(), CommonActivity.class);
                    intent.putExtra("fragment_path", "user_profiles");
                    startActivityForResult(intent, 104);
                    break;

                case R.id.rl_feedback: {
                    onUmengEvent("feedback");
                    BongApp.getComponent().getUserManager();
                    String url = TextUtils.equals("international", "prod") ? "https://jinshuju.net/f/hYCxhH"
                            : "http://vendor.example/bugreport";
                    String title = getString(R.string.item_feedback);
                    // getActivity returns null once the fragment is detached, so the intent is
                    // only built while it is attached. The URL and title reach the web view page
                    // as extras.
                    if (isAdded()) {
                        Intent in = new Intent(getActivity(), CommonShareActivity.class);
                        in.putExtra("fragment_path", "web_view");
                        in.putExtra("web_view_url", url);
                        in.putExtra("web_view_title", title);
                        startActivity(in);
                    }
                }
                break;
                // The hidden debug row opens the "timeline" page through CommonShareActivity.
                case R.id.ll_debug_input:
                    CommonShareActivity.launchFromContext(getContext(),"timeline");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends two independent status requests whose responses can arrive in either order; each
     * response updates only its own switch. It is called from onActivityCreated and again from
     * setUserVisibleHint, so the switches follow changes made elsewhere.
     */
    private void checkAuthStatus() {
        //检测微信授权状态
        LoginedParams checkWxParams = new LoginedParams();
        Subscription checkWxSubscription = BongApp.
                getComponent().
                getApi().
                wxStatusCheck(checkWxParams).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("UserCenterFragment", "checkWeixinStatus onError: ", e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        new StringBuilder(" checkWeixinStatus  onNext: model = ").append(model);
                        // On success the model is cached for the rank row click, the switch is set
                        // from its open flag, and if sharing is open a WeChat step sync is
                        // requested. An unsuccessful response or a network error leaves both the
                        // switch and the cache as they were.
                        if (model.success()) {
                            wxRankModel = (WXRankModel) model.getResult();
                            setWxStatusFromModel(wxRankModel);
                            if (wxRankModel != null && wxRankModel.isOpenWx()) {
                                startWxStepSync();
                            }
                        }
                    }
                });
        getCompositeSubscription().add(checkWxSubscription);

        //检测QQ授权状态
        LoginedParams checkQQParams = new LoginedParams();
        Subscription checkQQSubscription = BongApp
                .getComponent()
                .getApi()
                .checkQQStatus(checkQQParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("UserCenterFragment", "onError: ", e);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        if (isAdded()) {
                            if (model.success()) {
                                Status status = (Status) model.getResult();
                                // Only a status string of exactly "1" counts as authorized. A null
                                // status or any other value unchecks the switch, while an
                                // unsuccessful response leaves it unchanged.
                                if (status != null && TextUtils.equals("1", status.getStatus())) {
                                    qqSwitch.setChecked(true, false);
                                } else {
                                    qqSwitch.setChecked(false, false);
                                }
                            }
                        }
                    }
                });
        getCompositeSubscription().add(checkQQSubscription);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setCustomStatusColor(R.color.color_health_detail_background);
        }

        if (isVisibleToUser) {
            checkAuthStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder("onActivityResult: ").append(resultCode).append(", requestCode = ").append(requestCode);
        // 104 is the profile screen started from the click handler; 201 is QQAuthActivity started
        // from the QQ switch.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                loadUserAvatar();
                //设置昵称
                String name = BongApp.getComponent().getUserManager().getUser().getName();
                tvUserNick.setText(name);
            }

        } else if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                // The token is read from the user manager, not from the result intent. Only a
                // RESULT_OK result with auth data present leads to an upload.
                QQAuthData authData = BongApp.getComponent().getUserManager().getQqAuthData();
                if (authData != null) {
                    new StringBuilder("onActivityResult: authData = ").append(authData.toString());
                    // The upload carries the access token, expiry and open id from the auth data,
                    // plus a fixed app id. The refresh token is sent as null.
                    LoginedParams authParams = new LoginedParams();
                    authParams.append("accessToken", authData.getAccess_token());
                    authParams.append("expiresIn", authData.getExpires_in());
                    authParams.append("appId", "YOUR_QQ_APP_ID");
                    authParams.append("openId", authData.getOpenid());
                    authParams.append("refreshToken", null);
                    Subscription authSubscription = BongApp
                            .getComponent()
                            .getApi()
                            .uploadQQAuthInfo(authParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("UserCenterFragment", "onError: ", e);
                                    // If the upload fails or is rejected, the switch returns to
                                    // off because no authorization was stored.
                                    if (isAdded()) {
                                        ToastUtils.showErrorToast(getActivity(), getString(R.string.network_error));
                                        qqSwitch.setChecked(false, false);
                                    }
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    if (isAdded()) {
                                        if (model.success()) {
                                            ToastUtils.showWarningToast(getActivity(), getString(R.string.cancel_qq_bong_share_data));
                                        } else {
                                            ToastUtils.showErrorToast(getActivity(), getString(R.string.open_qq_bong_share_data));
                                            qqSwitch.setChecked(false, false);
                                        }
                                    }
                                }
                            });
                    getCompositeSubscription().add(authSubscription);
                } else {
                    // Missing auth data, like a result other than RESULT_OK below, leaves QQ
                    // sharing switched off.
                    if (isAdded()) {
                        qqSwitch.setChecked(false, false);
                    }
                }
            } else {
                if (isAdded()) {
                    qqSwitch.setChecked(false, false);
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The callback's thread is not relied on, so the bitmap is posted to the UI thread. isAdded is
     * checked before getActivity, which would be null after a detach, and checked again inside the
     * Runnable, because the fragment can detach before the Runnable runs.
     */
    private void loadUserAvatar() {
        BongApp.getComponent().getUserManager().refreshAvatar(new UserManager.AvatarCallback() {
            @Override
            public void onAvatarLoaded(final Bitmap bitmap) {
                if (isAdded())
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                // The small avatar gets a circular crop, the zoom header shows the
                                // full bitmap, and the blur layer is built from it with the value
                                // 20.
                                ivUserImg.setImageBitmap(BitmapUtils.toCircleBitmap(bitmap));
                                ivZoom.setImageBitmap(bitmap);
                                scrollView.setZoomImageBlur(20, bitmap);
                                // Attached after setImageBitmap because it takes the image view's
                                // current drawable.
                                ViewTouchUtils.attachPressFilter(ivUserImg, ivUserImg.getDrawable());
                            }
                        }
                    });
            }
        });
    }

    /**
     * Sends "open" or "close" as the event. A network error or an unsuccessful response shows an
     * error toast and restores the previous position, which is off after a failed open and on
     * after a failed close. A successful close only shows a confirmation. A successful open needs
     * the QR ticket from the result to continue in WeChat.
     */
    private void setWxStatus(final boolean openWxRank) {
        LoginedParams params = new LoginedParams();
        params.append("event", openWxRank ? "open" : "close");
        Subscription setWxSubscription = BongApp.getComponent().getApi()
                .wxStatusSet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("UserCenterFragment", "setWeiXinStatus onError: ", e);
                        if (isAdded()) {
                            if (openWxRank) {
                                ToastUtils.showErrorToast(getActivity(), getString(R.string.open_wx_bong_error));
                                wxSwitch.setChecked(false, false);
                            } else {
                                ToastUtils.showErrorToast(getActivity(), getString(R.string.cancel_wx_bong_error));
                                wxSwitch.setChecked(true, false);
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        new StringBuilder("onNext: model = ").append(model);
                        if (isAdded()) {
                            if (model.success()) {
                                if (openWxRank) {
                                    WxRankInfoModel rankInfo = (WxRankInfoModel) model.getResult();
                                    // Any level of the result may be null. A missing or empty
                                    // ticket counts as a failed open: the switch goes off, a toast
                                    // is shown, and an exception carrying the result is reported
                                    // to Bugly without being thrown.
                                    if (rankInfo != null && rankInfo.getInfo() != null && !TextUtils.isEmpty(rankInfo.getInfo().getQrticket())) {
                                        gotoWeixin(rankInfo.getInfo().getQrticket());
                                    } else {//ticket为空
                                        wxSwitch.setChecked(false, false);
                                        ToastUtils.showToast(getActivity(), getString(R.string.qr_bug));
                                        CrashReport.postCatchedException(new Exception("wechat get ticket error " + rankInfo));
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), getString(R.string.cancel_wx_bong));
                                }
                            } else {
                                if (openWxRank) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.open_wx_bong_error));
                                    wxSwitch.setChecked(false, false);
                                } else {
                                    ToastUtils.showToast(getActivity(), getString(R.string.cancel_wx_bong_error));
                                    wxSwitch.setChecked(true, false);
                                }
                            }
                        }
                    }
                });
        getCompositeSubscription().add(setWxSubscription);
    }

    /**
     * Opens the official account profile in WeChat and passes the server's QR ticket as extMsg. It
     * returns false without doing anything when the fragment is detached. It returns false with an
     * error toast when sendReq reports failure, and true otherwise.
     */
    public boolean gotoWeixin(String qrticket) {

        boolean isSuccess = false;
        if (isAdded()) {
            // 通过weixin 进入我们的官微
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            req.toUserName = "YOUR_WECHAT_ACCOUNT_ID";

            req.profileType = 1;

            req.extMsg = qrticket; // 这里要注意qr_ticket是从服务器获得的
            FragmentActivity activity = getActivity();
            // Created lazily with the activity of the first call and registered once. Later calls
            // reuse it even from other fragment instances.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            isSuccess = wxApi.sendReq(req);
            if (!isSuccess && isAdded()) {
                ToastUtils.showErrorToast(getActivity(), getString(R.string.wechat_pattern));
            }
        }

        return isSuccess;
    }

    /**
     * A null model is treated as sharing closed.
     */
    private void setWxStatusFromModel(WXRankModel wxModel) {
        if (wxModel != null && wxModel.isOpenWx()) {
            wxSwitch.setChecked(true, false);
        } else {
            wxSwitch.setChecked(false, false);
        }
    }

    /**
     * Asks the server to sync WeChat step data. Only an unsuccessful response shows a toast;
     * network errors produce no message.
     */
    private void startWxStepSync() {
        LoginedParams syncParams = new LoginedParams();
        Subscription subscription = BongApp.getComponent().getApi().autoSyncWxSteps(syncParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseModel model) {
                if (isAdded() && !model.success()) {
                    showToast(getString(R.string.wechat_sync_step_error));
                }
            }
        });
        getCompositeSubscription().add(subscription);
    }
}
