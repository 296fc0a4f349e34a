package cn.dalrerel.bong.ui.view.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.dalrerel.bong.R;

/**
 * The tooltip of a touched sleep chart segment: inflates the mark layout, is filled by setData and
 * placed by the chart with getOffsetX and getOffsetY.
 */
public abstract class MarkView extends RelativeLayout {

    public MarkView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_sleep_mark, this);
    }

    public void setData(int type, float value, long startTimeToMills, long endTimeToMills) {
        refreshContent(type, value, startTimeToMills, endTimeToMills);
    }

    public abstract void refreshContent(int type, float value, long startTimeToMills, long endTimeToMills);

    /** Shift of the tooltip from the centre x of the segment. */
    public abstract float getOffsetX(float xpos, float chartWidth, float width);

    /** Shift of the tooltip from the top of the bars. */
    public abstract float getOffsetY(float height);
}
