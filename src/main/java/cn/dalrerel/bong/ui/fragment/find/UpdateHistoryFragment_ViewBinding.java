/*
 * Links UpdateHistoryFragment's three @BindView fields to views found by id in the inflated root,
 * and clears them on unbind. ButterKnife.bind(this, root) in the fragment's onCreateView creates
 * the binding.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class UpdateHistoryFragment_ViewBinding implements Unbinder {
    private UpdateHistoryFragment target;

    @UiThread
    public UpdateHistoryFragment_ViewBinding(UpdateHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in the message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", IconTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateHistoryFragment target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.recyclerView = null;
        target.mNoData = null;

        this.target = null;
    }
}
