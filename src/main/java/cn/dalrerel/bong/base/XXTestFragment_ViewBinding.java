/*
 * Binds XXTestFragment to its inflated layout in ButterKnife's generated style. The constructor
 * looks up views by id, assigns poiKey and attaches debouncing click listeners to four buttons.
 * Each listener forwards to the matching fragment method. unbind removes the listeners and drops
 * every reference, and may run only once. A required id missing from the layout makes the
 * constructor throw, with a message naming the field or method.
 */
package cn.dalrerel.bong.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class XXTestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind to mark the bindings as cleared.
   */
  private XXTestFragment target;

  private View locationStartView;
  private View locationStopView;
  private View poiStartView;
  private View poiMoreView;

  @UiThread
  public XXTestFragment_ViewBinding(final XXTestFragment target, View source) {
    this.target = target;

    // Also checks that the found view is an EditText before assigning it.
    target.poiKey = Utils.findRequiredViewAsType(source, R.id.poi_edit, "field 'poiKey'", EditText.class);
    locationStartView = Utils.findRequiredView(source, R.id.location_start, "method 'onLocationStart'");
    // The debouncing listener filters out rapid repeat clicks before calling the fragment.
    locationStartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLocationStart();
      }
    });
    locationStopView = Utils.findRequiredView(source, R.id.location_stop, "method 'onLocationStop'");
    locationStopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLocationStop();
      }
    });
    poiStartView = Utils.findRequiredView(source, R.id.poi_start, "method 'poiStart'");
    poiStartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.poiStart();
      }
    });
    poiMoreView = Utils.findRequiredView(source, R.id.poi_more, "method 'poiMore'");
    poiMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.poiMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XXTestFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so any later call fails the check above.
    this.target = null;

    target.poiKey = null;

    // Removing listeners stops the views from keeping the fragment reachable after unbinding.
    locationStartView.setOnClickListener(null);
    locationStartView = null;
    locationStopView.setOnClickListener(null);
    locationStopView = null;
    poiStartView.setOnClickListener(null);
    poiStartView = null;
    poiMoreView.setOnClickListener(null);
    poiMoreView = null;
  }
}
