// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): maps chart values to pixels of the content area and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, scaleX = 1, yMin, scaleY = 1;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        yMin = yChartMin;
        scaleX = mViewPortHandler.contentWidth() / (deltaX == 0 ? 1 : deltaX);
        scaleY = mViewPortHandler.contentHeight() / (deltaY == 0 ? 1 : deltaY);
    }

    public void prepareMatrixOffset(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Maps through the content rectangle alone; the library also applies the view port's touch
     * matrix, so chart zoom and pan have no effect here.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - xMin) * scaleX;
            float dy = (pts[i + 1] - yMin) * scaleY;
            pts[i + 1] = inverted ? mViewPortHandler.contentTop() + dy : mViewPortHandler.contentBottom() - dy;
        }
    }

    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = xMin + (pixels[i] - mViewPortHandler.contentLeft()) / scaleX;
            float dy = inverted ? pixels[i + 1] - mViewPortHandler.contentTop() : mViewPortHandler.contentBottom() - pixels[i + 1];
            pixels[i + 1] = yMin + dy / scaleY;
        }
    }
}
