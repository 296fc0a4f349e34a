/*
 * Binds a heart rate row's range and date text views by looking each one up in the given row view
 * and assigning them to ViewHolder.tvHeartRange and tvDate. unbind clears both fields and the
 * stored holder. Calling unbind again throws IllegalStateException, since the stored reference is
 * then null.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeartDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HeartDetailAdapter.ViewHolder target;

    @UiThread
    public HeartDetailAdapter$ViewHolder_ViewBinding(HeartDetailAdapter.ViewHolder target, View view) {
        this.target = target;
        target.tvHeartRange = Utils.findRequiredViewAsType(view, 2131690565, "field 'tvHeartRange'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, 2131690566, "field 'tvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartDetailAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting this to null before clearing the fields is what turns a second unbind into the
        // exception above.
        this.target = null;
        target.tvHeartRange = null;
        target.tvDate = null;
    }
}
