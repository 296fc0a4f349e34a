/*
 * Assigns BongDialogFragment's four view fields during ButterKnife.bind in onCreateView, before
 * the fragment sets their texts and listeners. unbind nulls them again and may run only once.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongDialogFragment_ViewBinding implements Unbinder {
  private BongDialogFragment target;

  @UiThread
  public BongDialogFragment_ViewBinding(BongDialogFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    // splitLine is used as a plain View, so findRequiredView needs no type; it still throws if the
    // id is absent.
    target.splitLine = Utils.findRequiredView(source, R.id.split_line, "field 'splitLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BongDialogFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.cancel = null;
    target.confirm = null;
    target.splitLine = null;
  }
}
