/*
 * Links YanXiSuoFragment's back, recyclerView and mNoData fields to views found by id in the
 * inflated root, and clears them on unbind. ButterKnife.bind(this, root) in onCreateView creates
 * it.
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

public class YanXiSuoFragment_ViewBinding implements Unbinder {
    private YanXiSuoFragment target;

    @UiThread
    public YanXiSuoFragment_ViewBinding(YanXiSuoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // field name appears in the error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", IconTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    }

    @Override
    @CallSuper
    public void unbind() {
        YanXiSuoFragment target = this.target;
        // Setting target to null at the end makes a second unbind call throw rather than clear the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.recyclerView = null;
        target.mNoData = null;

        this.target = null;
    }
}
