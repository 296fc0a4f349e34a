/*
 * Hosts the plugin web page inside the app. onCreateView inflates and binds the layout. d(Bundle)
 * then attaches both WebView clients, turns on JavaScript, DOM storage, file access and
 * geolocation, and loads the plugin home URL carrying the current auth token. The WebViewClient
 * shows and hides the progress bar around each page load. The WebChromeClient sets its percentage,
 * copies the page title into mTitle, shows JavaScript alerts as toasts and asks before sharing
 * location. Back presses and the main-list button return to the home page before the parent may
 * handle them.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.auth.AuthToken;
import cn.dalrerel.bong.ui.view.IconTextView;

public class ExtendFragment extends BaseFragment {
    public static final String TAG = ExtendFragment.class.getSimpleName();
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.share)
    IconTextView mShare;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.main_list)
    IconTextView mMainList;

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_extend, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public final void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // The clients are set before loadUrl below, so the first page's start, progress and title
        // callbacks already reach the bar and title.
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        // Starts hidden; onPageStarted makes it visible once a load begins.
        mProgressBar.setVisibility(View.INVISIBLE);
        // Web contents debugging is enabled only for a debuggable build on API 19 or higher, where
        // setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= 19
                && (mWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        // 设置缓存模式,优先使用缓存,没有缓存时从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheEnabled(true);
        // 启用文件访问
        webSettings.setAllowFileAccess(true);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 允许启用DOM Storage
        webSettings.setDomStorageEnabled(true);
        // Pairs with onGeolocationPermissionsShowPrompt below, which asks the user for each
        // requesting origin.
        webSettings.setGeolocationEnabled(true);
        // AuthToken.getToken() is called at load time, and onBackPressed builds the identical URL
        // with its own call; theme is always 1.
        String url = String.format("https://open.vendor.example/v2/plugins?token=%s&theme=%d&client=android", AuthToken.getToken(), 1);
        mWebView.loadUrl(url);
    }

    @Override
    public final void d() {
        super.d();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.main_list)
    public void goMainList(View v) {
        onBackPressed();
    }

    // 不在插件首页时重新加载首页并清空历史,否则交给父类处理
    @Override
    public final boolean onBackPressed() {
        // getUrl can be null before any page has loaded; that case counts as off the home page, so
        // the home URL gets loaded.
        String url = mWebView.getUrl();
        boolean onPluginPage = false;
        if (url != null) {
            // matches must cover the whole URL, so only the home URL itself, or the home URL
            // followed by a non-empty query string, passes. For example, a deeper path such as
            // /plugins/detail fails and triggers a reload.
            if (url.matches("https://open.vendor.example/v2/plugins($|\\?.+)") || url.matches("https://open.vendor.example/v2/plugins($|\\?.+)")) {
                onPluginPage = true;
            }
        }
        if (onPluginPage) {
            return super.onBackPressed();
        } else {
            mWebView.loadUrl(String.format("https://open.vendor.example/v2/plugins?token=%s&theme=%d&client=android", AuthToken.getToken(), 1));
            // Drops the pages visited before this reload from the WebView's back list.
            mWebView.clearHistory();
            // Reports the press as handled here without calling the parent's onBackPressed.
            return true;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes this WebView load every link itself rather than handing it
            // elsewhere.
            return false;
        }


        @Override
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden on finish and shown again in onPageStarted, so the bar is visible while each
            // page loads.
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100, matching ProgressBar's default maximum of 100.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(e(), message, Toast.LENGTH_SHORT).show();
            // super returns false, so the WebView still applies its default alert handling after
            // the toast.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Not cancelable, so the prompt is answered through one of the two buttons.
            new AlertDialog.Builder(e())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument false means the choice is not retained, so the
                            // origin is asked again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            mTitle.setText(title);
        }


    };
}
