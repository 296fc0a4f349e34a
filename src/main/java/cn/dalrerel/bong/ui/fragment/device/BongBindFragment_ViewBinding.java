/*
 * A Butter Knife binder for BongBindFragment that assigns the search button from the inflated
 * layout and clears it on unbind.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongBindFragment_ViewBinding implements Unbinder {
	private BongBindFragment target;

	@UiThread
	public BongBindFragment_ViewBinding(BongBindFragment target, View source) {
		this.target = target;

		target.btnBongSearch = Utils.findRequiredViewAsType(source, R.id.btn_bong_search, "field 'btnBongSearch'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BongBindFragment target = this.target;
		// After the first unbind, target is null, so a repeated call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.btnBongSearch = null;
	}
}
