/*
 * Share view that only inflates the share_empty layout, with no parent and no data of its own.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.dalrerel.bong.R;

public final class EmptyShareViewHolder extends BaseShareViewHolder<Object> {

    public EmptyShareViewHolder(Context context) {
        super(context);
    }

    @Override
    public final View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.share_empty, null, false);
    }
}
