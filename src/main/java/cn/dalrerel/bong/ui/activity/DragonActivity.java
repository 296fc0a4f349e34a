/*
 * Hosts a WebView that is built in code, placed into a layout container and pointed at the URL
 * from the "web_view_url" extra. Page script reaches a JsBridge registered as "bong_android",
 * which can close the screen or open share dialogs. Share requests build their content through
 * mappers on the main thread and end in a ShareDialogFragment. The page client toggles a progress
 * bar and swaps in a no-data view while the connectivity check fails, and the chrome client
 * reports progress, toasts alerts and asks the user about geolocation. Pause and resume are
 * forwarded to the WebView, and on destroy it is detached and then destroyed.
 */
package cn.dalrerel.bong.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.WebShareModel;
import cn.dalrerel.bong.ui.fragment.ShareDialogFragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.HonorImageMapper;
import unnamed.JsBridgeBase;
import unnamed.PkShareMapper;
import unnamed.PkShareSubscriber;
import unnamed.ShareImageMapper;
import unnamed.ShareResultSubscriber;

public class DragonActivity extends ShareActivity {

    @BindView(R.id.progressbar)
    ProgressBar        mProgressBar;
    @BindView(R.id.webview_holder)
    FrameLayout        mWebViewContainer;
    @BindView(R.id.view_no_data)
    View        mNoData;
    /**
     * Not bound by Butter Knife; onCreate creates it and adds it to mWebViewContainer.
     */
    WebView webView;
    /**
     * Set to the start URL in onCreate and updated to each URL that finishes loading.
     */
    private String            currentUrl;
    /**
     * Set in onCreate; isNetworkAvailable treats a null manager as offline.
     */
    private ConnectivityManager connectivityManager;


    public final class JsBridge extends JsBridgeBase {

        @JavascriptInterface
        public void bongURLShare(String shareData) {
            // Builds a link share from the page's JSON: title, URL and detail come from the page,
            // and the thumbnail is always the app logo. Any parse or dialog error is caught and
            // printed, so malformed data simply shows nothing.
            try {
                WebShareModel model = BongApp.getComponent().getGson().fromJson(shareData, WebShareModel.class);
                ShareDialogFragment.ShareContent shareContent = new ShareDialogFragment.ShareContent();
                shareContent.title = model.getTitle();
                shareContent.url = model.getUrl();
                shareContent.thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
                shareContent.description = model.getDetail();

                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setShareFromType(2);
                shareDialogFragment.setLinkContent(shareContent);
                shareDialogFragment.show(getSupportFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void share(String typeLevel) {
            new StringBuilder("share() called with: typeLevel = [").append(typeLevel).append("]");
            // Expects "type,level", possibly wrapped in quotes: "\"1,3\"" becomes "1,3", giving
            // type 1 and level 3. Fewer than two parts returns silently, non-numeric parts are
            // logged and dropped, and parts after the second are ignored.
            String typeAndLevel = typeLevel.replace("\"", "");
            String[] split = typeAndLevel.split(",");
            if (split.length < 2) {
                return;
            }
            int type, level;
            try {
                type = Integer.parseInt(split[0]);
                level = Integer.parseInt(split[1]);
            } catch (Exception e) {
                Log.e("DragonActivity", "share: ", e);
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // just(null) only triggers the chain; ShareImageMapper works from type and level, and
            // the subscription joins the composite subscription from getCompositeSubscription.
            Subscription subscription = Observable.just(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ShareImageMapper(DragonActivity.this, type, level))
                    .subscribe(new ShareResultSubscriber(fragmentManager));
            getCompositeSubscription().add(subscription);
        }

        @JavascriptInterface
        public void sharePk(String json) {
            new StringBuilder("sharePk() called with: json = [").append(json).append("]");
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The raw JSON string goes to PkShareMapper unchanged, and its result goes to
            // PkShareSubscriber with the fragment manager.
            Subscription subscription = Observable.just(json)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new PkShareMapper(DragonActivity.this))
                    .subscribe(new PkShareSubscriber(fragmentManager));
            getCompositeSubscription().add(subscription);
        }

        @JavascriptInterface
        public void honorshare(String json) {
            new StringBuilder("honershare() called with: json = [").append(json).append("]");
            // Shows an image share only when the mapper produced a non-null bitmap; errors reach
            // onError and show nothing.
            Subscriber subscriber = new Subscriber<Bitmap>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    new StringBuilder("onError() called with: e = [").append(e).append("]");
                }

                @Override
                public void onNext(Bitmap bitmap) {

                    new StringBuilder("onNext() called with: bitmap = [").append(bitmap).append("]");
                    if (bitmap != null) {
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.setBitmap(bitmap);
                        shareDialogFragment.setShareFromType(3);
                        shareDialogFragment.show(getSupportFragmentManager());
                    }
                }
            };
            Observable.just(json)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new HonorImageMapper(DragonActivity.this))
                    .subscribe(subscriber);
        }

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overrides defer to the default WebViewClient behaviour.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            new StringBuilder("onPageStarted() called with: view = [").append(view).append("], url = [").append(url).append("], favicon = [").append(favicon).append("]");
            mProgressBar.setVisibility(View.VISIBLE);
            // Shows the progress bar, and switches to the no-data view when offline unless it is
            // already visible.
            if (!isNetworkAvailable() && mNoData.getVisibility() != View.VISIBLE) {
                showErrorView(true);
            }
        }

        private void showErrorView(boolean show) {
            // INVISIBLE rather than GONE keeps both views' layout space while they swap.
            if (show) {
                mNoData.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            } else {
                mNoData.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            new StringBuilder("onPageFinished() called with: view = [").append(view).append("], url = [").append(url).append("]");
            currentUrl = url;
            // The error view is cleared only when the network is back; the progress bar is hidden
            // either way.
            if (isNetworkAvailable())
                showErrorView(false);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the alert text as a toast and still returns the default handling's result.
            Toast.makeText(DragonActivity.this, message, Toast.LENGTH_SHORT).show();
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The dialog title is the requesting origin. OK grants access, while Cancel or
            // dismissing the dialog denies it; the final false asks WebView not to retain the
            // decision, so the prompt can appear again.
            new AlertDialog.Builder(DragonActivity.this)
                    .setTitle(origin)
                    .setMessage("Allow this page to use your location?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon);
        ButterKnife.bind(this);
        // Built with the application context and held in a container so onDestroy can remove it
        // from the hierarchy before destroying it.
        webView = new WebView(getApplicationContext());
        mWebViewContainer.addView(webView);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        mProgressBar.setVisibility(View.INVISIBLE);

        // Remote content debugging is turned on only on KitKat or later, and only when the app is
        // built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, lets HTTPS pages load HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Registered before loadUrl so the first page already sees the "bong_android" object;
        // interfaces added later apply only from the next load.
        webView.addJavascriptInterface(new JsBridge(), "bong_android");

        Intent intent = getIntent();
        String url = intent.getStringExtra("web_view_url");
        currentUrl = url;
        webView.loadUrl(url);
        applyStatusBarTint(R.color.color_web_title_bar);

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from the layout before destroy() is called on it.
        mWebViewContainer.removeAllViews();
        webView.destroy();
    }


    public final boolean isNetworkAvailable() {
        // Online only if a manager exists and the active network is present, available and
        // connected; it calls getActiveNetworkInfo up to three times.
        return (connectivityManager != null) &&
                (connectivityManager.getActiveNetworkInfo() != null) &&
                (connectivityManager.getActiveNetworkInfo().isAvailable()) &&
                (connectivityManager.getActiveNetworkInfo().isConnected());
    }

}
