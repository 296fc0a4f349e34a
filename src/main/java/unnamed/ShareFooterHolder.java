/*
 * Inflates the share_dragon layout through data binding, with no parent and not attached, keeping
 * the binding and the context for callers to fill and render.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import cn.dalrerel.bong.R;

public final class ShareFooterHolder {
    public ShareDragonBinding binding;
    public Context context;

    public ShareFooterHolder(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.share_dragon, null, false);
    }
}
