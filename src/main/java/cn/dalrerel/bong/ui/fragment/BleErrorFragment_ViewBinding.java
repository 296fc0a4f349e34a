/*
 * Attaches BleErrorFragment's confirm and help buttons to onBleConfirm and onBLeStill. Each view
 * is kept so that unbind can detach its listener, and unbind may run only once.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BleErrorFragment_ViewBinding implements Unbinder {
  private BleErrorFragment target;

  private View viewBleConfirm;

  private View viewBleStill;

  @UiThread
  public BleErrorFragment_ViewBinding(final BleErrorFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the string names the target method in that error.
    view = Utils.findRequiredView(source, R.id.ble_confirm, "method 'onBleConfirm'");
    viewBleConfirm = view;
    // The debounced listener ignores a second tap that arrives before the first one is handled, so
    // the dialog is not dismissed twice and the page is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBleConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ble_still_problem, "method 'onBLeStill'");
    viewBleStill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBLeStill(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later taps from reaching the fragment.
    viewBleConfirm.setOnClickListener(null);
    viewBleConfirm = null;
    viewBleStill.setOnClickListener(null);
    viewBleStill = null;
  }
}
