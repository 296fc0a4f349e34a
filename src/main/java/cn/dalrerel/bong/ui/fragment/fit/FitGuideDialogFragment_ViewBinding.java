/*
 * Fills the five view fields of FitGuideDialogFragment from its inflated layout and clears them
 * again. ButterKnife.bind in onCreateView creates this object. The constructor looks up each id
 * and checks its type, and unbind nulls the fields.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class FitGuideDialogFragment_ViewBinding implements Unbinder {
  private FitGuideDialogFragment target;

  @UiThread
  public FitGuideDialogFragment_ViewBinding(FitGuideDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change fails at bind time.
    target.ivPointOne = Utils.findRequiredViewAsType(source, R.id.iv_point_one, "field 'ivPointOne'", ImageView.class);
    target.ivPointTwo = Utils.findRequiredViewAsType(source, R.id.iv_point_two, "field 'ivPointTwo'", ImageView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iconNext = Utils.findRequiredViewAsType(source, R.id.icon_next, "field 'iconNext'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitGuideDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPointOne = null;
    target.ivPointTwo = null;
    target.tvKnow = null;
    target.viewpager = null;
    target.iconNext = null;
  }
}
