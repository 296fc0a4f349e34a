/*
 * Connects the fragment's five annotated view fields to views found by id in the inflated layout,
 * and clears them again. The constructor fills the fields, and unbind nulls both them and the
 * stored target. findRequiredViewAsType fails if an id is missing or has another view type, so the
 * layout must contain all five ids.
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

public class BongBindSuccessFragment_ViewBinding implements Unbinder {
    private BongBindSuccessFragment target;

    @UiThread
    public BongBindSuccessFragment_ViewBinding(BongBindSuccessFragment target, View source) {
        this.target = target;

        target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_title, "field 'tvBindTitle'", TextView.class);
        target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", ImageView.class);
        target.tvAd1 = Utils.findRequiredViewAsType(source, R.id.tv_ad1, "field 'tvAd1'", TextView.class);
        target.tvAd2 = Utils.findRequiredViewAsType(source, R.id.tv_ad2, "field 'tvAd2'", TextView.class);
        target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once. It clears target before nulling the fields, so a second call
        // finds null and throws.
        BongBindSuccessFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBindTitle = null;
        target.ivProductImg = null;
        target.tvAd1 = null;
        target.tvAd2 = null;
        target.btnYes = null;
    }
}
