/*
 * On back, closes the web screen when the current page is the bububao score URL, in either encoded
 * or plain form, and otherwise defers to WebViewActivity.
 */
package cn.dalrerel.bong.ui.activity;

public class BububaoWebActivity extends WebViewActivity {
    @Override
    public void onBackPressed() {
        String url = webView.getUrl();

        if (url != null && (url.contains("index.php?r=bububao%2Fscore") || url.contains("index.php?r=bububao/score"))) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
