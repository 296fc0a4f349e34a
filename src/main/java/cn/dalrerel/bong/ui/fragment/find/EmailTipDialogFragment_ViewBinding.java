/*
 * Looks up the required next_step view as a TextView for EmailTipDialogFragment. unbind clears
 * that field and the target, and throws IllegalStateException if called a second time.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class EmailTipDialogFragment_ViewBinding implements Unbinder {
  private EmailTipDialogFragment target;

  @UiThread
  public EmailTipDialogFragment_ViewBinding(EmailTipDialogFragment target, View source) {
    this.target = target;

    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailTipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStep = null;
  }
}
