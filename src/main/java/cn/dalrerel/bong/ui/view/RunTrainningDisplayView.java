/*
 * Fills the view with parallel sloping lines in one colour, spaced evenly down its height.
 * onMeasure rebuilds every path from the measured size, and onDraw only strokes the stored paths,
 * so the lines change only when the view is measured again.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

public class RunTrainningDisplayView extends View {
  private int viewWidth; ///view宽度
  private int viewHeight; //view高度
  private int lineCount = 30;//总共30条线
  private Paint linePaint;
  private List<Path> linePaths = new ArrayList<>();

  public RunTrainningDisplayView(Context context) {
    this(context, null);
  }

  public RunTrainningDisplayView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RunTrainningDisplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff8585));
    linePaint.setStrokeWidth(DensityUtil.dipToPx(getContext(), 2));
    linePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int sw = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int sh = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    viewWidth = sw;
    viewHeight = sh;
    linePaths.clear();
    // Float division keeps the fractional spacing, e.g. 100 / 30 gives a spacing of 3.33, not
    // 3.
    float spacing = (float) viewHeight / lineCount;
    // Starting at -2 adds two lines that begin above the top edge, giving lineCount + 2 paths in
    // all; with a spacing of 10 the first one starts at y -20 plus the stroke width.
    for (int i = -2; i < lineCount; i++) {
      Path linePath = new Path();
      // Each line starts and ends 5 px beyond the sides and drops by viewWidth across the view.
      linePath.moveTo(-5, i * spacing + linePaint.getStrokeWidth());
      linePath.lineTo(viewWidth + 5, i * spacing + linePaint.getStrokeWidth() + viewWidth);
      linePaths.add(linePath);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < linePaths.size(); i++) {
      canvas.drawPath(linePaths.get(i), linePaint);
    }
  }
}
