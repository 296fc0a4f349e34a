/*
 * Shows a URL taken from the arguments in a WebView created in code and added to a container in
 * the layout. The title comes from the arguments, or from the page when that argument is empty. A
 * WebViewClient shows the progress bar from page start to page finish, while a WebChromeClient
 * moves its progress. The back button steps back through the page history before leaving the
 * screen, and onDestroyView destroys the WebView together with the view.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dalrerel.bong.R;

/**
 * The web page screen of WebViewActivity as a fragment (CommonShareActivity's "web_view" path):
 * the page under the given title, a progress bar while it loads, back through the page history.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by the back listener and onDestroyView; it is null until the
     * first view is created.
     */
    WebView webView;

    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("web_view_url", url);
        args.putString("web_view_title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the activity's web page layout; its share button is hidden on the next lines.
        View root = inflater.inflate(R.layout.activity_webview, container, false);
        final TextView title = (TextView) root.findViewById(R.id.title);
        final ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        root.findViewById(R.id.share).setVisibility(View.INVISIBLE);
        root.findViewById(R.id.back).setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                back();
            }
        });
        // Set before loading, so onReceivedTitle replaces it only when the argument was null or
        // empty.
        title.setText(getArguments().getString("web_view_title"));
        // Built on the application context, so the WebView's context is the application rather
        // than the hosting activity.
        webView = new WebView(getContext().getApplicationContext());
        ((ViewGroup) root.findViewById(R.id.web_view_container)).addView(webView);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let script-driven pages run, and the wide viewport lets a
        // page's viewport meta tag set the layout width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A non-empty argument title is kept; otherwise the first non-empty page title
                // fills the text, and later page titles are ignored because the text is no longer
                // empty.
                if (TextUtils.isEmpty(title.getText()) && !TextUtils.isEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(getArguments().getString("web_view_url"));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A destroyed WebView cannot be used again; onCreateView builds a fresh one whenever the
        // view is recreated.
        webView.destroy();
    }
}
