/*
 * Connects CardAlarmClockFragment to its inflated layout by looking up six required views by id,
 * checking their types and storing them in the fragment's fields. unbind reverses this by clearing
 * the same fields and dropping the fragment reference, so a second unbind fails.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class CardAlarmClockFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings were already cleared.
   */
  private CardAlarmClockFragment target;

  @UiThread
  public CardAlarmClockFragment_ViewBinding(CardAlarmClockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of another type, and the quoted field
    // name appears in that error.
    target.rlCardTop = Utils.findRequiredViewAsType(source, R.id.card_top, "field 'rlCardTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAlarmDesc = Utils.findRequiredViewAsType(source, R.id.alarm_title, "field 'mAlarmDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAlarmClockFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCardTop = null;
    target.recyclerView = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mAlarmDesc = null;
  }
}
