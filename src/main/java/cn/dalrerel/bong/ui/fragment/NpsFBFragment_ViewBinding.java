/*
 * Wires NpsFBFragment to its inflated layout. It looks up the title, advice field, cancel and
 * confirm views by id, assigns them to the fragment's fields, and routes taps on cancel and
 * confirm to onCancel and onConfirm. unbind reverses all of this, and may be called only once.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class NpsFBFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private NpsFBFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public NpsFBFragment_ViewBinding(final NpsFBFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another class makes the lookup fail with a message naming the
    // field.
    target.mNpsTitle = Utils.findRequiredViewAsType(source, R.id.nps_title, "field 'mNpsTitle'", TextView.class);
    target.mNpsAdvice = Utils.findRequiredViewAsType(source, R.id.nps_advice_content, "field 'mNpsAdvice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nps_cancle, "field 'mCancel' and method 'onCancel'");
    target.mCancel = Utils.castView(view, R.id.nps_cancle, "field 'mCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nps_confirm, "field 'mConfirm' and method 'onConfirm'");
    target.mConfirm = Utils.castView(view, R.id.nps_confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onConfirm takes no View, so the clicked view is not passed on.
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NpsFBFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNpsTitle = null;
    target.mNpsAdvice = null;
    target.mCancel = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
