/*
 * RecyclerView decoration that draws a right-aligned text label under each visible item, taking
 * the text from the ResourceLookup by adapter position. It reserves no extra space for the labels
 * and draws in onDrawOver, so they appear above the item content. Each label also follows its
 * item's alpha and vertical translation during animations.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

public final class TextOverlayDecoration extends RecyclerView.ItemDecoration {

    private Paint textPaint;
    private float textX;
    private float offsetY;
    private ResourceLookup labelProvider;

    public TextOverlayDecoration(ResourceLookup labelProvider,int color, int textSize, float x,float offsetY) {
        this.labelProvider = labelProvider;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        // With RIGHT alignment, textX marks where the text ends, so longer labels extend to the
        // left.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textX = x;
        this.offsetY = offsetY;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int childCount = parent.getChildCount();
        // There is nothing to draw when no children are attached or the adapter has no items.
        if(childCount<=0||parent.getAdapter().getItemCount()<=0){
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // skip items without adapter position or label
            if(position == RecyclerView.NO_POSITION||TextUtils.isEmpty(labelProvider.getString(position))){
                continue;
            }
            // Child alpha from 0 to 1 is scaled to paint alpha from 0 to 255; an alpha of 0.5
            // gives 127, so the label fades with its item.
            textPaint.setAlpha((int) (child.getAlpha() * 255));
            // The last item's label goes 5 px above its bottom edge, inside the item, while the
            // others go offsetY below it. For bottom 400 and offsetY 24, the baseline is 424 for
            // an ordinary item and 395 for the last.
            if(position==parent.getAdapter().getItemCount()-1){
                c.drawText(labelProvider.getString(position), textX,
                    child.getBottom() - 5 + child.getTranslationY(), textPaint);
            }else{
                c.drawText(labelProvider.getString(position), textX, child.getBottom() + offsetY + child.getTranslationY(), textPaint);
            }
        }
    }
}
