/*
 * Shows a horizontal row of ten heart slots, filled up to and including the selected index and
 * empty after it. Down, move and up touches pick the slot under the finger and pass it to
 * setSelect. setSelect caps the index, redraws only when the index changed, and notifies the
 * listener on every call. The slot width comes from onMeasure, so both touch mapping and drawing
 * depend on a completed measure.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.dalrerel.bong.R;

public class HeartSelectView extends View {
    public static final String TAG = HeartSelectView.class.getSimpleName();

    private int itemCount = 10;
    private float itemWidth;
    /**
     * -1 means no heart is filled. draw fills every slot whose index is at most this value.
     */
    private int selectedIndex = -1;
    private Paint paint;
    private Bitmap fullBitmap;
    private Bitmap emptyBitmap;
    private OnItemSelectListener listener;


    public HeartSelectView(Context context) {
        super(context);
        loadBitmaps();
    }

    public HeartSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    public HeartSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmaps();
    }

    private void loadBitmaps() {
        fullBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_heart_full);
        emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_heat_empty);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both operands are int, so the slot width is truncated before it is stored: a width of
        // 305 gives slots of 30.
        this.itemWidth = width / itemCount;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Each heart is centred in its slot, and the filled image's size is used to position both
        // images.
        float startY = (getHeight() - fullBitmap.getHeight()) / 2f;
        float startX = (itemWidth - fullBitmap.getWidth()) / 2;
        for (int i = 0; i < itemCount; i++) {
            if (i <= selectedIndex) {
                canvas.drawBitmap(fullBitmap, startX, startY, paint);
            } else {
                canvas.drawBitmap(emptyBitmap, startX, startY, paint);
            }
            startX += itemWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                x = event.getX();
                // The cast truncates toward zero, so a touch less than one slot width left of the
                // view still maps to slot 0; max keeps results at -1 or more. Touches past the
                // last slot give larger indexes, which setSelect caps.
                int select = Math.max((int) (x / itemWidth), -1);
                setSelect(select);
                break;
        }
        // Every event is consumed, so the view keeps receiving the move and up events of a
        // gesture.
        return true;
    }

    public void setSelect(int selectedIndex) {
        // Caps at 9, the last of the ten slots. No lower bound is applied here, so a direct caller
        // can pass values below -1.
        if (selectedIndex >= 9) {
            selectedIndex = 9;
        }
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            invalidate();
        }
        // The listener fires even when the index is unchanged, so dragging within one slot reports
        // that index repeatedly.
        if (listener != null) {
            listener.onItemSelected(selectedIndex);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }

}
