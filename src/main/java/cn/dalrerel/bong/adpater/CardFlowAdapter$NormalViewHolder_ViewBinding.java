/*
 * Binds the six views of a card row onto a CardFlowAdapter.NormalViewHolder and releases them on
 * unbind. The holder's fields are only usable between construction and unbind.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

import com.kyleduo.switchbutton.SwitchButton;

public class CardFlowAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private CardFlowAdapter.NormalViewHolder target;

    @UiThread
    public CardFlowAdapter$NormalViewHolder_ViewBinding(CardFlowAdapter.NormalViewHolder target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong class throws at bind time
        // instead of leaving a null field that fails later.
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'tvCardTitle'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field \'switchButton\'", SwitchButton.class);
        target.ivCardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'ivCardImg'", ImageView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'tvDescribe'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.ivLeftMore = Utils.findRequiredViewAsType(source, R.id.iv_left_more, "field 'ivLeftMore'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        CardFlowAdapter.NormalViewHolder target = this.target;
        // A repeated unbind throws, since the first call has already set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is dropped before the fields are cleared, so any later unbind takes the error
            // branch above.
            this.target = null;
            target.tvCardTitle = null;
            target.switchButton = null;
            target.ivCardImg = null;
            target.tvDescribe = null;
            target.container = null;
            target.ivLeftMore = null;
        }
    }
}
