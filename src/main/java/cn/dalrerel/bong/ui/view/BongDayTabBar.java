/*
 * Draws a horizontal row of equal-width items, each a rounded track line with a shorter progress
 * line over it and a centered label above. onMeasure fixes the height at twice the text size and
 * derives item width and inner padding from it, while setBongDayTabItems and setViewPadding
 * recompute the width and redraw. onDraw walks the items, shifting the canvas by one item width
 * per step. Only the item at selectedIndex, and only while the view is enabled, uses its own
 * colors.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;

public class BongDayTabBar extends View {
	private Paint paint;

	private int textSizeDp = 18;

	private int viewPadding = 0;

	/**
	 * -1 matches no item, so every item draws in the unselected colors.
	 */
	private int selectedIndex = -1;
	private float itemWidth;
	private int itemPadding;
	private int measuredHeight;
	private int unselectedColor;
	private int unselectedTrackColor;
	private TabItem[] tabItems;

	public BongDayTabBar(Context context) {
		super(context);
		initPaint();
	}

	public BongDayTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public BongDayTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
		int defaultSize = getDefaultSize(desiredWidth, widthMeasureSpec);
		// Two text heights tall: the label baseline sits one text size down and the track is
		// centered at 1.5 text sizes, so 54px text gives a 108px view and a 64px itemPadding.
		int desiredHeight = (int) (paint.getTextSize() * 2);
		setMeasuredDimension(defaultSize, desiredHeight);
		measuredHeight = desiredHeight;
		updateItemWidth();
		itemPadding = (int) (paint.getTextSize() * 1.2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabItems == null) {
			return;
		}
		canvas.save();
		canvas.translate(viewPadding, 0);
		for (int i = 0; i < tabItems.length; i++) {
			TabItem tabItem = tabItems[i];
			float yLevel = paint.getTextSize() * 1.5f;
			float textTopLevel = paint.getTextSize();
			// draw full track
			float trackWidth = itemWidth - 2 * itemPadding;
			// Stroke thickness scales with the track: a 250px item with 64px padding gives a 122px
			// track and a stroke of about 8px, drawn with the round caps set in initPaint.
			float strokeWidth = trackWidth / 15;
			if (selectedIndex == i && isEnabled()) {
				paint.setColor(tabItem.selectedTrackColor);
			} else {
				paint.setColor(unselectedTrackColor);
			}
			paint.setStrokeWidth(strokeWidth);
			canvas.drawLine(itemPadding, yLevel, itemPadding + trackWidth, yLevel, paint);

			// draw progress
			if (selectedIndex == i && isEnabled()) {
				paint.setColor(tabItem.selectedProgressColor);
			} else {
				paint.setColor(unselectedColor);
			}
			// The progress color set above stays on the paint, so the label drawn next uses it
			// too.
			canvas.drawLine(itemPadding, yLevel, itemPadding + (tabItem.value / (float) tabItem.maxValue) * trackWidth, yLevel, paint);
			// draw text
			canvas.drawText(tabItem.label, itemWidth / 2, textTopLevel, paint);
			canvas.translate(itemWidth, 0);
		}
		canvas.restore();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(DensityUtil.dpToPx(getContext(), textSizeDp));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	private void updateItemWidth() {
		if (tabItems != null) {
			// The space left after the view padding and viewPadding on both sides is split evenly
			// and truncated: 1080px wide, viewPadding 40 and four items give 250px each. Nothing
			// is computed until items are set, and an empty array draws nothing.
			itemWidth = (int) ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 2 * viewPadding) / (float) tabItems.length);
		}
	}

	public TabItem[] getBongDatTabItems() {
		return tabItems;
	}

	public void setUnselectedColor(int color) {
		this.unselectedColor = color;
		// Unselected tracks use the same color at alpha 77 of 255, about 30% opacity; until this
		// is called both colors are 0.
		unselectedTrackColor = ColorUtils.setAlphaComponent(color, 77);
	}

	public void setBongDayTabItems(TabItem[] tabItems) {
		this.tabItems = tabItems;
		updateItemWidth();
		BongDayTabBar.this.invalidate();
	}

	public void setViewPadding(int viewPadding) {
		this.viewPadding = viewPadding;
		updateItemWidth();
		BongDayTabBar.this.invalidate();
	}

	public int getViewPadding() {
		return viewPadding;
	}

	public static final class TabItem {
		public String label;
		public int selectedProgressColor;
		public int value;
		public int selectedTrackColor;
		public int maxValue;

	}
}
