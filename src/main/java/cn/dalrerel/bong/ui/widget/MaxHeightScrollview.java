/*
 * A ScrollView capped at 300dp tall: once a measure pass produces a greater height, it sets its
 * layout height to 300dp, and the cap takes effect on the next layout pass.
 */
package cn.dalrerel.bong.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import unnamed.DensityUtil;

/**
 * 最大高度限制功能
 */
public class MaxHeightScrollview extends ScrollView {
    private Context context;

    public MaxHeightScrollview(Context context) {
        this(context, null);
    }

    public MaxHeightScrollview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // The cap checks the measured result of this pass, which keeps its uncapped size; the new
        // height stays in the layout params afterwards.
        if(this.getMeasuredHeight() > (int) DensityUtil.dpToPx(getContext(), 300)) {
            params.height = (int) DensityUtil.dpToPx(getContext(), 300);
            this.setLayoutParams(params);
        }
    }

}
