/*
 * Binds the recycler view and the add button of FitAccountSelectFragment by their ids for
 * ButterKnife, and clears them again on unbind.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class FitAccountSelectFragment_ViewBinding implements Unbinder {
    private FitAccountSelectFragment target;

    @UiThread
    public FitAccountSelectFragment_ViewBinding(FitAccountSelectFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type, and names the
        // field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitAccountSelectFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnAdd = null;
    }
}
