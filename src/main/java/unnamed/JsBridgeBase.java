/*
 * Exposes event tracking and an encrypted plugin token to WebView JavaScript through
 * @JavascriptInterface methods shared by subclasses.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public abstract class JsBridgeBase {
    @JavascriptInterface
    public void onUmengEvent(String event) {
        EventTracker.trackEvent(event);
    }

    @JavascriptInterface
    public String getToken() {
        return SecurityUtils.encryptPluginToken();
    }
}
