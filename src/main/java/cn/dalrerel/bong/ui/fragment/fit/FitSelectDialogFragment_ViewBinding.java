/*
 * Looks up eight views in an inflated layout, stores them in the matching fields of a
 * FitSelectDialogFragment, and clears them again on unbind. The constructor fills every field from
 * the source view. unbind nulls the same eight fields and drops its own reference to the fragment,
 * so it can run only once.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class FitSelectDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields get filled. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private FitSelectDialogFragment target;

    @UiThread
    public FitSelectDialogFragment_ViewBinding(FitSelectDialogFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the source view with the given type. A missing
        // or mistyped view fails with an error that names the quoted field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llAddNewAccount = Utils.findRequiredViewAsType(source, R.id.ll_add_new_account, "field 'llAddNewAccount'", LinearLayout.class);
        target.tvAddAccount = Utils.findRequiredViewAsType(source, R.id.tv_add_account, "field 'tvAddAccount'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.llHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_history_title, "field 'llHistoryTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitSelectDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llAddNewAccount = null;
        target.tvAddAccount = null;
        target.tvCancel = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvWeight = null;
        target.llHistoryTitle = null;
    }
}
