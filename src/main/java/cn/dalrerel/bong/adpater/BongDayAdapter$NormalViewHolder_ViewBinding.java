/*
 * Binds the views of a NormalViewHolder row to its fields on construction and releases them on
 * unbind. Each id is looked up inside the source view, and a missing or mistyped view fails at
 * once. It matches the first-row binding except that there is no time label and mWideDivider is
 * only a plain View. unbind may run once; a second call throws.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

public class BongDayAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. Null after unbind, which is how a repeated unbind is detected.
   */
  private BongDayAdapter.NormalViewHolder target;

  /**
   * Every field is filled before the constructor returns, so the holder's BlockItemView methods
   * can use its views straight away.
   */
  @UiThread
  public BongDayAdapter$NormalViewHolder_ViewBinding(BongDayAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mLeftField = Utils.findRequiredView(source, 2131690519, "field 'mLeftField'");
    // Looked up as a plain View because this row only sets its background colour, unlike the
    // DropView in the first row.
    target.mWideDivider = Utils.findRequiredView(source, 2131690520, "field 'mWideDivider'");
    target.mActivityIcon = Utils.findRequiredViewAsType(source, 2131690192, "field 'mActivityIcon'", IconTextView.class);
    target.mActivityText = Utils.findRequiredViewAsType(source, 2131690522, "field 'mActivityText'", TextView.class);
    target.mDropDown = Utils.findRequiredViewAsType(source, 2131690523, "field 'mDropDown'", IconTextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, 2131690526, "field 'mInfoText'", TextView.class);
    target.mBongItemContent = Utils.findRequiredView(source, 2131690524, "field 'mBongItemContent'");
    target.mBongBlockDetail = Utils.findRequiredViewAsType(source, 2131690525, "field 'mBongBlockDetail'", IconTextView.class);
  }

  /**
   * The target is taken into a local and the member cleared first; calling again raises
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BongDayAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the holder no longer keeps the row layout reachable.
    target.mLeftField = null;
    target.mWideDivider = null;
    target.mActivityIcon = null;
    target.mActivityText = null;
    target.mDropDown = null;
    target.mInfoText = null;
    target.mBongItemContent = null;
    target.mBongBlockDetail = null;
  }
}
