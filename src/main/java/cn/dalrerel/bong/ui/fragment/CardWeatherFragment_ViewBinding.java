/*
 * Fills the fragment's view fields by looking up each required view by id in the inflated layout
 * and casting it to the field's type, then clears them on unbind. The constructor runs when
 * ButterKnife.bind is called in onCreateView, so the bound fields are set after that call.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class CardWeatherFragment_ViewBinding implements Unbinder {
    private CardWeatherFragment target;

    /**
     * If a view is missing or has the wrong type, findRequiredViewAsType throws, and the
     * description string names the field in the error.
     */
    @UiThread
    public CardWeatherFragment_ViewBinding(CardWeatherFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
        target.citySwitch = Utils.findRequiredViewAsType(source, R.id.switch_style_auto, "field 'citySwitch'", SwitchButton.class);
        target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
        target.rlSelectCity = Utils.findRequiredViewAsType(source, R.id.rl_select_city, "field 'rlSelectCity'", RelativeLayout.class);
        target.smartPushSwitch = Utils.findRequiredViewAsType(source, R.id.smart_push_switch, "field 'smartPushSwitch'", SwitchButton.class);
        target.progressUpdateCity = Utils.findRequiredViewAsType(source, R.id.update_progressBar, "field 'progressUpdateCity'", ProgressBar.class);
        target.tvAutoCity = Utils.findRequiredViewAsType(source, R.id.tv_auto_city, "field 'tvAutoCity'", TextView.class);
    }

    /**
     * Nulls every bound field and drops the target, so the fragment holds no views afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        CardWeatherFragment target = this.target;
        // A second unbind finds the target already cleared and fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.left = null;
        target.citySwitch = null;
        target.tvSelectCity = null;
        target.rlSelectCity = null;
        target.smartPushSwitch = null;
        target.progressUpdateCity = null;
        target.tvAutoCity = null;
    }
}
