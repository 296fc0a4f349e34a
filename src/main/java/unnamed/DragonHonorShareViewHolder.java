/*
 * Share view for a DragonHonor that inflates share_dragon_honor through data binding with no
 * parent. Callers fill the public binding directly.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.DragonHonor;

public final class DragonHonorShareViewHolder extends BaseShareViewHolder<DragonHonor> {

    /**
     * Assigned inside createView during the super constructor. It has no initializer, so that
     * value stays.
     */
    public ShareDragonHonorBinding binding;

    public DragonHonorShareViewHolder(Context context) {
        super(context);
    }

    @Override
    public final View createView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.share_dragon_honor, null, false);
        return binding.getRoot();
    }
}
