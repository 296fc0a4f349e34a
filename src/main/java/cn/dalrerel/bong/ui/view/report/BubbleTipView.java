/*
 * Draws an animated tip in three phases: a ring with an inner dot on the left, then a
 * left-pointing bubble that grows rightwards from the ring, then a label centred in the bubble.
 * The int field stage picks what onDraw paints, and animator listeners advance it, reading
 * circleRadius and width directly. onMeasure derives every size from the measured height and
 * builds the full bubble outline in path. The progress stage rebuilds path on each frame from
 * progressX, so the text stage draws whatever outline the last progress frame left.
 */
package cn.dalrerel.bong.ui.view.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

public class BubbleTipView extends View {
	/**
	 * One of the TipStage constants; listeners change it without redrawing, so the new stage shows
	 * on the next invalidate.
	 */
	public int stage = TipStage.STAGE_CIRCLE;
	/**
	 * Sizes are set in onMeasure and left package-visible so the stage listeners can read
	 * circleRadius and width.
	 */
	float innerRadius = 0;
	float circleRadius = 0;
	float height = 0;
	float width = 0;
	float textOffset = 0;
	private Paint bubblePaint;
	private Paint innerPaint;
	private Paint outerPaint;
	private Paint textPaint;
	private RectF bounds = new RectF();
	private Path path = new Path();
	/**
	 * Paint alpha (0 to 255) for the outer ring in the fade stage, set through setAlpha.
	 */
	private int alpha = 0;
	/**
	 * Right edge of the growing bubble; onDraw keeps it between circleRadius * 2 and width.
	 */
	private float progressX = 0;
	private String text = "";
	/**
	 * StageProgressListener replaces this set, cancelling it first if it is running.
	 */
	public AnimatorSet animatorSet = new AnimatorSet();
	public State state = State.IDLE;

	/** IDLE shows the bare circle; JUMPING plays the stages. */
	public enum State {
		IDLE, JUMPING
	}

	public BubbleTipView(Context context) {
		this(context, null);
	}

	public BubbleTipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		int bubbleColor = getContext().getResources().getColor(R.color.bubble_color);
		bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bubblePaint.setColor(bubbleColor);
		bubblePaint.setStyle(Paint.Style.FILL_AND_STROKE);

