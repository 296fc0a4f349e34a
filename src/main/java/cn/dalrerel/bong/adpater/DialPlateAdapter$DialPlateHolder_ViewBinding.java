/*
 * Binds a DialPlateHolder's divider, dial image and container fields by looking each one up in the
 * given row view, and clears them again on unbind. The binding keeps the holder until unbind runs.
 * A second unbind finds that reference already null and throws IllegalStateException, so unbind
 * must be called at most once per binding.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialPlateAdapter$DialPlateHolder_ViewBinding implements Unbinder {
    private DialPlateAdapter.DialPlateHolder holder;

    @UiThread
    public DialPlateAdapter$DialPlateHolder_ViewBinding(DialPlateAdapter.DialPlateHolder holder, View view) {
        this.holder = holder;
        // findRequiredView fails at bind time if the view id is missing from the row, so a layout
        // without one of these views is caught immediately rather than at first use.
        holder.mDivider = Utils.findRequiredView(view, 2131689697, "field 'mDivider'");
        holder.mDialPlate = Utils.findRequiredViewAsType(view, 2131690210, "field 'mDialPlate'", ImageView.class);
        holder.mContainer = Utils.findRequiredView(view, 2131689660, "field 'mContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DialPlateAdapter.DialPlateHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder reference before clearing its fields is what makes any later unbind
        // fail at the null check above.
        this.holder = null;
        holder.mDivider = null;
        holder.mDialPlate = null;
        holder.mContainer = null;
    }
}
