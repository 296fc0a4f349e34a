/*
 * A WebView that passes its new vertical scroll offset to a single listener, except when the page
 * is at its top or within one pixel of its bottom.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * [描述]：滚动高度listener的 webview
 */
public class ScrollWebView extends WebView {
  public ScrollWebView(Context context) {
    this(context, null);
  }

  public ScrollWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public interface ScrollChangeListener {
    void onScrolled(int top);
  }

  private ScrollChangeListener mListener;

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // getContentHeight is in CSS pixels, so it is multiplied by the scale to compare it with the
    // visible bottom, getHeight plus scrollY.
    float height = getContentHeight() * getScale();
    int webViewHeight = getHeight() + getScrollY();
    if (Math.abs(height - webViewHeight) < 1) {
      //已经到达底部,不触发加载事件
    } else if (getScrollY() == 0) {
      //已经到达顶部,不触发加载事件
    } else if (mListener != null) {
      // t is the new vertical scroll offset; with no listener set, nothing is reported.
      mListener.onScrolled(t);
    }
  }


  public void setOnScrollChangeListener(ScrollChangeListener listener) {
    this.mListener = listener;
  }
}
