/*
 * Assigns a WatchViewHolder's five view fields from its item view by id, and unbind sets them back
 * to null. mCover and mCurrent are fetched as plain View without a type check, while the other
 * three are checked against their classes. No listeners are attached here. A second unbind throws
 * because target is cleared on the first.
 */
package cn.dalrerel.bong.setting.nx2.plate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.WatchLoading;

import com.rqg.common.R;

public class PlateAdapter$WatchViewHolder_ViewBinding implements Unbinder {
    private PlateAdapter.WatchViewHolder target;

    @UiThread
    public PlateAdapter$WatchViewHolder_ViewBinding(PlateAdapter.WatchViewHolder target, View source) {
        this.target = target;
        target.mWatchImg = Utils.findRequiredViewAsType(source, R.id.iv_watch_img, "field 'mWatchImg'", ImageView.class);
        target.mPlateName = Utils.findRequiredViewAsType(source, R.id.tv_plate_name, "field 'mPlateName'", TextView.class);
        target.mCover = Utils.findRequiredView(source, R.id.d2_plate_cover, "field 'mCover'");
        target.mCurrent = Utils.findRequiredView(source, R.id.d2_plate_current, "field 'mCurrent'");
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoading'", WatchLoading.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlateAdapter.WatchViewHolder target = this.target;
        // The null check guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWatchImg = null;
        target.mPlateName = null;
        target.mCover = null;
        target.mCurrent = null;
        target.mLoading = null;
    }
}
