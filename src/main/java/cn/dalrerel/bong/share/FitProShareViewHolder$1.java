package cn.dalrerel.bong.share;

import android.support.v7.widget.GridLayoutManager;

final class FitProShareViewHolder$1 extends GridLayoutManager.SpanSizeLookup {
    final FitProShareViewHolder outer;

    FitProShareViewHolder$1(FitProShareViewHolder holder)
    {
        super();
        this.outer = holder;
    }

    /**
     * Positions 0 to 5 take two spans each. From position 6 on, each item takes three spans, so
     * later rows hold fewer, wider items.
     */
    @Override
	public final int getSpanSize(int position)
    {
        byte spanSize;
        if(position > 5)
        {
            spanSize = 3;
        }
        else
        {
            spanSize = 2;
        }

        return spanSize;
    }
}
