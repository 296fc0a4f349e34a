/*
 * Connects RegisterFiveFragment's eight @BindView fields to the views with matching ids in an
 * inflated layout, and clears them again in unbind.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class RegisterFiveFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private RegisterFiveFragment target;

    @UiThread
    public RegisterFiveFragment_ViewBinding(RegisterFiveFragment target, View source) {
        this.target = target;

        // Each lookup is required and typed, and the quoted field name identifies the field when a
        // view is missing or has another type.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", IconTextView.class);
        target.etActivityInput = Utils.findRequiredViewAsType(source, R.id.et_activity_input, "field 'etActivityInput'", TextView.class);
        target.etSportInput = Utils.findRequiredViewAsType(source, R.id.et_sport_input, "field 'etSportInput'", TextView.class);
        target.etSleepInput = Utils.findRequiredViewAsType(source, R.id.et_sleep_input, "field 'etSleepInput'", TextView.class);
        target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
        target.rlSport = Utils.findRequiredViewAsType(source, R.id.rl_sport, "field 'rlSport'", RelativeLayout.class);
        target.rlSleep = Utils.findRequiredViewAsType(source, R.id.rl_sleep, "field 'rlSleep'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call to unbind throws, because the first call cleared the target.
        RegisterFiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the layout's views.
        target.ivClose = null;
        target.etActivityInput = null;
        target.etSportInput = null;
        target.etSleepInput = null;
        target.btnRegisterNext = null;
        target.rlActivity = null;
        target.rlSport = null;
        target.rlSleep = null;
    }
}
