/*
 * Connects AppUpdateFragment's annotated fields to views in its inflated layout. The constructor
 * finds each id and casts the view to the field's type, failing with the field name in the message
 * if a view is absent. unbind clears every field and the target, so the fragment stops holding its
 * old views.
 */
package cn.dalrerel.bong.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class AppUpdateFragment_ViewBinding implements Unbinder {
    private AppUpdateFragment target;

    @UiThread
    public AppUpdateFragment_ViewBinding(AppUpdateFragment target, View source) {
        this.target = target;

        target.mNewVersionCode = Utils.findRequiredViewAsType(source, R.id
                .update_new_version_code, "field 'mNewVersionCode'", TextView.class);
        target.mUpdateContent = Utils.findRequiredViewAsType(source, R.id.update_content,
                "field 'mUpdateContent'", TextView.class);
        target.mNextTime = Utils.findRequiredViewAsType(source, R.id.next_time, "field " +
                "'mNextTime'", TextView.class);
        target.mUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'mUpdate'",
                TextView.class);
        target.mIgnoreVersion = Utils.findRequiredViewAsType(source, R.id.ignore_this_verison,
                "field 'mIgnoreVersion'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppUpdateFragment target = this.target;
        // A second unbind throws, which is why AppUpdateFragment nulls its unbinder after calling
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewVersionCode = null;
        target.mUpdateContent = null;
        target.mNextTime = null;
        target.mUpdate = null;
        target.mIgnoreVersion = null;
    }
}
