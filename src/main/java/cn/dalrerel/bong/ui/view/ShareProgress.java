/*
 * Draws a horizontal pill-shaped bar: a dark rounded background fills the view, and a lighter
 * rounded foreground inset by a border grows from the left with progress. The starting progress
 * comes from the first styled attribute. onMeasure sizes both rectangles, and setProgress clamps
 * the value to 0..1 and resizes only the foreground.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rqg.common.util.DisplayUtil;

import unnamed.AppResources;

public class ShareProgress extends View {

    private float radius;   //圆角半径

    private float foregroundRadius; //前景圆角半径

    private int foregroundColor = Color.parseColor("#FD5834"); //前景颜色

    private int backgroundColor = Color.parseColor("#301B09"); //背景颜色

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); //画笔

    private RectF backgroundRect = new RectF();    //背景矩形

    private RectF foregroundRect = new RectF();  //前景矩形

    private float borderWidth = 1;  //边框宽度

    private float progress = 0; //当前进度

    public ShareProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable is read as the starting progress, and it is not clamped here,
        // unlike in setProgress.
        TypedArray t = context.obtainStyledAttributes(attrs, AppResources.Styleable.ShareProgress, defStyleAttr, 0);
        progress = t.getFloat(0, 0);
        t.recycle();

        paint.setStyle(Paint.Style.FILL);

        // Converts one dp to pixels, replacing the field's default of 1.
        borderWidth = DisplayUtil.dp2Px(getContext(), 1);
    }

    public ShareProgress(Context context) {
        this(context, null);
    }

    public ShareProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        backgroundRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // Half the height as the corner radius makes the ends fully round.
        radius = getMeasuredHeight() / (float) 2;
        foregroundRadius = radius - borderWidth / 2;

        // The foreground depends on the measured size, so it is recomputed after every measure.
        setForegoundBounds(progress);
    }

    private void setForegoundBounds(float progress) {
        // Right edge = border + (width - 2 × border) × progress. Example: width 200, border 2,
        // progress 0.5 gives 100; progress 1 gives 198, and progress 0 gives an empty rectangle.
        foregroundRect.set(backgroundRect.left + borderWidth, backgroundRect.top + borderWidth
                , borderWidth + ((backgroundRect.right - 2 * borderWidth) * progress),
                backgroundRect.bottom - borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One paint serves both shapes, so its colour is switched before each drawRoundRect.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(backgroundRect, radius, radius, paint);
        paint.setColor(foregroundColor);
        canvas.drawRoundRect(foregroundRect, foregroundRadius, foregroundRadius, paint);
    }

    public void setProgress(float progress) {
        progress = progress < 0 ? 0 : progress;
        progress = progress > 1 ? 1 : progress;
        this.progress = progress;
        setForegoundBounds(progress);
        invalidate();
    }
}
