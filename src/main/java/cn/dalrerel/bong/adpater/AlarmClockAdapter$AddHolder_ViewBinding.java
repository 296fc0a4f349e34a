/*
 * Connects the single add button of AlarmClockAdapter.AddHolder to its view by id and releases it
 * in unbind.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class AlarmClockAdapter$AddHolder_ViewBinding implements Unbinder {
    private AlarmClockAdapter.AddHolder target;

    @UiThread
    public AlarmClockAdapter$AddHolder_ViewBinding(AlarmClockAdapter.AddHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a Button. The quoted field name is used
        // in that error message.
        target.btnValue = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnValue'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmClockAdapter.AddHolder target = this.target;
        // A second unbind call throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnValue = null;
    }
}
