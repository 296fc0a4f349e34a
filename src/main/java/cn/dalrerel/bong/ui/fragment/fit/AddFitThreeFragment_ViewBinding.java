/*
 * Fills the view fields of AddFitThreeFragment for ButterKnife, using ids from com.rqg.common.R.
 * The constructor looks up and casts each view in the inflated root, and unbind sets the fields
 * back to null.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.VerticalRulerView;

import com.rqg.common.R;

public class AddFitThreeFragment_ViewBinding implements Unbinder {
  private AddFitThreeFragment target;

  @UiThread
  public AddFitThreeFragment_ViewBinding(AddFitThreeFragment target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The height ruler must be a VerticalRulerView, or the lookup fails and names this field.
    target.verticalRulerView = Utils.findRequiredViewAsType(source, R.id.vr_fit_height, "field 'verticalRulerView'", VerticalRulerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_fit_end, "field 'btnAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFitThreeFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.title = null;
    target.verticalRulerView = null;
    target.btnAdd = null;
  }
}
