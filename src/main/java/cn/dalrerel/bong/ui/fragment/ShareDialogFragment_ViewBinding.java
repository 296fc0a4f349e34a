/*
 * Binds ShareDialogFragment's five share rows and its close button from the inflated view, and
 * undoes that in unbind. Each lookup fails if the view is missing or is of another type, and the
 * close click reaches onCloseClick through a debouncing listener.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  /**
   * Kept only so that unbind can detach the close listener.
   */
  private View closeView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mShareFriends = Utils.findRequiredViewAsType(source, R.id.share_friends, "field 'mShareFriends'", LinearLayout.class);
    target.mShareFriendsCircle = Utils.findRequiredViewAsType(source, R.id.share_friends_circle, "field 'mShareFriendsCircle'", LinearLayout.class);
    target.mShareWeibo = Utils.findRequiredViewAsType(source, R.id.share_weibo, "field 'mShareWeibo'", LinearLayout.class);
    target.mShareQqFriends = Utils.findRequiredViewAsType(source, R.id.share_qq_friends, "field 'mShareQqFriends'", LinearLayout.class);
    target.mShareQqZone = Utils.findRequiredViewAsType(source, R.id.share_qq_zone, "field 'mShareQqZone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind throws instead of clearing twice, and the target reference is dropped first
    // so the binder stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareFriends = null;
    target.mShareFriendsCircle = null;
    target.mShareWeibo = null;
    target.mShareQqFriends = null;
    target.mShareQqZone = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
