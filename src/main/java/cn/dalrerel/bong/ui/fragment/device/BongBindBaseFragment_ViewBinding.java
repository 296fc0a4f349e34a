/*
 * A Butter Knife binder: it looks up the six views of BongBindBaseFragment in the inflated layout
 * and assigns them to its fields, and unbind nulls those fields again.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongBindBaseFragment_ViewBinding implements Unbinder {
	private BongBindBaseFragment target;

	@UiThread
	public BongBindBaseFragment_ViewBinding(BongBindBaseFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type; the
		// quoted field name appears in that message.
		target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_title, "field 'tvBindTitle'", TextView.class);
		target.tvIsEnsure = Utils.findRequiredViewAsType(source, R.id.tv_is_ensure, "field 'tvIsEnsure'", TextView.class);
		target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", TextView.class);
		target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", TextView.class);
		target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
		target.ivBongxShock = Utils.findRequiredViewAsType(source, R.id.iv_bongx_shock, "field 'ivBongxShock'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BongBindBaseFragment target = this.target;
		// Clearing target first makes a second unbind throw rather than silently run twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBindTitle = null;
		target.tvIsEnsure = null;
		target.btnNo = null;
		target.btnYes = null;
		target.ivProductImg = null;
		target.ivBongxShock = null;
	}
}
