/*
 * Binds the distance text, heart-rate text and heart-rate container of a BongProExerciseFragment
 * ViewHolder, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProExerciseFragment$ViewHolder_ViewBinding implements Unbinder {
    private BongProExerciseFragment.ViewHolder target;

    @UiThread
    public BongProExerciseFragment$ViewHolder_ViewBinding(BongProExerciseFragment.ViewHolder target, View source) {
        this.target = target;

        target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
        target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.mAverageHeartRate, "field 'mAverageHeartRate'", TextView.class);
        // The container is looked up as a plain View with no type check, unlike the two TextViews
        // above, but it still must exist in the layout.
        target.mHeartPan = Utils.findRequiredView(source, R.id.mHeartPan, "field 'mHeartPan'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BongProExerciseFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDistance = null;
        target.mAverageHeartRate = null;
        target.mHeartPan = null;
    }
}
