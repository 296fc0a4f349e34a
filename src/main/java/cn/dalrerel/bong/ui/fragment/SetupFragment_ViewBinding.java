/*
 * Binds the title bar views of a SetupFragment's root layout into its fields by resource id and
 * clears them on unbind. SetupFragment.onCreateView runs this right after inflating, so the
 * listener it then sets on mTitleRight and the popup built in onViewCreated find non-null views.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class SetupFragment_ViewBinding implements Unbinder {
  private SetupFragment target;

  @UiThread
  public SetupFragment_ViewBinding(SetupFragment target, View source) {
    this.target = target;

    target.mTitleRight = Utils.findRequiredViewAsType(source, 2131689643, "field 'mTitleRight'", IconTextView.class);
    // mTitle is found through the shared R.id.title constant while the others use numeric ids. All
    // five must be present with the stated types, or binding throws.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, 2131689641, "field 'actionBarCommon'", RelativeLayout.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, 2131689646, "field 'iconArrow'", IconTextView.class);
    target.mTitleLinearLayout = Utils.findRequiredViewAsType(source, 2131689645, "field 'mTitleLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupFragment target = this.target;
    // A cleared target marks the bindings as released, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRight = null;
    target.mTitle = null;
    target.actionBarCommon = null;
    target.iconArrow = null;
    target.mTitleLinearLayout = null;
  }
}
