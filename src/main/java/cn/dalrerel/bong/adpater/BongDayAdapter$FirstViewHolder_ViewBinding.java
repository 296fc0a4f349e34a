/*
 * Wires each view of a FirstViewHolder row to the holder's fields when constructed, and clears
 * those fields again in unbind. The constructor looks up every id inside the given source view
 * through ButterKnife's Utils. If a required view is missing or has the wrong class, the lookup
 * fails there instead of leaving a null field. This row binds mTime and types mWideDivider as
 * DropView, which the normal row does not. unbind nulls every field once and rejects a second
 * call.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.DropView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class BongDayAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind; null afterwards marks the binding as
   * already cleared.
   */
  private BongDayAdapter.FirstViewHolder target;

  /**
   * Each quoted description names the field in the error raised when its id cannot be found under
   * source, which makes layout mismatches easy to trace.
   */
  @UiThread
  public BongDayAdapter$FirstViewHolder_ViewBinding(BongDayAdapter.FirstViewHolder target,
      View source) {
    this.target = target;

    target.mLeftField = Utils.findRequiredView(source, 2131690519, "field 'mLeftField'");
    target.mWideDivider = Utils.findRequiredViewAsType(source, 2131690520, "field 'mWideDivider'", DropView.class);
    // mTime is the only view here looked up through a named R.id constant; it is what
    // onBindViewHolder fills with the block's end time.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mActivityIcon = Utils.findRequiredViewAsType(source, 2131690192, "field 'mActivityIcon'", IconTextView.class);
    target.mActivityText = Utils.findRequiredViewAsType(source, 2131690522, "field 'mActivityText'", TextView.class);
    target.mDropDown = Utils.findRequiredViewAsType(source, 2131690523, "field 'mDropDown'", IconTextView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, 2131690526, "field 'mInfoText'", TextView.class);
    target.mBongItemContent = Utils.findRequiredView(source, 2131690524, "field 'mBongItemContent'");
    target.mBongBlockDetail = Utils.findRequiredViewAsType(source, 2131690525, "field 'mBongBlockDetail'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongDayAdapter.FirstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the inflated layout be released even if the holder lives
    // on.
    target.mLeftField = null;
    target.mWideDivider = null;
    target.mTime = null;
    target.mActivityIcon = null;
    target.mActivityText = null;
    target.mDropDown = null;
    target.mInfoText = null;
    target.mBongItemContent = null;
    target.mBongBlockDetail = null;
  }
}
