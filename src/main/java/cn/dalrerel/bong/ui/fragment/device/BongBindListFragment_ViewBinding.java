/*
 * Binds the seven views of BongBindListFragment from its layout. The constructor finds each view
 * by id in the source view, checks its type and stores it in the matching fragment field, and
 * unbind clears those fields again.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.LineLoadingView;

import com.rqg.common.R;

public class BongBindListFragment_ViewBinding implements Unbinder {
    private BongBindListFragment target;

    /**
     * Each lookup fails with an error naming the field when the id is absent or the view has
     * another type, so the layout must hold all seven views.
     */
    @UiThread
    public BongBindListFragment_ViewBinding(BongBindListFragment target, View source) {
        this.target = target;

        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", IconTextView.class);
        target.lineLoadingView = Utils.findRequiredViewAsType(source, R.id.line_loading_view, "field 'lineLoadingView'", LineLoadingView.class);
        target.bleViewSwitch = Utils.findRequiredViewAsType(source, R.id.ble_view_switch, "field 'bleViewSwitch'", ViewSwitcher.class);
        target.tvFindError = Utils.findRequiredViewAsType(source, R.id.tv_find_error, "field 'tvFindError'", TextView.class);
        target.btnSearchAgain = Utils.findRequiredViewAsType(source, R.id.btn_search_again, "field 'btnSearchAgain'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rlTitleRefresh = Utils.findRequiredViewAsType(source, R.id.rl_title_refresh, "field 'rlTitleRefresh'", RelativeLayout.class);
    }

    /**
     * The target is dropped first, so a second call throws instead of clearing twice; the
     * fragment's view fields are then set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BongBindListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.lineLoadingView = null;
        target.bleViewSwitch = null;
        target.tvFindError = null;
        target.btnSearchAgain = null;
        target.mRecyclerView = null;
        target.rlTitleRefresh = null;
    }
}
