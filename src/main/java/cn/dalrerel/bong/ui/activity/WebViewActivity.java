package cn.dalrerel.bong.ui.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.LinkShareModel;
import cn.dalrerel.bong.model.WebShareModel;
import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rqg.common.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DensityUtil;
import unnamed.JsBridgeBase;

public class WebViewActivity extends ShareActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    IconTextView mShare;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.back)
    IconTextView mBack;
    @BindView(R.id.main_content)
    FrameLayout mMainContent;
    @BindView(R.id.web_view_container)
    FrameLayout mWebViewContainer;
    @BindView(R.id.no_data)
    View mNoData;

    /**
     * Created in code with the application context rather than inflated, then placed in
     * mWebViewContainer; onDestroy removes it from the container before destroying it.
     */
    WebView webView;
    /**
     * Starts as the web_view_url extra and is overwritten in onPageFinished, so link and coupon
     * shares use the page the user last finished loading.
     */
    String url;

    /**
     * When true the share button shares shareLinkModel as a link; when false it shares a bitmap of
     * the page.
     */
    private boolean isShareLink = false;
    /**
     * From the share_link_model extra and may be null, in which case the link share uses the
     * default title string; onReceivedTitle can replace its title.
     */
    LinkShareModel shareLinkModel;

    /**
     * Set in onCreate; isNetworkAvailable treats a null manager as offline.
     */
    private ConnectivityManager connectivityManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);


        webView = new WebView(getApplicationContext());
        mWebViewContainer.addView(webView);

        connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        mProgressBar.setVisibility(View.INVISIBLE);

        // Remote debugging of page content is turned on only from KitKat on and only when the app
        // is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebSettings settings = webView.getSettings();
        // Caching is disabled, so each load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);

        //set js function
        webView.addJavascriptInterface(new JsBridge(),
                "androidbongURLShare");


        url = getIntent().getStringExtra("web_view_url");

        webView.loadUrl(url);

        // web_view_share defaults to true, so the share button is hidden only when the caller
        // passes false.
        if (!getIntent().getBooleanExtra("web_view_share", true)) {
            mShare.setVisibility(View.INVISIBLE);
        }


        if (getIntent() != null) {
            // is_share_link defaults to false, so without it the share button captures the page as
            // an image.
            isShareLink = getIntent().getBooleanExtra("is_share_link", false);
            shareLinkModel = (LinkShareModel) getIntent().getSerializableExtra("share_link_model");
        }
        mBack.setVisibility(View.VISIBLE);
        applyStatusBarTint(R.color.colorGradientBegin);
    }

    @OnClick(R.id.back)
    public void goMainList(View v) {
        onBackPressed();
    }

    @OnClick(R.id.share)
    public void onShareClick(View v) {
        if (isShareLink) {
            // The model's icon is loaded synchronously on an io thread and delivered to the main
            // thread, where the dialog is built; the subscription is added to
            // getCompositeSubscription().
            Subscription subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    subscriber.onStart();
                    subscriber.onNext(shareLinkModel != null ?
                            ImageLoader.getInstance().loadImageSync(shareLinkModel.getIcon()) : null);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("WebViewActivity", "onError ", e);
                            // A failed icon load still shows the dialog by falling through to
                            // onNext with a null bitmap.
                            onNext(null);
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            ShareDialogFragment.ShareContent shareContent = new ShareDialogFragment.ShareContent();
                            if (shareLinkModel != null) {
                                shareContent.title = shareLinkModel.getTitle();
                                shareContent.url = shareLinkModel.getUrl();
                                // A null bitmap, whether from a failed load or no icon, is
                                // replaced by the launcher icon.
                                shareContent.thumbnail = bitmap == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher) : bitmap;
                                shareContent.description = shareLinkModel.getContent();
                            } else {
                                // Without a model, the current url is shared and the default title
                                // string serves as both title and description.
                                shareContent.title = getResources().getString(R.string.web_activity_title_default);
                                shareContent.url = url;
                                shareContent.thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                shareContent.description = getResources().getString(R.string.web_activity_title_default);
                            }
                            ShareDialogFragment dialogFragment = new ShareDialogFragment();
                            dialogFragment.setShareFromType(2);
                            dialogFragment.setLinkContent(shareContent);
                            dialogFragment.show(getSupportFragmentManager(), null);
                        }
                    });
            getCompositeSubscription().add(subscription);
        } else {
            // Subscribed on the main thread because it draws the WebView; the bitmap is the view's
            // width by getContentHeight, which is in CSS pixels and is converted by
            // DensityUtil.toPixels, so the whole page is captured, not only the visible part.
            Subscription subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    subscriber.onStart();
                    final Bitmap bitmap = Bitmap.createBitmap(
                            webView.getWidth(),
                            (int) DensityUtil.toPixels(WebViewActivity.this, webView.getContentHeight()),
                            Bitmap.Config.ARGB_8888);

                    Canvas can = new Canvas(bitmap);
                    webView.draw(can);
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the link branch, an error here is only logged and no dialog
                            // appears.
                            Log.e("WebViewActivity", "onError ", e);
                        }


                        @Override
                        public void onNext(Bitmap bitmap) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            sharePic(bitmap, fragmentManager);

                        }
                    });
            getCompositeSubscription().add(subscription);
        }
    }

    /**
     * Caps the shared bitmap at 1920 pixels high, keeping the aspect ratio.
     */
    private void sharePic(Bitmap bitmap, FragmentManager fragmentManager) {
        Log.d("WebViewActivity", "sharePic() called with: " + "bitmap = [" + bitmap + "], fragmentManager = [" + fragmentManager + "]");
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        if (bitmap.getHeight() > 1920) {
            Log.d("WebViewActivity", "sharePic bitmap height more than maxHeight, h:" +  bitmap.getHeight());
            int width = bitmap.getWidth();
            // Integer arithmetic: a 1080x4000 capture gives 1920*1080/4000 = 518, so it becomes
            // 518x1920, and the original is recycled and replaced.
            int scaledWidth = 1920 * width / bitmap.getHeight();
            Bitmap scaledBitmap =  Bitmap.createScaledBitmap(bitmap, scaledWidth, 1920, true);
            bitmap.recycle();
            bitmap = scaledBitmap;
        }
        // No share-from type is set here, unlike the link and coupon shares, which set type 2.
        shareDialogFragment.setBitmap(bitmap);
        shareDialogFragment.show(fragmentManager);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("bong://coupon?")) {
                try {
                    String[] params = URLDecoder.decode(url, "utf-8").split("\\?")[1].split("&");
                    String title = params[0].split("=")[1];
                    String content = params[1].split("=")[1];
                    Log.d("WebViewActivity", "shareCoupon: " + title + "  " + content);
                    ShareDialogFragment fragment = new ShareDialogFragment();
                    fragment.setShareFromType(2);
                    ShareDialogFragment.ShareContent shareContent = new ShareDialogFragment.ShareContent();
                    shareContent.title = title;
                    shareContent.url = WebViewActivity.this.url;
                    shareContent.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.share_coupon);
                    shareContent.description = content;
                    fragment.setLinkContent(shareContent);
                    fragment.show(getSupportFragmentManager(), null);
                } catch (UnsupportedEncodingException e) {
                    Log.e("WebViewActivity", "shareCoupon: ", e);
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.e("WebViewActivity", "shareCoupon: ", e);
                }
                // True is returned even when parsing fails, so the WebView never navigates to a
                // coupon url.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebViewActivity", "onPageStarted() called with: " + "view = [" + view + "], url = [" + url + "], favicon = [" + favicon + "]");
            // The placeholder is switched on when a load starts offline, and only if it is not
            // already visible.
            mProgressBar.setVisibility(View.VISIBLE);
            if (!isNetworkAvailable() && mNoData.getVisibility() != View.VISIBLE) {
                setNoDataVisible(true);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebViewActivity", "onPageFinished() called with: " + "view = [" + view + "], url = [" + url + "]");
            // The finished url, including any redirect target, is stored for later shares.
            WebViewActivity.this.url = url;
            // The placeholder is hidden only once the network is back; a page finishing offline
            // leaves it up.
            if (isNetworkAvailable()) {
                setNoDataVisible(false);
            }
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        // Swaps visibility between the placeholder and the WebView; INVISIBLE keeps the WebView's
        // layout size.
        private void setNoDataVisible(boolean shouldVisible) {
            if (shouldVisible) {
                mNoData.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                mNoData.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }

    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Empty titles are ignored, so the bar keeps its previous text.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
                // A model whose title is exactly bong takes the page title, which a later link
                // share then uses.
                if (shareLinkModel != null && TextUtils.equals(shareLinkModel.getTitle(), "bong")) {
                    shareLinkModel.setTitle(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(WebViewActivity.this, message, Toast.LENGTH_SHORT).show();
            // The toast shows the message, and the default alert handling still runs afterwards.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only to https origins, and the decision is not retained, so
            // the page is asked again next time.
            callback.invoke(origin, isSecureOrigin(origin), false);
        }

        private boolean isSecureOrigin(String origin) {
            // A null origin or any scheme other than https counts as insecure.
            return origin != null && "https".equalsIgnoreCase(Uri.parse(origin).getScheme());
        }
    };


    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebViewContainer.removeAllViews();
        webView.destroy();
    }

    /**
     * All four checks must pass: a manager, an active network, and that network both available and
     * connected; getActiveNetworkInfo is called again for each check.
     */
    public final boolean isNetworkAvailable() {
        return connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Registered under the name androidbongURLShare for page script; WebView calls these methods
     * on its own bridge thread, not the main thread.
     */
    public final class JsBridge extends JsBridgeBase {

        /**
         * 与网页关闭本页面的js对应
         */
        @JavascriptInterface
        public final void close() {
            WebViewActivity.this.finish();
        }

        /**
         * 与网页分享活动链接的js对应
         */
        @JavascriptInterface
        public final void bongURLShare(String shareModel) {
            try {
                // The JSON is parsed with the app's Gson into WebShareModel, whose title, url and
                // detail fill the share content; any exception, such as from malformed JSON, is
                // printed and no dialog is shown.
                WebShareModel model = BongApp.getComponent().getGson().fromJson(shareModel, WebShareModel.class);
                ShareDialogFragment.ShareContent shareContent = new ShareDialogFragment.ShareContent();
                shareContent.title = model.getTitle();
                shareContent.url = model.getUrl();
                shareContent.thumbnail = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                shareContent.description = model.getDetail();
                ShareDialogFragment fragment = new ShareDialogFragment();
                fragment.setShareFromType(2);
                fragment.setLinkContent(shareContent);
                fragment.show(getSupportFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
