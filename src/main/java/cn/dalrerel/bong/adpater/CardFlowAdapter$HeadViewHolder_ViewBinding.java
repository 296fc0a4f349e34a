/*
 * Binds the header row's two views onto a CardFlowAdapter.HeadViewHolder and clears them again on
 * unbind.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class CardFlowAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private CardFlowAdapter.HeadViewHolder target;

    @UiThread
    public CardFlowAdapter$HeadViewHolder_ViewBinding(CardFlowAdapter.HeadViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // header layout without either view fails at bind time.
        target.setTop = Utils.findRequiredViewAsType(source, R.id.set_topview, "field 'setTop'", RelativeLayout.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_iconun, "field 'redPoint'", IconTextView.class);
    }

    @CallSuper
    public void unbind() {
        CardFlowAdapter.HeadViewHolder target = this.target;
        // Because target is nulled on the first unbind, a second call lands here and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.setTop = null;
            target.redPoint = null;
        }
    }
}
