/*
 * ButterKnife view binding for AddFitTwoFragment: the constructor looks up four views in the
 * inflated layout by id and assigns them to the fragment's fields. It fails if a view is missing
 * or has the wrong type. unbind clears those fields and drops the fragment reference, so a binding
 * can be cleared only once.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.VerticalRulerView;

import com.rqg.common.R;

public class AddFitTwoFragment_ViewBinding implements Unbinder {
    private AddFitTwoFragment target;

    @UiThread
    public AddFitTwoFragment_ViewBinding(AddFitTwoFragment target, View source) {
        this.target = target;

        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'titleLeft'", IconTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.verticalRulerView = Utils.findRequiredViewAsType(source, R.id.vertical_ruler_view, "field 'verticalRulerView'", VerticalRulerView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddFitTwoFragment target = this.target;
        // A second unbind call throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to views after its view is
        // destroyed.
        target.titleLeft = null;
        target.title = null;
        target.verticalRulerView = null;
        target.btnAdd = null;
    }
}
