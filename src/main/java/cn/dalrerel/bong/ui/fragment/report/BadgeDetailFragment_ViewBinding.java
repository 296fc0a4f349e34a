/*
 * Binds the badge dialog's eight views. The constructor looks up both images, the name and
 * description texts, the three custom texts and the custom row by id, and casts each to its
 * declared type; unbind nulls them all. Every lookup is required, so the dialog layout must
 * contain each of these ids or binding fails.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BadgeDetailFragment_ViewBinding implements Unbinder {
  private BadgeDetailFragment target;

  @UiThread
  public BadgeDetailFragment_ViewBinding(BadgeDetailFragment target, View source) {
    this.target = target;

    target.ivBadgeBg = Utils.findRequiredViewAsType(source, R.id.ivBadgeBg, "field 'ivBadgeBg'", ImageView.class);
    target.ivBadgeImg = Utils.findRequiredViewAsType(source, R.id.ivBadgeImg, "field 'ivBadgeImg'", ImageView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tvBadgeName, "field 'tvBadgeName'", TextView.class);
    target.tvBadgeDescribe = Utils.findRequiredViewAsType(source, R.id.tvBadgeDescribe, "field 'tvBadgeDescribe'", TextView.class);
    target.tvCustomKeep = Utils.findRequiredViewAsType(source, R.id.tvCustomKeep, "field 'tvCustomKeep'", TextView.class);
    target.tvCustomType = Utils.findRequiredViewAsType(source, R.id.tvCustomType, "field 'tvCustomType'", TextView.class);
    target.tvCustomDay = Utils.findRequiredViewAsType(source, R.id.tvCustomDay, "field 'tvCustomDay'", TextView.class);
    target.llCustom = Utils.findRequiredViewAsType(source, R.id.llCustom, "field 'llCustom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeDetailFragment target = this.target;
    // Unbinding twice throws. Clearing target first drops the link to the fragment, and it also
    // lets a later unbind detect that the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBadgeBg = null;
    target.ivBadgeImg = null;
    target.tvBadgeName = null;
    target.tvBadgeDescribe = null;
    target.tvCustomKeep = null;
    target.tvCustomType = null;
    target.tvCustomDay = null;
    target.llCustom = null;
  }
}
