// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the view drawn at a highlighted value; the fork places it with getXOffset and
// getTipYOffSet and draws it with the chart width and content bounds.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Shift of the marker from the x position of the value. */
    public int getXOffset(float xpos, int chartWidth) {
        return 0;
    }

    /** Shift of the marker from the y position of the value. */
    public int getTipYOffSet(float ypos, int markerHeight, float contentTop) {
        return -markerHeight;
    }

    public void draw(Canvas canvas, float posX, float posY, int chartWidth, int markWidth, float contentTop, float contentBottom) {
        posX += getXOffset(posX, chartWidth);
        posY += getTipYOffSet(posY, getHeight(), contentTop);
        canvas.translate(posX, posY);
        draw(canvas);
        canvas.translate(-posX, -posY);
    }
}
