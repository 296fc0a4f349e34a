/*
 * Fills HeartMeasureTipFragment's four header fields from its layout and clears them on unbind; a
 * second unbind throws IllegalStateException because the target is already null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class HeartMeasureTipFragment_ViewBinding implements Unbinder {
  private HeartMeasureTipFragment target;

  @UiThread
  public HeartMeasureTipFragment_ViewBinding(HeartMeasureTipFragment target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", IconTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", IconTextView.class);
    // findRequiredView checks only that the view exists, so line accepts any View class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartMeasureTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind fail the null check above.
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.right = null;
    target.line = null;
  }
}
