/*
 * Groups the views of a pie-chart share layout: user image and name, description, date, a
 * BongDayPieChart, and percentage text with a TabProgressBar for each of two measures. The fields
 * are package-private and stay null until bound, for example by SharePieViewHolder_ViewBinding in
 * the same package.
 */
package cn.dalrerel.bong.misc;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.TabProgressBar;
import cn.dalrerel.bong.ui.view.piechart.BongDayPieChart;

public class SharePieViewHolder {
    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.describe)
    TextView mDescribe;
    @BindView(R.id.date_text)
    TextView mDateText;
    @BindView(R.id.pie_chart)
    BongDayPieChart mPieChart;
    @BindView(R.id.bong_percent)
    TextView mBongPercent;
    @BindView(R.id.bong_progressbar)
    TabProgressBar mBongProgressBar;
    @BindView(R.id.cal_value_text)
    TextView mCalValueText;
    @BindView(R.id.sleep_percent)
    TextView mSleepPercent;
    @BindView(R.id.sleep_progressbar)
    TabProgressBar mSleepProgressBar;
    @BindView(R.id.sleep_time_text)
    TextView mSleepTimeText;
    @BindView(R.id.device_img)
    ImageView mDeviceImg;
}
