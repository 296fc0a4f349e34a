/*
 * Binds HeaderViewHolder's single range text view by looking it up in the given header view and
 * assigning it to tvHeartRange. unbind clears that field and the stored holder. A second unbind
 * throws IllegalStateException because the stored reference is already null.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private HeartDetailAdapter.HeaderViewHolder target;

    @UiThread
    public HeartDetailAdapter$HeaderViewHolder_ViewBinding(HeartDetailAdapter.HeaderViewHolder target, View view) {
        this.target = target;
        target.tvHeartRange = Utils.findRequiredViewAsType(view, 2131690565, "field 'tvHeartRange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartDetailAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any repeated unbind fail at the check above.
        this.target = null;
        target.tvHeartRange = null;
    }
}
