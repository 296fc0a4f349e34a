/*
 * Fills the progress view and description text fields of a LoadingFragment from its inflated
 * layout, and clears both fields on unbind. unbind can run only once: it throws
 * IllegalStateException when the target reference is already cleared.
 */
package cn.dalrerel.bong.ui.fragment.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.PieProgressView;

public class LoadingFragment_ViewBinding implements Unbinder {
    private LoadingFragment target;

    @UiThread
    public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
        this.target = target;

        // The progress view must be a PieProgressView. A missing or mistyped view stops the
        // binding with an error that names the field.
        target.mPieProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mPieProgressView'", PieProgressView.class);
        target.mDescribeText = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPieProgressView = null;
        target.mDescribeText = null;
    }
}
