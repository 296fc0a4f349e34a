/*
 * Draws a circular gauge whose lower part is filled with a translucent colour up to a level set by
 * a 0–100 progress value. The constructor reads the colours and the progress from styled
 * attributes, plus three 1–3 choices for wave width, amplitude and speed, and then prepares the
 * paints. onSizeChanged derives the water level and the wave geometry from the view size. onDraw
 * outlines the circle, clips to it, and paints the filled region and both wave paths shifted to
 * that level. setProgress needs measurement to have happened, since it reads the measured size.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppResources;

public class CircleWave extends View {


	/**
	 * Fill level as a percentage; setProgress caps it at 100, and the attribute default is 5.
	 */
	private int progress; // 水深
	private int blowWaveColor; //底部波浪背景色
	private int aboveWaveColor; //第一层波浪背景色



	private Paint aboveWavePaint = new Paint(); //第一层波绘制笔刷
	private Paint blowWavePaint = new Paint(); //底部波浪绘制笔刷

	//波长
	private float waveLength;

	// 偏移量, 用来控制波动(波动是通过偏移区域的左右来实现的)
	private float aboveOffset = 0;

	//绘制波形的坐标
	private int waveLeftX;
	private int waveRightX;
	private int waterLevelY;
	private int waveOffsetY;
	private float waveRightEdge;
	/**
	 * Extra reach past the right side; it is added to waveRightX to give waveRightEdge.
	 */
	private final float waveOverhang = 20;
	private Path abovePath = new Path();
	private Path blowPath = new Path();

	/**
	 * Alpha on the 0–255 scale, applied after each colour so the layers and border are translucent
	 * whatever alpha the colour had; the lower layer is fainter.
	 */
	public final int aboveAlpha = 50;
	public final int blowAlpha = 30;

	private Path circlePath;
	private RectF progressRect;

	//默认值
	private final int defaultAboveColor = 0xffffffff;

	private final int defaultBlowColor = 0xffffffff;
	private final int defaultProgress = 5;

	//波动参数
	private double angularFrequency; // 角频率
	private float blowOffset; // 偏移量, 用来控制波动(波动是通过偏移区域的左右来实现的)
	private float waveSpeed; // 波浪速度
	private int waveAmplitude; // 波幅
	/**
	 * Wave length as a multiple of the view width: 1.5, 1.0 or 0.5 for attribute values 1, 2 or 3.
	 */
	private float waveWidthRatio;

	private Paint borderPaint;

	public CircleWave(Context context, AttributeSet attrs) {
		this(context, attrs, 2130772527);
	}

	public CircleWave(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResources.Styleable.WaveView, 2130772527, 0);
		aboveWaveColor = a.getColor(0, defaultAboveColor);
		blowWaveColor = a.getColor(1, defaultBlowColor);
		progress = a.getInt(2, defaultProgress);
		int waveType = a.getInt(4, 2);
		int waveWidth = a.getInt(3, 1);
		int waveSpeedType = a.getInt(5, 2);
		// In this switch and the next two, attribute values outside 1–3 fall to the empty default
		// and leave the field at 0.
		switch (waveWidth) {
			default:
				break;
			case 1:
				waveWidthRatio = 1.5F;
				break;
			case 2:
				waveWidthRatio = 1.0F;
				break;
			case 3:
				waveWidthRatio = 0.5F;
				break;
		}

		switch (waveType) {
			default:
				break;
			case 1:
				waveAmplitude = 16;
				break;
			case 2:
				waveAmplitude = 8;
				break;
			case 3:
				waveAmplitude = 5;
				break;
		}


		switch (waveSpeedType) {
			default:
				break;
			case 1:
				waveSpeed = 0.13F;
				break;
			case 2:
				waveSpeed = 0.09F;
				break;
			case 3:
				waveSpeed = 0.05F;
				break;
		}

		// Starts the lower layer's offset ahead of the upper one, which starts at 0; the default
		// amplitude of 8 gives 3.2.
		blowOffset = waveAmplitude * 0.4f;

		a.recycle();
		// setAlpha must follow setColor, because setColor replaces the alpha as well.
		aboveWavePaint.setColor(aboveWaveColor);
		aboveWavePaint.setAlpha(aboveAlpha);
		aboveWavePaint.setStyle(Style.FILL);
		aboveWavePaint.setAntiAlias(true);
		blowWavePaint.setColor(blowWaveColor);
		blowWavePaint.setAlpha(blowAlpha);
		blowWavePaint.setStyle(Style.FILL);
		blowWavePaint.setAntiAlias(true);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(1f);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setAlpha(aboveAlpha);
	}



	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The radius is one pixel inside the shorter half-side, so a 200×300 view gives 99, the
		// same as the clip path.
		float radius = Math.min(getWidth() / 2f, getHeight() / 2f) - 1;
		canvas.drawCircle(getWidth() / 2f - 0.5f, getHeight() / 2f - 0.5f, radius, borderPaint);
		// Everything drawn after this is confined to the circle, so the fill rectangle's square
		// corners are cut away.
		canvas.clipPath(getCirclePath());
		// The two translucent paints overlap on the area from the water level down to the bottom.
		canvas.drawRect(progressRect, blowWavePaint);
		canvas.drawRect(progressRect, aboveWavePaint);
		canvas.save();

		// Places the wave paths waveOffsetY above the level; a level of 190 with amplitude 8
		// (offset 18) shifts them down by 172.
		canvas.translate(0, waterLevelY - waveOffsetY);
		canvas.drawPath(blowPath, blowWavePaint);
		canvas.drawPath(abovePath, aboveWavePaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
		// Computes the level and fill rectangle for the stored progress now that a measured size
		// exists; onDraw relies on progressRect, which is first created here.
		setProgress(progress);
		// Runs only while waveLength is still 0, so later size changes keep the first geometry.
		// Width 300 with ratio 1.5 gives a length of 450 and an angular frequency of 2π/450.
		if(waveLength == 0 && (getWidth() != 0)){
			waveLength = getWidth() * waveWidthRatio;
			waveLeftX = 0;
			waveRightX = getWidth();
			// Twice the amplitude plus 2 pixels; amplitude 8 gives 18.
			waveOffsetY = waveAmplitude * 2 + 2;
			waveRightEdge = waveRightX + waveOverhang;
			angularFrequency = 2.0D * Math.PI / waveLength;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void setAboveWaveColor(int aboveWaveColor) {
		this.aboveWaveColor = aboveWaveColor;
	}

	public void setBlowWaveColor(int blowWaveColor) {
		this.blowWaveColor = blowWaveColor;
	}

	public Paint getAboveWavePaint() {
		return aboveWavePaint;
	}

	public Paint getBlowWavePaint() {
		return blowWavePaint;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void advanceWaveOffset(){
		// 重置偏移量
		if (blowOffset > Float.MAX_VALUE) {
			blowOffset = 0;
		} else {
			blowOffset += waveSpeed;
		}

		if (aboveOffset > Float.MAX_VALUE) {
			aboveOffset = 0;
		} else {
			aboveOffset += waveSpeed;
		}
	}

	/**
	 * Built on first draw and then reused, so it keeps the radius of the size it was built at.
	 */
	private Path getCirclePath() {
		if (circlePath == null) {
			circlePath = new Path();
			float radius = Math.min(getWidth() / 2f, getHeight() / 2f) - 1;
			circlePath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Direction.CW);
		}
		return circlePath;
	}

	public void setProgress(int progress) {
		// Only the upper bound is capped. The level is measured from the top, so progress 5 on a
		// 200-pixel height gives waterLevelY 190 and a fill from 190 to 200.
		this.progress =  progress > 100 ? 100 : progress;
		waterLevelY = (int)(getMeasuredHeight() * (1 - this.progress / 100.0f));
		if(progressRect == null){
			progressRect = new RectF();
		}
		progressRect.set(0, waterLevelY, getMeasuredWidth(), getMeasuredHeight());
		// Schedules onDraw so the new level is shown.
		invalidate();
	}

	public int getProgress() {
		return progress;
	}
}
