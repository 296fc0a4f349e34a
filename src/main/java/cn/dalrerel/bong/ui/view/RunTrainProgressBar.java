/*
 * Draws an eight-segment horizontal progress bar, with a start and an end label above its ends and
 * a pointer tag over the last reached level. onMeasure places the bar in the bottom band of the
 * view and calls computeSegments, which fills segmentRects and markerRects. onDraw reads those
 * lists, so it depends on a measure pass having run first. setAchieveProgress stores the reached
 * level and triggers a redraw, in which the first achieveProgress segments are filled and the rest
 * are outlined.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

public class RunTrainProgressBar extends View {

  private int trackColor = Color.parseColor("#cccccc"); ///未完成跑车层级颜色
  private int progressColor = Color.parseColor("#eb006e");//完成跑车层级颜色
  private int textColor = Color.parseColor("#666666");//文字说明层级颜色

  private int viewWidth; ///view宽度
  private int viewHeight; //view高度

  private float strokeBase = 10;
  private Paint trackPaint; //未完成跑车层级画笔
  private Paint progressPaint; //完成跑车层级画笔
  private Paint dividerPaint; //分隔符画笔
  private Paint labelPaint; //文字说明画笔
  private Paint arrowPaint;
  private Paint achieveTextPaint;
  /**
   * onDraw reads segmentRects.get(achieveProgress - 1), so this value must stay within 1..8; 0 or
   * anything above 8 throws IndexOutOfBoundsException.
   */
  private int achieveProgress = 8; //多少层完成的进度 总共8层
  private String startLabel = "LV1"; //起点标签
  private String endLabel = "LV8"; // 终点标签
  private String achieveLabel = getResources().getString(R.string.bong_run_achieve_level);// 达标标签

  private RectF progressRect = new RectF();//总矩形范围
  /**
   * Width of the divider strips drawn at each segment's left edge.
   */
  float segmentWidth = DensityUtil.dipToPx(getContext(), 2);//分隔符宽度
  private Path arrowPath = new Path();//箭头
  /**
   * One rect per level, rebuilt by computeSegments on each measure; markerRects holds the matching
   * divider strip at each segment's left edge.
   */
  private List<RectF> segmentRects = new ArrayList<>();
  private List<RectF> markerRects = new ArrayList<>();

  public RunTrainProgressBar(Context context) {
    this(context, null);
  }

  public RunTrainProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RunTrainProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Replaces the field default of 10 with 4 dp; the stroked paints below use half of it as their
    // stroke width.
    strokeBase = DensityUtil.dipToPx(getContext(), 4);
    trackPaint = new Paint();
    trackPaint.setStrokeWidth(strokeBase / 2);
    trackPaint.setColor(trackColor);
    trackPaint.setStyle(Paint.Style.STROKE);

    progressPaint = new Paint();
    progressPaint.setColor(progressColor);
    progressPaint.setStyle(Paint.Style.FILL);
    progressPaint.setStrokeWidth(strokeBase / 2);

    dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    dividerPaint.setColor(Color.WHITE);
    dividerPaint.setStyle(Paint.Style.FILL);


    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setColor(textColor);
    labelPaint.setTextSize(DensityUtil.dipToPx(getContext(), 14));

    arrowPaint = new Paint();
    arrowPaint.setColor(progressColor);
    arrowPaint.setStyle(Paint.Style.FILL);
    arrowPaint.setStrokeWidth(strokeBase / 2);


    achieveTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    achieveTextPaint.setColor(Color.WHITE);
    achieveTextPaint.setTextSize(DensityUtil.dipToPx(getContext(), 14));

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int sw = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int sh = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    // Integer arithmetic throughout; for example sw 320 and sh 150 give space 20, a bar from x 20
    // to 300, top 11 * 150 / 15 = 110 and bottom 149.
    int space = sw / 16;
    progressRect.left = space;
    progressRect.top = 11 * sh / 15;
    progressRect.right = sw - space;
    progressRect.bottom = sh - 1;
    viewWidth = sw;
    viewHeight = sh;
    computeSegments();
  }

  /**
   * Splits progressRect into 8 equal widths from left to right; temp holds the remaining area, and
   * its left edge moves to the right edge of each new rect. A bar 280 wide gives segments 35 wide.
   */
  private void computeSegments() {
    segmentRects.clear();
    markerRects.clear();
    RectF temp = new RectF();
    temp.set(progressRect);
    float oneSegWidth = progressRect.width() / 8;
    for (int i = 0; i < 8; i++) {
      // Copied from temp before temp advances, so the marker sits at the current segment's left
      // edge.
      RectF markerRect = new RectF(temp);
      markerRect.right = markerRect.left + segmentWidth;
      RectF rect = new RectF(temp);
      rect.right = rect.left + oneSegWidth;
      temp.set(rect);
      temp.left = temp.right;
      segmentRects.add(rect);
      markerRects.add(markerRect);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < 8; i++) {
      if (i < achieveProgress) {
        canvas.drawRect(segmentRects.get(i), progressPaint);
      } else {
        RectF trackRect = new RectF(segmentRects.get(i));
        float shrink = trackPaint.getStrokeWidth() / 2;
        // The first unreached segment is shrunk by half a stroke on the left as well, so its
        // outline starts inside the segment next to the last filled one; later segments are only
        // inset vertically, so their outlines straddle the shared borders.
        if (achieveProgress == i) {
          trackRect.left = trackRect.left + shrink;
          trackRect.top = trackRect.top + shrink;
          trackRect.bottom = trackRect.bottom - shrink;
        } else {
          trackRect.inset(0, trackPaint.getStrokeWidth() / 2);
        }
        canvas.drawRect(trackRect, trackPaint);
      }

      // With the default draw mode a transparent fill leaves the first marker invisible; markers
      // 1..achieveProgress are white and split the filled segments, including the border with the
      // first unfilled one, and later markers are not drawn.
      if (i == 0) {
        dividerPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(markerRects.get(i), dividerPaint);
      } else if (i < (achieveProgress + 1)) {
        dividerPaint.setColor(Color.WHITE);
        canvas.drawRect(markerRects.get(i), dividerPaint);
      }
    }

    RectF startRect = segmentRects.get(0);
    Rect bounds = new Rect();
    // Left-aligned on the first segment, with the baseline half a text height above the bar top.
    labelPaint.getTextBounds(startLabel, 0, startLabel.length(), bounds);
    canvas.drawText(startLabel,
            startRect.left + progressPaint.getStrokeWidth(),
            startRect.top - bounds.height() / 2,
            labelPaint);

    RectF endRect = segmentRects.get(7);
    labelPaint.getTextBounds(endLabel, 0, endLabel.length(), bounds);
    // Right-aligned so the text ends one stroke width inside the last segment's right edge.
    canvas.drawText(endLabel,
            endRect.right - bounds.width() - progressPaint.getStrokeWidth(),
            endRect.top - bounds.height() / 2,
            labelPaint);


    // The tag is anchored on the right edge of the last reached segment.
    RectF achieveRect = segmentRects.get(achieveProgress - 1); //达标背景矩形
    //绘制达标箭头
    float arrowWidth = segmentRects.get(achieveProgress - 1).width() * 2 / 3;
    // The triangle points down to just above the bar top, and its base sits half a bar height
    // higher, centred on the anchor edge and arrowWidth wide; for example a segment 35 wide gives
    // an arrowWidth of about 23.3.
    arrowPath.reset();
    arrowPath.moveTo(achieveRect.right, achieveRect.top - arrowPaint.getStrokeWidth());
    arrowPath.lineTo(achieveRect.right - arrowWidth / 2, achieveRect.top - achieveRect.height() / 2);
    arrowPath.lineTo(achieveRect.right + arrowWidth / 2, achieveRect.top - achieveRect.height() / 2);
    arrowPath.close();
    canvas.drawPath(arrowPath, progressPaint);

    //绘制达标背景矩形
    RectF achieveLevelRect = new RectF(
            achieveRect.right - arrowWidth / 2,
            achieveRect.top - arrowWidth - progressPaint.getStrokeWidth() * 5,
            achieveRect.right + arrowWidth / 2,
            achieveRect.top - achieveRect.height() / 2 + 1);
    // The tag rect runs down to one pixel below the triangle base, so the two overlap, and it
    // shares the triangle's colour.
    canvas.drawRoundRect(achieveLevelRect, 3, 3, arrowPaint);

    //绘制达标文字
    Rect labelBounds = new Rect();
    achieveTextPaint.getTextBounds(achieveLabel, 0, achieveLabel.length(), labelBounds);
    // Horizontally centred on the anchor edge; the baseline is the tag top plus half of arrowWidth
    // plus half the text height.
    canvas.drawText(achieveLabel,
            achieveRect.right - labelBounds.width() / 2,
            achieveRect.top - arrowWidth - progressPaint.getStrokeWidth() * 5
                    + arrowWidth / 2
                    + labelBounds.height() / 2,
            achieveTextPaint);
  }

  public int getAchieveProgress() {
    return achieveProgress;
  }

  /**
   * Stored without a range check; invalidate schedules onDraw with the new value.
   */
  public void setAchieveProgress(int achieveProgress) {
    this.achieveProgress = achieveProgress;
    invalidate();
  }
}