		int innerColor = getContext().getResources().getColor(R.color.bubble_inner_color);
		innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		innerPaint.setColor(innerColor);
		innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		int outerColor = getContext().getResources().getColor(R.color.bubble_out_color);
		outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outerPaint.setColor(outerColor);
		outerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		int textColor = getContext().getResources().getColor(R.color.bubble_text_color);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);

		textPaint.setTextSize(DensityUtil.dp2px(getContext(), 12));

		// Runs once before the first draw: it removes itself and returns false, which cancels that
		// drawing pass; re-setting text to itself changes nothing.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				setTextValue(text);
				getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = getSuggestedMinimumWidth();
		int desiredHeight = getSuggestedMinimumWidth();

		int actualWidth = getDefaultSize(desiredWidth, widthMeasureSpec);
		int actualHeight = getDefaultSize(desiredHeight, heightMeasureSpec);

		height = actualHeight;
		width = actualWidth;

		// The ring radius is a quarter of the height and the inner dot a sixth; a height of 96
		// gives 24 and 16, so the ring spans x 0 to 48.
		circleRadius = actualHeight / 4;
		innerRadius = actualHeight / 6;

		bounds.left = circleRadius * 2 + height / 2;
		bounds.top = 0;
		bounds.right = actualWidth;
		bounds.bottom = actualHeight;

		// 初始化progress
		progressX = circleRadius * 2;

		// 气泡轮廓
		path.reset();
		// The tip touches the ring's right edge at mid-height and slopes over height / 2 to the
		// body; with height 96 the points are (48,48), (96,0), (width,0), (width,96), (96,96).
		path.moveTo(circleRadius * 2, height / 2);
		path.lineTo(circleRadius * 2 + height / 2, 0);
		path.lineTo(actualWidth, 0);
		path.lineTo(actualWidth, actualHeight);
		path.lineTo(circleRadius * 2 + height / 2, actualHeight);

		path.close();

		// Width of the span in which onDraw centres the label.
		textOffset = actualWidth - circleRadius * 2 - height * 2 / 3;

		setMeasuredDimension(actualWidth, actualHeight);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// IDLE forces STAGE_CIRCLE, for which no branch below paints anything, so only
		// super.onDraw runs.
		if (state == State.IDLE) {
			stage = TipStage.STAGE_CIRCLE;
		}
		super.onDraw(canvas);
		if (stage == TipStage.STAGE_FADE) {
			// Only the outer ring fades; the inner dot keeps its full colour.
			outerPaint.setAlpha(alpha);
			canvas.drawCircle(circleRadius, height / 2, circleRadius, outerPaint);

			canvas.drawCircle(circleRadius, height / 2, innerRadius, innerPaint);
		} else if (stage == TipStage.STAGE_PROGRESS) {
			canvas.drawCircle(circleRadius, height / 2, circleRadius, outerPaint);

			canvas.drawCircle(circleRadius, height / 2, innerRadius, innerPaint);

			if (progressX < circleRadius * 2) {
				progressX = circleRadius * 2;
			}

			if (progressX > width) {
				progressX = width;
			}

			// progressOffset is the distance from the tip to the right edge; radius is half the
			// height, the horizontal reach of the tip's slopes.
			final float progressOffset = width - circleRadius * 2 - height / 2;
			final float radius = height / 2;

			// Until progressX comes within half a height of the right edge, the bubble is a plain
			// rectangle from the ring's edge to progressX.
			if (progressX <= width - radius) {
				path.reset();
				path.moveTo(circleRadius * 2, 0);
				path.lineTo(progressX, 0);
				path.lineTo(progressX, height);
				path.lineTo(circleRadius * 2, height);
				path.close();

			} else {
				// Over the last half-height the left side tapers into the tip. With height 96 and
				// width 300, progressOffset is 204; at progressX 270, progressArc is 18, giving
				// (270,0), (270,96), (66,96), (48,78), (48,18), (66,0). At 252 this is still the
				// rectangle, and at 300 it matches the onMeasure outline.
				path.reset();
				path.moveTo(progressX, 0);
				path.lineTo(progressX, height);
				path.lineTo(progressX - progressOffset, height);

				float progressArc = (progressX - progressOffset - circleRadius * 2);
				path.lineTo(circleRadius * 2, height - progressArc);
				path.lineTo(circleRadius * 2, progressX - progressOffset - circleRadius * 2);

				path.lineTo(progressX - progressOffset, 0);
				path.close();
			}
			canvas.drawPath(path, bubblePaint);
		} else if (stage == TipStage.STAGE_TEXT) {
			canvas.drawCircle(circleRadius, height / 2, circleRadius, outerPaint);

			canvas.drawCircle(circleRadius, height / 2, innerRadius, innerPaint);
			// path still holds the last progress frame, which at progressX == width is the full
			// outline.
			canvas.drawPath(path, bubblePaint);

			Rect rect = new Rect();
			// The label is centred in the textOffset-wide span that starts at the body edge, with
			// its baseline a third of the text height below the middle.
			textPaint.getTextBounds(text, 0, text.length(), rect);
			// 绘制文字
			canvas.drawText(text, circleRadius * 2 + height / 2 + textOffset / 2 - rect.width() / 2, height / 2 + rect.height() / 3, textPaint);
		}
	}

	public void setTextValue(String input) {
		this.text = input;
	}

	@Override
	public void setAlpha(float alpha) {
		// Overrides View.setAlpha without calling it, so the view's own transparency is unchanged;
		// the value is truncated and used as the ring's paint alpha.
		this.alpha = (int) alpha;
		invalidate();
	}

	public void setProgressX(float progressX) {
		// ObjectAnimator drives this setter through the property name progressX.
		this.progressX = progressX;
		invalidate();
	}

	public static final class TipStage {
		public final static int STAGE_CIRCLE = 1;
		public final static int STAGE_FADE = 2;

		public final static int STAGE_PROGRESS = 3;
		public final static int STAGE_TEXT = 4;
		private final static int[] VALUES = {STAGE_CIRCLE, STAGE_FADE, STAGE_PROGRESS, STAGE_TEXT};
	}

	/**
	 * Listener of the jump's fade: the fade shows the outer circle, then the bubble sweeps out to
	 * the full width and the text is shown.
	 */
	public static final class JumpAnimatorListener extends AnimatorListenerAdapter {
		private final BubbleTipView view;

		public JumpAnimatorListener(BubbleTipView view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animator animation) {
			// Setting the stage does not redraw by itself; redraws come from the animated setter
			// calls.
			view.stage = TipStage.STAGE_FADE;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// After the fade, the bubble sweeps from the ring edge to full width in 500 ms. The
			// inner listener then shows the text and redraws, since the last progress frame was
			// drawn in the progress stage.
			view.stage = TipStage.STAGE_PROGRESS;
			ObjectAnimator progress = ObjectAnimator.ofFloat(view, "progressX", view.circleRadius * 2, view.width)
					.setDuration(500);
			progress.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					view.stage = TipStage.STAGE_TEXT;
					view.invalidate();
				}
			});
			progress.start();
		}
	}
}
