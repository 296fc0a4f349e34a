/*
 * Shows a summary header made of an inflated layout with one large progress ring and two small
 * ones, a loading strip below it, and a background image chosen by type behind both. currentType
 * decides which of the three metric items fills the large ring and which background is drawn.
 * refreshContent applies it, and setSummaryType changes it. Clicks from the rings and the detail
 * icon go through a debounced listener to the LayoutListener, and refresh calls pass to the
 * loading view. The child views exist only after onFinishInflate, so the view must be inflated
 * before its setters are used.
 */
package cn.dalrerel.bong.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.BitmapUtils;
import unnamed.DataType;
import unnamed.DebouncedClickListener;
import unnamed.DensityUtil;
import unnamed.FitMetricItem;

public class SummaryLayout extends FrameLayout {

    BezierLoadingView loadingView;
    private CycProgressBar mainProgress, leftProgress, rightProgress;
    TextView primaryText, secondaryText;
    private IconTextView detailIcon;
    private View contentView;
    private Bitmap backgroundBitmap;
    /**
     * Item 1 fills the main ring for Sport, item 3 for Weight and item 2 for Sleep. Changes reach
     * the rings only through refreshContent.
     */
    FitMetricItem summaryData1;
    FitMetricItem summaryData2;
    FitMetricItem summaryData3;
    LayoutListener layoutListener;
    DataType currentType = DataType.Sport;
    /**
     * Only the detail icon and the two side rings have cases. Any other id, or no listener, does
     * nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (layoutListener != null) {
                switch (v.getId()) {
                    case R.id.home_content_detail:
                        layoutListener.onDetailClick();
                        break;
                    case R.id.home_content_txt_2:
                        layoutListener.onPrimaryClick();
                        break;
                    case R.id.home_content_txt_3:
                        layoutListener.onSecondaryClick();
                        break;
                }
            }
        }
    };
    private RectF backgroundRect = new RectF();

    public SummaryLayout(@NonNull Context context) {
        this(context, null);
    }

    public SummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummaryLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With a null root, the XML root's layout attributes are not applied, and addView supplies
        // default params.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_summary, null);
        addView(contentView);
        loadingView = new BezierLoadingView(getContext());
        // The loading view is full width and 50dp tall. It is added after the content, so it draws
        // on top where the two overlap.
        int height = (int) DensityUtil.dpToPx(getContext(), 50);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        loadingView.setLayoutParams(llp);
        addView(loadingView);
        // A ViewGroup skips onDraw unless this is cleared, and onDraw paints the background.
        setWillNotDraw(false);
        postInvalidate();
        mainProgress = (CycProgressBar) contentView.findViewById(R.id.home_summary_progress);
        leftProgress = (CycProgressBar) contentView.findViewById(R.id.home_content_txt_2);
        rightProgress = (CycProgressBar) contentView.findViewById(R.id.home_content_txt_3);
        primaryText = (TextView) contentView.findViewById(R.id.home_content_txt_1);
        secondaryText = (TextView) contentView.findViewById(R.id.home_content_unit);
        detailIcon = (IconTextView) contentView.findViewById(R.id.home_content_detail);
        leftProgress.setOnClickListener(clickListener);
        rightProgress.setOnClickListener(clickListener);
        detailIcon.setOnClickListener(clickListener);
        mainProgress.setOnClickListener(clickListener);
        // Taps on the main ring: main asks to expand, left asks to collapse, and otherwise the
        // tapped content type maps to a DataType, with other types becoming Sport. currentType
        // itself is left for the listener to change.
        mainProgress.setOnDetailClick(new CycProgressBar.DetailListener() {
            @Override
            public void onProgressClick(CycProgressBar.ContentType type, boolean main, boolean left) {
                if (layoutListener != null) {
                    if (main || left) {
                        if (main) {
                            layoutListener.onExpand();
                        } else {
                            layoutListener.onCollapse();
                        }
                    } else {
                        DataType task;
                        if (type == CycProgressBar.ContentType.Sleep)
                            task = DataType.Sleep;
                        else if (type == CycProgressBar.ContentType.Weight)
                            task = DataType.Weight;
                        else task = DataType.Sport;
                        layoutListener.onTypeSelected(task);
                    }

                }
            }
        });
        refreshContent();
    }

    final void refreshContent() {
        // Sport shows items 1, 2 and 3 as main, left and right; Weight shows 3, 1 and 2; Sleep
        // shows 2, 3 and 1.
        switch (currentType) {
            case Sport:
                backgroundBitmap = BitmapUtils.drawableToBitmap(getContext().getResources().getDrawable(R.drawable.bgm4));
                bindProgress(CycProgressBar.ContentType.Sport, summaryData1, summaryData2, summaryData3);
                break;
            case Weight:
                backgroundBitmap = BitmapUtils.drawableToBitmap(getContext().getResources().getDrawable(R.drawable.bgm2));
                bindProgress(CycProgressBar.ContentType.Weight, summaryData3, summaryData1, summaryData2);
                break;
            case Sleep:
                backgroundBitmap = BitmapUtils.drawableToBitmap(getContext().getResources().getDrawable(R.drawable.bgm3));
                bindProgress(CycProgressBar.ContentType.Sleep, summaryData2, summaryData3, summaryData1);
                break;
        }
        postInvalidate();
    }

    /**
     * The side rings use the Thumbnail type whatever the main type is.
     */
    private void bindProgress(CycProgressBar.ContentType contentType, FitMetricItem mainData, FitMetricItem leftData, FitMetricItem rightData) {
        mainProgress.setContent(mainData, contentType);
        leftProgress.setContent(leftData, CycProgressBar.ContentType.Thumbnail);
        rightProgress.setContent(rightData, CycProgressBar.ContentType.Thumbnail);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed on every pass, so that a text set after the first layout (the
        // date label) is laid out at its new width.
        int height = contentView.getMeasuredHeight();
        contentView.layout(0, 0, right - left, height);
        // The loading view starts inside the content's bottom padding and reaches the content's
        // bottom or this layout's bottom, whichever is lower. Content 600 tall with padding 40 in
        // a 700 layout puts it at 560..700.
        int loadingTop = height - contentView.getPaddingBottom();
        int loadingBottom = Math.max(height, bottom - top);
        loadingView.layout(0, loadingTop, right - left, loadingBottom);
        backgroundRect.set(0, 0, getWidth(), height * 1.22f);//背景宽度等于本view宽度 高度为主体高度的1.22倍

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured again with this layout's specs, and contentView's measured height
        // is what onLayout uses.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Painted in onDraw, so it lies behind the children, which are drawn afterwards.
        if (backgroundBitmap != null)
            canvas.drawBitmap(backgroundBitmap, null, backgroundRect, null);//背景宽度等于本view宽度 高度为主体高度的1.22倍
    }


    /**
     * These three forward to the loading view created in onFinishInflate.
     */
    public void setRefreshListener(RefreshListener l) {
        loadingView.setRefreshListener(l);
    }


    public void setRefresh(boolean refresh) {
        loadingView.setRefresh(refresh);
    }

    public void setLoadingText(boolean refresh, String msg) {
        loadingView.setLoadingText(refresh, msg);
    }


    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Rebinds the rings and swaps the background right away.
     */
    public void setSummaryType(DataType summaryType) {
        this.currentType = summaryType;
        refreshContent();
    }

    public DataType getCurrentType() {
        return currentType;
    }

    public interface LayoutListener {
        void onPrimaryClick();

        void onTypeSelected(DataType task);

        void onSecondaryClick();

        void onDetailClick();

        void onExpand();

        void onCollapse();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
