/*
 * Binds the save and repeat buttons of FitDialogFragment by their ids, and clears them on unbind.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class FitDialogFragment_ViewBinding implements Unbinder {
    private FitDialogFragment target;

    @UiThread
    public FitDialogFragment_ViewBinding(FitDialogFragment target, View source) {
        this.target = target;

        // A lookup fails when either id is missing from the source view or does not belong to a
        // TextView.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitDialogFragment target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.tvRepeat = null;
    }
}
