/*
 * ButterKnife binding for ResetPwdOneFragment, used by ButterKnife.bind in its onCreateView. The
 * constructor, which must run on the UI thread, looks up each of the seven views by id in the
 * inflated layout and casts it to the field's type; a missing view or a wrong type makes the
 * lookup throw. unbind sets the same fields back to null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class ResetPwdOneFragment_ViewBinding implements Unbinder {
    private ResetPwdOneFragment target;

    @UiThread
    public ResetPwdOneFragment_ViewBinding(ResetPwdOneFragment target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", IconTextView.class);
        target.tlArea = Utils.findRequiredViewAsType(source, R.id.tl_area, "field 'tlArea'", RelativeLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.btnSendcode = Utils.findRequiredViewAsType(source, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
        target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdOneFragment target = this.target;
        // Target is cleared on the first unbind, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so afterwards this binding holds no
        // reference to the fragment.
        this.target = null;

        target.ivClose = null;
        target.tlArea = null;
        target.etPhone = null;
        target.btnSendcode = null;
        target.etYzm = null;
        target.btnRegisterNext = null;
        target.tvCountry = null;
    }
}
