/*
 * Shows a user's weight and body-fat history as 30 swipeable line charts, each covering one day,
 * week or month, with the newest period at pager index 29. The tab strip sets chartType. Both the
 * pager adapter and loadSummary read chartType to choose how data is fetched, and the date picker
 * and ViewPager move each other to the same index. For each chart page and for the header summary,
 * data comes from the presenter on an IO thread through getHourlyWeight, getWeekWeights or
 * getMonthWeights, and results return to the main thread to build datasets or fill labels. The
 * presenter field is filled only through setPresenter and must be set before onCreate reaches
 * loadSummary and presenter.start().
 */
package cn.dalrerel.bong.report.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.HourlyWeight;
import cn.dalrerel.bong.model.WeightInfo;
import cn.dalrerel.bong.ui.activity.ShareActivity;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.PagerCheckTabStrip;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.custom.YAxisSportRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.CubicLineChartRenderer;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.KiloAxisFormatter;
import unnamed.RoundedBackgroundDrawable;
import unnamed.AppUtils;
import unnamed.WeightContract;
import unnamed.WeightHistoryPresenter;
import unnamed.WeightReportActivityBinding;

/**
 * 体重统计，展示最近30天、30周、30个月的体重趋势
 */
public class WeightReportActivity extends ShareActivity implements WeightContract.WeightView {

    /**
     * Supplies every weight list and the goal weight. It is called from IO threads in loadSummary
     * and in the chart pipelines, and from the main thread for the goal.
     */
    WeightContract.WeightPresenterContract presenter;
    /**
     * Data-binding object for weight_report_activity, assigned in onCreate. Every view in this
     * screen is reached through it.
     */
    WeightReportActivityBinding binding;
    ChartPagerAdapter pagerAdapter;
    /**
     * Read when a page is built in instantiateItem and inside loadSummary's IO work, so it must
     * change before the pager is refreshed.
     */
    int chartType = 0; //0 day 1 week 2 month
    private FitAccount fitAccount;
    /**
     * X-axis labels for week charts, picked by entry position modulo 7. They line up with weekdays
     * when the entries are one per day starting Monday, which is how getWeekWeights frames each
     * week.
     */
    protected String[] weekdayLabels = new String[]{"MON", "TUE", "WED", "THR", "FRI", "SAT", "SUN"};
    /**
     * X-axis labels for month charts, picked by entry position modulo 31: position 0 gets 01 and
     * position 30 gets 31.
     */
    protected String[] dayOfMonthLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * Account id from the launching intent. 0 selects the admin account.
     */
    private int fitId = 0;

    /**
     * Replaces the chart's no-data text and redraws it. The error and null paths of the chart
     * pipelines use it to replace the loading text.
     */
    static void showNoData(final WeightChart chart, String noDataText) {
        chart.setNoDataText(noDataText);
        chart.invalidate();
    }

    /**
     * This is the only place presenter is assigned. onCreate calls loadSummary and
     * presenter.start() on the assumption that it has already been called.
     */
    @Override
    public void setPresenter(WeightContract.WeightPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any binding access below.
        this.binding = DataBindingUtil.setContentView(this, R.layout.weight_report_activity);

        // getInt returns 0 when the key is missing, so a missing extra and an explicit 0 both lead
        // to the admin account.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fitId = getIntent().getExtras().getInt("fit_id");
        }
        if (fitId != 0) {
            fitAccount = BongApp.getComponent().getFitAccountManager().findById(fitId);
        } else {
            fitAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();
        }
        // The new presenter is not kept here. The activity only sees a presenter through
        // setPresenter, and presenter.start() at the end of onCreate needs it.
        new WeightHistoryPresenter(fitAccount, fitId, this);

        applyStatusBarTint(R.color.bong_theme_bg);
        // Three tabs from a string array; their positions 0, 1 and 2 become chartType.
        this.binding.tabStrip.setItems(Arrays.asList(getResources().getStringArray(R.array.sport_day_week_month)));
        this.binding.tabStrip.setCheckListener(new PagerCheckTabStrip.OnCheckListener() {
            @Override
            public void onCheck(final int position) {
                // Set first, because notifyDataSetChanged below rebuilds the pages through
                // instantiateItem, which reads chartType.
                chartType = position;
                // Switching tabs always returns to the newest period.
                binding.weightPager.setCurrentItem(29);
                // getItemPosition returns POSITION_NONE, so this call destroys the live chart
                // pages and rebuilds them with the new chartType.
                pagerAdapter.notifyDataSetChanged();
                //刷新数据
                // update day week month
                if (position == 0) {
                    EventTracker.trackDataEvent("weight", "day");
                    buildDayLabels();
                } else if (position == 1) {
                    EventTracker.trackDataEvent("weight", "week");
                    // Builds 30 week labels, oldest first: i = 0 is the week 29 weeks back, and i
                    // = 29 is the current week.
                    List<String> weekList = new ArrayList<>();
                    for (int i = 0; i < 30; i++) {
                        Calendar calendar = Calendar.getInstance();
                        Date today = new Date(System.currentTimeMillis());
                        // Moves i - 29 weeks from today; for example, i = 27 lands two weeks ago.
                        Date day = DateUtils.addDate(today, Calendar.WEEK_OF_YEAR, -(30 - i) + 1);
                        calendar.setTime(day);
                        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        // Calendar numbers Sunday as 1. Treating it as 8 makes the shift below go
                        // back to the Monday before it instead of forward to the next day.
                        if (dayOfWeek == 1) dayOfWeek = 8;
                        // Moves to that week's Monday: a Wednesday (4) shifts by -2 days and a
                        // Sunday (8) by -6, matching the Monday start used by getWeekWeights.
                        day = DateUtils.addDate(day, Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
                        calendar.setTime(day);
                        int startDay = calendar.get(Calendar.DAY_OF_MONTH);

                        // Sunday of the same week. The label shows start and end day, so a week
                        // from the 28th to the 3rd reads 28-3, and it takes the Sunday's month.
                        day = DateUtils.addDate(day, Calendar.DAY_OF_MONTH, 6);
                        calendar.setTime(day);

                        int endMonth = calendar.get(Calendar.MONTH) + 1;
                        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
                        String formatWeekStr = (startDay + "-" + endDay);
                        // Chinese locales get the month number followed by the month string; other
                        // locales get the month name from AppUtils.
                        if (AppUtils.isChineseLocale(WeightReportActivity.this)) {
                            formatWeekStr += "\n" + endMonth + (getString(R.string.month));
                        } else {
                            formatWeekStr += "\n" + AppUtils.getMonthName(endMonth);
                        }
                        weekList.add(formatWeekStr);
                    }
                    binding.datePicker.setItemsData(weekList);
                } else {
                    EventTracker.trackDataEvent("weight", "month");
                    // 30 month labels, oldest first: i = 29 is the current month and i = 0 is 29
                    // months back.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < 30; i++) {
                        Calendar calendar = Calendar.getInstance();
                        // Calendar carries the year, so two months back from January lands in
                        // November of the year before.
                        calendar.add(Calendar.MONTH, -(30 - i) + 1);
                        String monthLabel;
                        int month = calendar.get(Calendar.MONTH) + 1;
                        // Maps the 1-based month to its decimal text. The default branch yields an
                        // empty string for any value outside 1 to 12.
                        switch (month) {
                            case 1:
                                monthLabel = "1";
                                break;
                            case 2:
                                monthLabel = "2";
                                break;
                            case 3:
                                monthLabel = "3";
                                break;
                            case 4:
                                monthLabel = "4";
                                break;
                            case 5:
                                monthLabel = "5";
                                break;
                            case 6:
                                monthLabel = "6";
                                break;
                            case 7:
                                monthLabel = "7";
                                break;
                            case 8:
                                monthLabel = "8";
                                break;
                            case 9:
                                monthLabel = "9";
                                break;
                            case 10:
                                monthLabel = "10";
                                break;
                            case 11:
                                monthLabel = "11";
                                break;
                            case 12:
                                monthLabel = "12";
                                break;
                            default:
                                monthLabel = "";
                                break;
                        }
                        monthLabel += getString(R.string.month);
                        // Outside Chinese locales, the number and month string are dropped and
                        // replaced by the month name alone.
                        if (!AppUtils.isChineseLocale(WeightReportActivity.this)) {
                            monthLabel = AppUtils.getMonthName(month);
                        }
                        // Year on a second line below the month.
                        monthLabel += ("\n" + calendar.get(Calendar.YEAR));
                        list.add(monthLabel);
                    }
                    binding.datePicker.setItemsData(list);
                }
                // Refreshes the header captions first, then the picker items and the summary
                // values, all at index 29 to match the pager.
                updateTabLabels(position);
                binding.datePicker.populateItems(29);
                loadSummary(29);
            }
        });
        this.binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.pagerAdapter = new ChartPagerAdapter();
        this.binding.weightPager.setAdapter(pagerAdapter);
        // getCount() is 30, one past the last index. ViewPager clamps the value to 29, the newest
        // period.
        this.binding.weightPager.setCurrentItem(pagerAdapter.getCount());

        this.binding.datePicker.setOnScrollChangeIndexListener(new DatePickerScrollview.OnScrollChangeIndexListener() {
            @Override
            public void onIndexChanged(int offsetIndex) {
                // Skips an index the pager already shows, for example when onPageSelected has just
                // moved the picker to match, so the same position is not acted on twice.
                if (offsetIndex != binding.weightPager.getCurrentItem()) {
                    binding.weightPager.setCurrentItem(offsetIndex, true);
                    loadSummary(offsetIndex);
                    if (chartType == 0) {
                        EventTracker.trackDataEvent("weight", "day_change");
                    } else if (chartType == 1) {
                        EventTracker.trackDataEvent("weight", "week_change");
                    } else if (chartType == 2) {
                        EventTracker.trackDataEvent("weight", "month_change");
                    }
                }
            }
        });

        // Swiping the pager moves the picker and reloads the summary for the new page.
        binding.weightPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This and the index check in onIndexChanged together keep the picker and pager on
                // the same index.
                binding.datePicker.setSelectItem(position);
                loadSummary(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Initial state matches the default chartType 0: day labels, day captions, and the picker
        // and summary at the newest index.
        buildDayLabels();
        updateTabLabels(chartType);
        binding.datePicker.populateItems(29);
        binding.datePicker.setSelectItem(29);
        loadSummary(29);

        // Runs last, after all listeners and the adapter are in place.
        presenter.start();
    }

    /**
     * Computes the header values for a picker or pager index on an IO thread and shows them on the
     * main thread. The index maps to a period offset, and each value is compared with the period
     * one step earlier. Results travel in a HourlyDelta, where -1 marks a missing value and the
     * has-flags decide whether a change is shown.
     */
    private void loadSummary(final int dayIndex) {
        // just(null) only starts the chain. The real work runs in map on the io scheduler.
        Subscription subscription = Observable.just(null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, HourlyDelta>() {
                    @Override
                    public HourlyDelta call(Object o) {
                        HourlyDelta result = new HourlyDelta();

                        HourlyWeight hourlyWeight;
                        HourlyWeight previousHourlyWeight;
                        // Index to period offset: 29 gives 0 (the current period), 28 gives -1,
                        // and 0 gives -29.
                        int offset = dayIndex - 30 + 1;

                        List<WeightInfo> weights;
                        List<WeightInfo> previousWeights;
                        // Day mode compares the day's hourly averages with those of the day
                        // before.
                        if (chartType == 0) {
                            hourlyWeight = getHourlyWeight(offset);
                            previousHourlyWeight = getHourlyWeight(offset - 1);
                            if (hourlyWeight != null) {
                                //today
                                result.weight = hourlyWeight.getAvgWeight();
                                result.bfp = hourlyWeight.getAvgBFP();
                                //yesterday
                                if (previousHourlyWeight != null) {
                                    if (previousHourlyWeight.getAvgWeight() > 0) {
                                        // Relative change as a fraction: 70 against a previous
                                        // 72.8 gives (70 - 72.8) / 72.8 ≈ -0.038, which onNext
                                        // shows as -3.8.
                                        result.weightChange = (hourlyWeight.getAvgWeight() - previousHourlyWeight.getAvgWeight()) / previousHourlyWeight.getAvgWeight();
                                        result.hasWeightChange = true;
                                    } else {
                                        // -1 together with a false flag marks a missing
                                        // comparison. onNext decides from the flag, not from the
                                        // value.
                                        result.weightChange = -1f;
                                        result.hasWeightChange = false;
                                    }

                                    if (previousHourlyWeight.getAvgBFP() > 0) {

                                        result.bfpChange = (hourlyWeight.getAvgBFP() - previousHourlyWeight.getAvgBFP()) / previousHourlyWeight.getAvgBFP();
                                        result.hasBfpChange = true;

                                    } else {
                                        result.bfpChange = -1f;
                                        result.hasBfpChange = false;
                                    }

                                } else {
                                    result.weightChange = -1f;
                                    result.bfpChange = -1f;
                                    result.hasBfpChange = false;
                                    result.hasWeightChange = false;
                                }
                            } else {
                                // No data for this day, so every field gets the missing marker,
                                // which onNext shows as --.
                                result.weight = -1f;
                                result.bfp = -1f;
                                result.hasBfpChange = false;
                                result.hasWeightChange = false;
                                result.weightChange = -1f;
                                result.bfpChange = -1f;
                            }

                        } else {
                            // Week and month modes average the daily entries of this period and of
                            // the one before.
                            float bfp = 0;
                            float weight = 0;
                            if (chartType == 1) {
                                weights = getWeekWeights(offset);
                                previousWeights = getWeekWeights(offset - 1);
                            } else {
                                weights = getMonthWeights(offset);
                                previousWeights = getMonthWeights(offset - 1);
                            }
                            float averages[] = new float[2];
                            int weightCount = 0;
                            int bfpCount = 0;
                            // Only positive readings count, so an empty day does not pull the mean
                            // down: weights 70, 0 and 71 average to 141 / 2 = 70.5.
                            for (WeightInfo weightInfo : weights) {
                                if (weightInfo.getWeight() > 0) {
                                    weight += weightInfo.getWeight();
                                    weightCount++;
                                }
                                if (weightInfo.getBfp() > 0) {
                                    bfpCount++;
                                    bfp += weightInfo.getBfp();
                                }
                            }
                            // -1 marks a period with no positive reading.
                            if (weightCount > 0) {
                                averages[0] = weight / weightCount;
                            } else {
                                averages[0] = -1;
                            }
                            if (bfpCount > 0) {
                                averages[1] = bfp / bfpCount;
                            } else {
                                averages[1] = -1;
                            }

                            float previousAverages[] = new float[2];
                            weight = 0;
                            weightCount = 0;
                            bfp = 0;
                            bfpCount = 0;
                            // Same averaging for the previous period, with the sums and counts
                            // reset above.
                            for (WeightInfo weightInfo : previousWeights) {
                                if (weightInfo.getWeight() > 0) {
                                    weight += weightInfo.getWeight();
                                    weightCount++;
                                }
                                if (weightInfo.getBfp() > 0) {
                                    bfpCount++;
                                    bfp += weightInfo.getBfp();
                                }
                            }
                            if (weightCount > 0) {
                                previousAverages[0] = weight / weightCount;
                            } else {
                                previousAverages[0] = -1;
                            }
                            if (bfpCount > 0) {
                                previousAverages[1] = bfp / bfpCount;
                            } else {
                                previousAverages[1] = -1;
                            }
                            result.weight = averages[0];
                            result.bfp = averages[1];
                            // A change is reported only when both periods have a positive average.
                            if (averages[0] > 0 && previousAverages[0] > 0) {
                                result.weightChange = (averages[0] - previousAverages[0]) / previousAverages[0];
                                result.hasWeightChange = true;
                            } else {
                                result.weightChange = -1f;
                                result.hasWeightChange = false;
                            }

                            if (averages[1] > 0 && previousAverages[1] > 0) {
                                result.bfpChange = (averages[1] - previousAverages[1]) / previousAverages[1];
                                result.hasBfpChange = true;
                            } else {
                                result.bfpChange = -1f;
                                result.hasBfpChange = false;
                            }
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HourlyDelta>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the IO work end here and are only logged, so the labels
                        // keep whatever they showed before.
                        Log.e("WeightReportActivity", "onError: ", e);
                    }

                    @Override
                    public void onNext(HourlyDelta hourlyDelta) {
                        // weightLabel gets the body-fat value and maxLabel the weight, each with
                        // one decimal. Any value of 0 or below, including the -1 marker, shows as
                        // --.
                        binding.weightLabel.setText(hourlyDelta.bfp > 0 ? String.format(Locale.getDefault(), "%.1f", hourlyDelta.bfp) : "--");
                        binding.maxLabel.setText(hourlyDelta.weight > 0 ? String.format(Locale.getDefault(), "%.1f", hourlyDelta.weight) : "--");
                        // Fractions become percentages only here, on the main thread; for example,
                        // -0.038 becomes -3.8.
                        hourlyDelta.weightChange *= 100;
                        hourlyDelta.bfpChange *= 100;
                        if (hourlyDelta.hasBfpChange) {
                            binding.dateLabel.setText(String.format(Locale.getDefault(), "%.1f", hourlyDelta.bfpChange));
                            int positiveColor;
                            // The threshold applies to the percentage, so only a rise above 0.01
                            // uses the positive icon and green. Zero and any drop use the negative
                            // icon and the dimmed color.
                            if (hourlyDelta.bfpChange > 0.01f) {
                                positiveColor = getResources().getColor(R.color.report_green);
                                binding.calendarButton.setText(R.string.step_icon_positive);
                            } else {
                                positiveColor = getResources().getColor(R.color.white_40);
                                binding.calendarButton.setText(R.string.step_icon_negative);
                            }
                            binding.dateLabel.setTextColor(positiveColor);
                            binding.unitLabel.setTextColor(positiveColor);
                            binding.calendarButton.setTextColor(positiveColor);
                        } else {
                            // Without a comparison, only the value text and its color are reset.
                            // The unit label and icon keep their earlier state.
                            binding.dateLabel.setTextColor(getResources().getColor(R.color.white_40));
                            binding.dateLabel.setText("--");
                        }

                        // Same pattern for the weight change, using goalLabel, changeLabel and
                        // helpButton.
                        if (hourlyDelta.hasWeightChange) {
                            binding.goalLabel.setText(String.format(Locale.getDefault(), "%.1f", hourlyDelta.weightChange));
                            int positiveColor;
                            if (hourlyDelta.weightChange > 0.01f) {
                                positiveColor = getResources().getColor(R.color.report_green);
                                binding.helpButton.setText(R.string.step_icon_positive);
                            } else {
                                positiveColor = getResources().getColor(R.color.white_40);
                                binding.helpButton.setText(R.string.step_icon_negative);
                            }
                            binding.goalLabel.setTextColor(positiveColor);
                            binding.changeLabel.setTextColor(positiveColor);
                            binding.helpButton.setTextColor(positiveColor);
                        } else {
                            binding.goalLabel.setTextColor(getResources().getColor(R.color.white_40));
                            binding.goalLabel.setText("--");
                        }
                    }
                });
        // Kept in getCompositeSubscription() together with the chart loads.
        getCompositeSubscription().add(subscription);
    }

    /**
     * Sets the four header captions for a tab position. Positions outside 0 to 2 leave them
     * unchanged.
     */
    private void updateTabLabels(int position) {
        if (position == 0) {
            binding.rangeLabel.setText(getString(R.string.weight_label));
            binding.minLabel.setText(getString(R.string.bfp_label));
            binding.averageLabel.setText(getString(R.string.Weight));
            binding.targetLabel.setText(getString(R.string.Weight));
        } else if (position == 1) {
            binding.rangeLabel.setText(getString(R.string.weight_avg));
            binding.minLabel.setText(getString(R.string.weight_weekly_icon));
            binding.averageLabel.setText(getString(R.string.movement_avg));
            binding.targetLabel.setText(getString(R.string.movement_avg));
        } else if (position == 2) {
            binding.rangeLabel.setText(getString(R.string.weight_monthly_avg));
            binding.minLabel.setText(getString(R.string.weight_monthly_icon));
            binding.averageLabel.setText(getString(R.string.MonthAverage));
            binding.targetLabel.setText(getString(R.string.MonthAverage));
        }
    }

    /**
     * Fills the picker with 30 day labels, oldest first: i = 29 is today and i = 0 is 29 days ago.
     * Chinese locales get the day, a newline, the month number and month_icon; other locales get
     * the day and the month name.
     */
    final void buildDayLabels() {
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d\nMMM", Locale.getDefault());
        for (int i = 0; i < 30; i++) {
            Date today = new Date(System.currentTimeMillis());
            // Moves i - 29 days from now.
            Date day = DateUtils.addDate(today, Calendar.DAY_OF_MONTH, -(30 - i) + 1);
            calendar.setTime(day);
            String formatStr = calendar.get(Calendar.DAY_OF_MONTH) + "\n" + (calendar.get(Calendar.MONTH) + 1)
                + (getString(R.string.month_icon));
            if (!AppUtils.isChineseLocale(this)) {
                formatStr = calendar.get(Calendar.DAY_OF_MONTH) + "\n" + AppUtils.getMonthName(calendar.get(Calendar.MONTH) + 1);
            }
            list.add(formatStr);
        }
        binding.datePicker.setItemsData(list);
    }

    /**
     * Presenter lookup for the day at an offset, where 0 is today and -1 is yesterday. In this
     * class it is called only inside IO-scheduled work. An IOException is logged and gives null,
     * which loadSummary treats as no data.
     */
    final HourlyWeight getHourlyWeight(int offset) {
        HourlyWeight hourlyWeight = null;
        try {
            hourlyWeight = presenter.getHourlyWeight(offset);
        } catch (IOException e) {
            Log.e("WeightReportActivity", "setDayChartData1: ", e);

        }
        return hourlyWeight;
    }

    /**
     * Returns the daily entries of the Monday-to-Sunday week that lies offset weeks from now. It
     * passes start and end to getDailyWeights as day offsets relative to today and returns null if
     * the presenter throws.
     */
    final List<WeightInfo> getWeekWeights(int offset) {
        List<WeightInfo> weightInfoList = null;
        long startTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Moves to the same weekday offset weeks away. The time of day is kept, so the difference
        // below spans whole days.
        calendar.add(Calendar.WEEK_OF_YEAR, offset);
        int dayOfWeek = 2;
        // 2 is Calendar.MONDAY. set() picks the Monday within the calendar's week, so the week is
        // made to start on Monday, as the picker labels do, whatever the locale's first day: on a
        // Sunday it is the Monday 6 days back, not the next day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        long week = calendar.getTimeInMillis();
        // Days back from now to that Monday, negated. On a Wednesday, offset 0 gives start -2 and
        // end 4, and offset -1 gives start -9 and end -3.
        int start = -(int) TimeUnit.MILLISECONDS.toDays(startTime - week);
        // The range is seven day offsets, Monday through Sunday.
        int end = start + 6;
        try {
            weightInfoList = presenter.getDailyWeights(start, end);

        } catch (IOException e) {
            Log.e("WeightReportActivity", "setWeekChartData: ", e);
        }
        return weightInfoList;
    }


    /**
     * Returns the daily entries of the calendar month that lies offset months from now, with start
     * and end as day offsets from today. It returns null if the presenter throws.
     */
    final List<WeightInfo> getMonthWeights(int offset) {
        List<WeightInfo> weightInfoList = null;
        long startTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Adding months may clamp the day, for example from the 31st into a 30-day month. The day
        // is reset to the 1st on the next line anyway.
        calendar.add(Calendar.MONTH, offset);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long month = calendar.getTimeInMillis();
        // Example: on the 15th of March with offset -1, the first of February is 42 days back.
        // That gives start = -42 and, for a 28-day February, end = -42 + 28 - 1 = -15, the last
        // day of February.
        int start = (int) -TimeUnit.MILLISECONDS.toDays(startTime - month);
        // getActualMaximum gives the real length of that month (28 to 31), so end is its last day.
        int end = start + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
        try {
            weightInfoList = presenter.getDailyWeights(start, end);

        } catch (IOException e) {
            Log.e("WeightReportActivity", "setWeekChartData: ", e);
        }
        return weightInfoList;
    }

    /**
     * Result of loadSummary's IO step. weight and bfp hold averages, or -1 when absent. The change
     * fields hold fractions, turned into percentages by onNext, and count only when their has-flag
     * is true.
     */
    static final class HourlyDelta {
        float weight;
        float bfp;
        float weightChange;
        float bfpChange;
        boolean hasWeightChange;
        boolean hasBfpChange;
    }

    /**
     * Serves 30 chart pages, with index 29 as the current period. Each page is a new WeightChart
     * whose data loads asynchronously for the chartType in effect when the page was built.
     */
    final class ChartPagerAdapter extends PagerAdapter {
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page object is the chart view itself, so identity is the test.
            return view == object;
        }

        @Override
        public final int getCount() {
            return 30;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged. This is how a tab switch reloads the
            // charts with the new chartType.
            return POSITION_NONE;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view, so destroying it means removing it from the container.
            container.removeView((View) object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own chart, configured here and then filled asynchronously by
            // setChartData.
            final WeightChart chart = new WeightChart(WeightReportActivity.this);
            chart.setClickable(false);
            chart.setPinchZoom(false);
            chart.setTouchEnabled(true);
            chart.setScaleEnabled(false);
            chart.setDrawGridBackground(false);
            chart.setDescription("");
            chart.setNoDataTextDescription("");
            // Shown until data arrives or an error path replaces it.
            chart.setNoDataText(chart.getContext().getString(R.string.init_ing));

            chart.setDescriptionColor(chart.getResources().getColor(R.color.white_60));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(chart.getResources().getColor(R.color.white_60));
            paint.setTextAlign(Paint.Align.CENTER);
            // 14 dp converted to pixels for the screen density.
            paint.setTextSize(Utils.convertDpToPixel(14));
            // paint slot 7 of the chart
            chart.setPaint(paint, 7);
            chart.setExtraTopOffset(30);


            // Custom renderer for the line data, installed before any data is set.
            chart.setRenderer(new CubicLineChartRenderer(chart, chart.getAnimator(), chart
                .getViewPortHandler()));

            chart.setHighlightPerDragEnabled(true);
            chart.setDragEnabled(true);

            XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextColor(chart.getResources().getColor(R.color.white_60));
            xAxis.setAxisLineColor(chart.getResources().getColor(R.color.white_60));

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setEnabled(true);
            leftAxis.setDrawLimitLinesBehindData(true);
            leftAxis.setDrawGridLines(false);
            // Four forced labels are spread evenly from 0 to the maximum that setChartData sets; a
            // maximum of 90 gives 0, 30, 60 and 90.
            leftAxis.setLabelCount(4, true);
            leftAxis.setTextColor(chart.getResources().getColor(R.color.white_60));
            leftAxis.setValueFormatter(new KiloAxisFormatter());
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // The axis always starts at 0. setChartData sets the matching maximum once data
            // arrives.
            leftAxis.setAxisMinValue(0f);
            leftAxis.setDrawLabels(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setYOffset(8);
            // Swaps in YAxisSportRenderer for the left axis, built from the chart's view port,
            // left axis and left transformer.
            chart.setRendererLeftYAxis(new YAxisSportRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

            YAxis rightAxis = chart.getAxisRight();
            // Only the left axis is drawn, and the legend is hidden.
            rightAxis.setEnabled(false);
            Legend legend = chart.getLegend();
            legend.setEnabled(false);
            container.addView(chart);
            // Pager index to period offset: 29 gives 0 and 0 gives -29, the same mapping
            // loadSummary uses.
            setChartData(chart, position - 30 + 1, chartType);
            return chart;
        }

        /**
         * Loads the page's period on an IO thread. Back on the main thread it builds a weight line
         * with circles, a filled body-fat curve scaled beneath it, dashed guide lines at thirds of
         * the axis, and a goal line when a goal exists. The three type branches differ only in how
         * entries are fetched, the x labels, and the marker's time format.
         */
        private void setChartData(final WeightChart chart, final int offset, final int type) {
            // Both markers are attached before loading: one shows weight and time, the other body
            // fat.
            SportMarkerView markerView = new SportMarkerView(WeightReportActivity.this);
            chart.setMarkerView(markerView);
            chart.setSecondMarkerView(new BfpMarkerView(WeightReportActivity.this));
            switch (type) {
                case 0: {
                    Subscription subscription;
                    // Day chart: fetches the hourly entries of the day at offset.
                    subscription = Observable.just(offset)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<Integer, HourlyWeight>() {
                            @Override
                            public HourlyWeight call(Integer integer) {
                                return getHourlyWeight(integer);
                            }
                        })
                        .map(new Func1<HourlyWeight, List<WeightInfo>>() {
                            @Override
                            public List<WeightInfo> call(HourlyWeight hourlyWeight) {
                                return hourlyWeight.getHourlyFit();
                            }
                        })
                        .filter(new Func1<List<WeightInfo>, Boolean>() {
                            @Override
                            public Boolean call(List<WeightInfo> weightInfos) {
                                // A null hourly list is dropped here, so the chart keeps its
                                // loading text.
                                return weightInfos != null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<WeightInfo>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any exception in the chain replaces the loading text with the
                                // no-data text.
                                showNoData(chart, getString(R.string.no_data_available));
                            }

                            @Override
                            public void onNext(List<WeightInfo> weightInfos) {
                                // Hourly charts get no x labels: one empty string per entry.
                                ArrayList<String> xVals = new ArrayList<>(weightInfos.size());
                                for (int i = 0; i < weightInfos.size(); i++) {
                                    xVals.add("");
                                }
                                if (weightInfos == null) {
                                    showNoData(chart, getString(R.string.no_data_available));
                                } else {
                                    // Sorted by date, so each entry's x index i follows time
                                    // order.
                                    Collections.sort(weightInfos, new Comparator<WeightInfo>() {
                                        @Override
                                        public int compare(WeightInfo weightInfo, WeightInfo t1) {
                                            return Long.compare(weightInfo.getDate(), t1.getDate());
                                        }
                                    });

                                    ArrayList<Entry> weightValues = new ArrayList<Entry>();
                                    int dataCount = weightInfos.size();

                                    float maxWeight = 0;
                                    float maxBfp = 0;
                                    boolean hasWeightData = false;
                                    boolean hasWeightBfp = false;

                                    // One weight entry per reading, zero included, each carrying
                                    // its WeightInfo so the markers can read it back. The maxima
                                    // collected here drive the axis scaling below.
                                    for (int i = 0; i < dataCount; i++) {
                                        WeightInfo info = weightInfos.get(i);
                                        float weight = info.getWeight();
                                        float bfp = info.getBfp();
                                        if (weight > maxWeight) maxWeight = weight;
                                        if (bfp > maxBfp) maxBfp = bfp;
                                        //weight
                                        if (weight > 0) {
                                            hasWeightData = true;
                                        }
                                        weightValues.add(new Entry(weight, i, info));
                                    }

                                    // create a dataset and give it a type
                                    LineDataSet weightDataSet = new LineDataSet(weightValues, "DataSet 1");

                                    weightDataSet.setCubicIntensity(0.15f);
                                    weightDataSet.setDrawFilled(false);
                                    weightDataSet.setDrawValues(false);
                                    weightDataSet
                                        .setLineWidth(1.0f);
                                    weightDataSet.setDrawCubic(false);
                                    weightDataSet.disableDashedHighlightLine();
                                    weightDataSet.disableDashedLine();
                                    weightDataSet.setDrawCircles(true);
                                    weightDataSet.setDrawCircleHole(true);
                                    weightDataSet.setCircleColorHole(getResources().getColor(R.color.white_60));
                                    weightDataSet
                                        .setCircleColor(getResources().getColor(R.color.bong_theme_bg));
                                    // Circle and line size shrink as the point count grows: up to
                                    // 10 points gives 6 and 3.5, up to 20 gives 5.5 and 3, and
                                    // more gives 4 and 2.2. This sets the final line width.
                                    if (weightInfos.size() <= 10) {
                                        weightDataSet.setCircleSize(6);
                                        weightDataSet
                                            .setLineWidth(3.5f);
                                    } else if (weightInfos.size() <= 20) {
                                        weightDataSet.setCircleSize(5.5f);
                                        weightDataSet
                                            .setLineWidth(3);
                                    } else {
                                        weightDataSet.setCircleSize(4);
                                        weightDataSet
                                            .setLineWidth(2.2f);
                                    }

                                    weightDataSet.setColor(
                                        getResources().getColor(R.color.white_60));
                                    weightDataSet.setDrawHorizontalHighlightIndicator(false);
                                    weightDataSet.setDrawVerticalHighlightIndicator(false);

                                    //bfp
                                    ArrayList<Entry> bfpValues = new ArrayList<Entry>();
                                    // Rounds a third of the maximum weight up to a multiple of 10.
                                    // The result is both the spacing of the guide lines and the
                                    // height of the body-fat curve. Examples: a maximum of 72
                                    // gives 24 + 1 = 25, rounded to 30, for an axis top of 90; 57
                                    // gives 19 + 1 = 20, already a multiple, for a top of 60; no
                                    // readings give 1, rounded to 10, for a top of 30.
                                    float bfpBase = (int) (maxWeight / 3) + 1;
                                    if (bfpBase % 10 != 0) {
                                        bfpBase = (int) (bfpBase / 10) * 10 + 10;
                                    }
                                    // The axis top is three of those spacings.
                                    maxWeight = bfpBase * 3;
                                    for (int i = 0; i < dataCount; i++) {
                                        WeightInfo info = weightInfos.get(i);
                                        float val = info.getBfp();
                                        //BFP
                                        if (val > 0) {
                                            hasWeightBfp = true;
                                        }
                                        // Body fat is scaled so its highest value touches the
                                        // lowest guide. With maxBfp 25 and spacing 30, a value of
                                        // 20 sits at 20 / 25 × 30 = 24. Without any positive
                                        // body-fat value the raw values are used.
                                        if (maxBfp > 0) {
                                            bfpValues.add(new Entry((val / maxBfp) * bfpBase, i, info));
                                        } else {
                                            bfpValues.add(new Entry(val, i, info));
                                        }
                                    }


                                    // create a dataset and give it a type
                                    LineDataSet bfpDataSet = new LineDataSet(bfpValues, "bfp");
                                    bfpDataSet.setDrawValues(false);
                                    bfpDataSet.setDrawCircles(false);
                                    bfpDataSet.disableDashedLine();
                                    bfpDataSet.disableDashedHighlightLine();
                                    bfpDataSet.setLineWidth(1f);
                                    bfpDataSet.setDrawCubic(true);
                                    bfpDataSet.setCubicIntensity(0.25f);
                                    bfpDataSet.setDrawHorizontalHighlightIndicator(false);
                                    bfpDataSet.setDrawVerticalHighlightIndicator(false);
                                    bfpDataSet.setColor(
                                        getResources().getColor(R.color.weight_bfp_area));
                                    bfpDataSet.setDrawFilled(true);
                                    bfpDataSet.setFillAlpha(255);
                                    bfpDataSet.setFillColor(
                                        getResources().getColor(R.color.weight_bfp_area));

                                    // Weight line first, body-fat area second.
                                    ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                                    dataSets.add(weightDataSet);
                                    dataSets.add(bfpDataSet);
                                    // create a data object with the datasets
                                    LineData data = new LineData(xVals, dataSets);
                                    data.setValueTextSize(10f);

                                    // A higher goal raises the axis with the same rounding: goal
                                    // 100 over a top of 90 gives 33 + 1 = 34, rounded to 40, for a
                                    // top of 120. The body-fat entries keep the spacing computed
                                    // before this.
                                    float goal = presenter.getGoalWeight();
                                    if (goal > maxWeight) {
                                        bfpBase = (int) (goal / 3) + 1;
                                        if (bfpBase % 10 != 0) {
                                            bfpBase = (int) (bfpBase / 10) * 10 + 10;
                                        }
                                        maxWeight = bfpBase * 3;
                                    }
                                    // Dashed guides at one third, two thirds and the top, matching
                                    // the four forced axis labels.
                                    LimitLine oneThird = new LimitLine(maxWeight / 3);
                                    oneThird.setLineWidth(0.3f);
                                    oneThird.enableDashedLine(8, 4, 0);
                                    oneThird.setTextSize(10);

                                    oneThird.setLineColor(
                                        getResources().getColor(R.color.white_60));

                                    LimitLine twoThirds = new LimitLine(maxWeight / 3 * 2);
                                    twoThirds.setLineWidth(0.3f);
                                    twoThirds.enableDashedLine(8, 4, 0);
                                    twoThirds.setLineColor(
                                        getResources().getColor(R.color.white_60));
                                    twoThirds.setTextSize(10);

                                    LimitLine max = new LimitLine(maxWeight);
                                    max.setLineWidth(0.3f);
                                    max.enableDashedLine(8, 4, 0);
                                    max.setLineColor(getResources().getColor(R.color.white_60));
                                    max.setTextSize(10);

                                    YAxis leftAxis = chart.getAxisLeft();
                                    // Clears existing lines so a repeated data load on this chart
                                    // does not stack them.
                                    leftAxis.removeAllLimitLines();
                                    leftAxis.setAxisMaxValue(maxWeight);
                                    leftAxis.setAxisMinValue(0f);
                                    leftAxis.addLimitLine(oneThird);
                                    leftAxis.addLimitLine(twoThirds);
                                    leftAxis.addLimitLine(max);
                                    // A goal line with its weight_kg_desc label is added only for
                                    // a positive goal.
                                    if (goal > 0) {
                                        LimitLine goalLine = new LimitLine(goal);
                                        goalLine.setLabel(
                                            getString(R.string.weight_kg_desc, goal));
                                        goalLine.setLabelPosition(
                                            LimitLine.LimitLabelPosition.RIGHT_TOP);
                                        goalLine.setLineColor(
                                            getResources().getColor(R.color.weight_goal));
                                        goalLine.setLineWidth(0.5f);
                                        goalLine.setTextColor(
                                            getResources().getColor(R.color.white_60));
                                        goalLine.setTextSize(12f);
                                        leftAxis.addLimitLine(goalLine);
                                    }
                                    // If no reading is positive, the data is still set, but the
                                    // chart is forced to show no_data_today.
                                    if (hasWeightData || hasWeightBfp) {
                                        chart.setForceDrawNoDataText(false);
                                    } else {
                                        chart.setForceDrawNoDataText(true);
                                        chart.setNoDataText(getString(R.string.no_data_today));
                                    }
                                    // set data
                                    chart.setData(data);
                                    // update chart canvas
                                    chart.invalidate();
                                }

                            }
                        });

                    getCompositeSubscription().add(subscription);
                    // Hourly entries show their time of day in the marker. refreshContent needs a
                    // format before any point is highlighted.
                    markerView.setSimpleDateFormat(new SimpleDateFormat("HH:mm:ss"
                        , Locale.getDefault()));
                    break;
                }
                // Week chart: fetches the daily entries from getWeekWeights.
                case 1: {
                    Subscription subscription;
                    subscription = Observable.just(offset)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<Integer, List<WeightInfo>>() {
                            @Override
                            public List<WeightInfo> call(Integer integer) {
                                return getWeekWeights(integer);
                            }
                        })
                        .filter(new Func1<List<WeightInfo>, Boolean>() {
                            @Override
                            public Boolean call(List<WeightInfo> weightInfos) {
                                // A null list, which getWeekWeights returns when the presenter
                                // throws, shows the no-data text and is filtered out, so onNext
                                // gets only real lists.
                                if (weightInfos == null) {
                                    showNoData(chart, getString(R.string.no_data_available));
                                }
                                return weightInfos != null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<WeightInfo>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // This branch logs the error before showing the no-data text.
                                Log.e("WeightReportActivity", "setDayChartData: ", e);
                                showNoData(chart, getString(R.string.no_data_available));
                            }

                            @Override
                            public void onNext(List<WeightInfo> weightInfos) {
                                ArrayList<String> xVals = new ArrayList<>(weightInfos.size());
                                for (int i = 0; i < weightInfos.size(); i++) {
                                    // Position i gets weekdayLabels[i % 7], so entry 0 is MON when
                                    // entries are one per day starting Monday.
                                    xVals.add(weekdayLabels[i % 7]);
                                }
                                if (weightInfos == null) {
                                    showNoData(chart, getString(R.string.no_data_available));
                                } else {
                                    // Sorted by date, so label i and entry i refer to the same
                                    // day.
                                    Collections.sort(weightInfos, new Comparator<WeightInfo>() {
                                        @Override
                                        public int compare(WeightInfo weightInfo, WeightInfo t1) {
                                            return Long.compare(weightInfo.getDate(), t1.getDate());
                                        }
                                    });

                                    ArrayList<Entry> weightValues = new ArrayList<Entry>();
                                    int dataCount = weightInfos.size();

                                    float maxWeight = 0;
                                    float maxBfp = 0;
                                    boolean hasWeightData = false;
                                    boolean hasWeightBfp = false;

                                    // Entries are built the same way as in the day chart, with the
                                    // raw WeightInfo attached.
                                    for (int i = 0; i < dataCount; i++) {
                                        WeightInfo info = weightInfos.get(i);
                                        float weight = info.getWeight();
                                        float bfp = info.getBfp();
                                        if (weight > maxWeight) maxWeight = weight;
                                        if (bfp > maxBfp) maxBfp = bfp;
                                        //weight
                                        if (weight > 0) {
                                            hasWeightData = true;
                                        }
                                        weightValues.add(new Entry(weight, i, info));
                                    }

                                    // create a dataset and give it a type
                                    LineDataSet weightDataSet = new LineDataSet(weightValues, "DataSet 1");

                                    weightDataSet
                                        .setCubicIntensity(0.15f);
                                    weightDataSet.setDrawFilled(false);
                                    weightDataSet.setDrawValues(false);
                                    weightDataSet
                                        .setLineWidth(1.0f);
                                    weightDataSet.setDrawCubic(false);
                                    weightDataSet.disableDashedHighlightLine();
                                    weightDataSet.disableDashedLine();
                                    weightDataSet.setDrawCircles(true);
                                    weightDataSet.setDrawCircleHole(true);
                                    weightDataSet.setCircleColorHole(
                                        getResources().getColor(R.color.white_60));
                                    weightDataSet
                                        .setCircleColor(getResources().getColor(R.color.bong_theme_bg));
                                    if (weightInfos.size() <= 10) {
                                        weightDataSet.setCircleSize(6);
                                        weightDataSet
                                            .setLineWidth(3.5f);
                                    } else if (weightInfos.size() <= 20) {
                                        weightDataSet.setCircleSize(5.5f);
                                        weightDataSet
                                            .setLineWidth(3);
                                    } else {
                                        weightDataSet.setCircleSize(4);
                                        weightDataSet
                                            .setLineWidth(2.2f);
                                    }

                                    weightDataSet.setColor(
                                        getResources().getColor(R.color.white_60));
                                    weightDataSet.setDrawHorizontalHighlightIndicator(false);
                                    weightDataSet.setDrawVerticalHighlightIndicator(false);

                                    //bfp
                                    ArrayList<Entry> bfpValues = new ArrayList<Entry>();
                                    // Same rounding as the day chart: a week maximum of 85 gives
                                    // 28 + 1 = 29, rounded to 30, for a top of 90.
                                    float bfpBase = (int) (maxWeight / 3) + 1;
                                    if (bfpBase % 10 != 0) {
                                        bfpBase = (int) (bfpBase / 10) * 10 + 10;
                                    }
                                    maxWeight = bfpBase * 3;
                                    for (int i = 0; i < dataCount; i++) {
                                        WeightInfo info = weightInfos.get(i);
                                        float val = info.getBfp();
                                        //BFP
                                        if (val > 0) {
                                            hasWeightBfp = true;
                                        }
                                        if (maxBfp > 0) {
                                            // Body fat scaled to the lowest guide, as in the day
                                            // chart.
                                            bfpValues.add(new Entry((val / maxBfp) * bfpBase, i, info));
                                        } else {
                                            bfpValues.add(new Entry(val, i, info));
                                        }
                                    }


                                    // create a dataset and give it a type
                                    LineDataSet bfpDataSet = new LineDataSet(bfpValues, "bfp");
                                    bfpDataSet.setDrawValues(false);
                                    bfpDataSet.setDrawCircles(false);
                                    bfpDataSet.disableDashedLine();
                                    bfpDataSet.disableDashedHighlightLine();
                                    bfpDataSet.setLineWidth(1f);
                                    bfpDataSet.setDrawCubic(true);
                                    bfpDataSet.setCubicIntensity(0.25f);
                                    bfpDataSet.setDrawHorizontalHighlightIndicator(false);
                                    bfpDataSet.setDrawVerticalHighlightIndicator(false);
                                    bfpDataSet.setColor(
                                        getResources().getColor(R.color.weight_bfp_area));
                                    bfpDataSet.setDrawFilled(true);
                                    bfpDataSet.setFillAlpha(255);
                                    bfpDataSet.setFillColor(
                                        getResources().getColor(R.color.weight_bfp_area));

                                    ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                                    dataSets.add(weightDataSet);
                                    dataSets.add(bfpDataSet);
                                    // create a data object with the datasets
                                    LineData data = new LineData(xVals, dataSets);
                                    data.setValueTextSize(10f);

                                    // The goal can raise the axis here too, while the body-fat
                                    // entries keep the earlier spacing.
                                    float goal = presenter.getGoalWeight();
                                    if (goal > maxWeight) {
                                        bfpBase = (int) (goal / 3) + 1;
                                        if (bfpBase % 10 != 0) {
                                            bfpBase = (int) (bfpBase / 10) * 10 + 10;
                                        }
                                        maxWeight = bfpBase * 3;
                                    }
                                    LimitLine oneThird = new LimitLine(maxWeight / 3);
                                    oneThird.setLineWidth(0.3f);
                                    oneThird.enableDashedLine(8, 4, 0);
                                    oneThird.setTextSize(10);

                                    oneThird.setLineColor(
                                        getResources().getColor(R.color.white_60));

                                    LimitLine twoThirds = new LimitLine(maxWeight / 3 * 2);
                                    twoThirds.setLineWidth(0.3f);
                                    twoThirds.enableDashedLine(8, 4, 0);
                                    twoThirds.setLineColor(
                                        getResources().getColor(R.color.white_60));
                                    twoThirds.setTextSize(10);

                                    LimitLine max = new LimitLine(maxWeight);
                                    max.setLineWidth(0.3f);
                                    max.enableDashedLine(8, 4, 0);
                                    max.setLineColor(getResources().getColor(R.color.white_60));
                                    max.setTextSize(10);

                                    YAxis leftAxis = chart.getAxisLeft();
                                    // Guide lines are replaced, not added to the old ones.
                                    leftAxis.removeAllLimitLines();
                                    leftAxis.setAxisMaxValue(maxWeight);
                                    leftAxis.setAxisMinValue(0f);
                                    leftAxis.addLimitLine(oneThird);
                                    leftAxis.addLimitLine(twoThirds);
                                    leftAxis.addLimitLine(max);
                                    if (goal > 0) {
                                        LimitLine goalLine = new LimitLine(goal);
                                        goalLine.setLabel(
                                            getString(R.string.weight_kg_desc, goal));
                                        goalLine.setLabelPosition(
                                            LimitLine.LimitLabelPosition.RIGHT_TOP);
                                        goalLine.setLineColor(
                                            getResources().getColor(R.color.weight_goal));
                                        goalLine.setLineWidth(0.5f);
                                        goalLine.setTextColor(
                                            getResources().getColor(R.color.white_60));
                                        goalLine.setTextSize(12f);
                                        leftAxis.addLimitLine(goalLine);
                                    }
                                    // A week without any positive reading still sets the data but
                                    // forces no_data_today.
                                    if (hasWeightData || hasWeightBfp) {
                                        chart.setForceDrawNoDataText(false);
                                    } else {
                                        chart.setForceDrawNoDataText(true);
                                        chart.setNoDataText(getString(R.string.no_data_today));
                                    }
                                    // set data
                                    chart.setData(data);
                                    // update chart canvas
                                    chart.invalidate();
                                }

                            }
                        });

                    getCompositeSubscription().add(subscription);

                    // Daily entries show their date in the marker.
                    markerView.setSimpleDateFormat(new SimpleDateFormat("yyyy-MM-dd"
                        , Locale.getDefault()));
                    break;
                }
                // Month chart: fetches the daily entries from getMonthWeights.
                case 2: {
                    Subscription subscription;
                    subscription = Observable.just(offset)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<Integer, List<WeightInfo>>() {
                            @Override
                            public List<WeightInfo> call(Integer integer) {
                                return getMonthWeights(integer);
                            }
                        })
                        .filter(new Func1<List<WeightInfo>, Boolean>() {
                            @Override
                            public Boolean call(List<WeightInfo> weightInfos) {
                                // A null list from a failed lookup shows the no-data text and is
                                // dropped.
                                if (weightInfos == null) {
                                    showNoData(chart, getString(R.string.no_data_available));
                                }
                                return weightInfos != null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<WeightInfo>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any exception shows the no-data text.
                                showNoData(chart, getString(R.string.no_data_available));
                            }

                            @Override
                            public void onNext(List<WeightInfo> weightInfos) {
                                ArrayList<String> xVals = new ArrayList<>(weightInfos.size());
                                for (int i = 0; i < weightInfos.size(); i++) {
                                    // Position i gets label i + 1 (01 to 31), which matches the
                                    // calendar when entries are one per day from the 1st.
                                    xVals.add(dayOfMonthLabels[i % 31]);
                                }
                                if (weightInfos == null) {
                                    showNoData(chart, getString(R.string.no_data_available));
                                } else {
                                    Collections.sort(weightInfos, new Comparator<WeightInfo>() {
                                        @Override
                                        public int compare(WeightInfo weightInfo, WeightInfo t1) {
                                            return Long.compare(weightInfo.getDate(), t1.getDate());
                                        }
                                    });

                                    ArrayList<Entry> weightValues = new ArrayList<Entry>();
                                    int dataCount = weightInfos.size();

                                    float maxWeight = 0;
                                    float maxBfp = 0;
                                    boolean hasWeightData = false;
                                    boolean hasWeightBfp = false;

                                    // Points are placed by sorted position, and days with weight 0
                                    // appear as points at the bottom of the axis.
                                    for (int i = 0; i < dataCount; i++) {
                                        WeightInfo info = weightInfos.get(i);
                                        float weight = info.getWeight();
                                        float bfp = info.getBfp();
                                        if (weight > maxWeight) maxWeight = weight;
                                        if (bfp > maxBfp) maxBfp = bfp;
                                        //weight
                                        if (weight > 0) {
                                            hasWeightData = true;
                                        }
                                        weightValues.add(new Entry(weight, i, info));
                                    }

                                    // create a dataset and give it a type
                                    LineDataSet weightDataSet = new LineDataSet(weightValues, "DataSet 1");

                                    weightDataSet
                                        .setCubicIntensity(0.15f);
                                    weightDataSet.setDrawFilled(false);
                                    weightDataSet.setDrawValues(false);
                                    weightDataSet
                                        .setLineWidth(1.0f);
                                    weightDataSet.setDrawCubic(false);
                                    weightDataSet.disableDashedHighlightLine();
                                    weightDataSet.disableDashedLine();
                                    weightDataSet.setDrawCircles(true);
                                    weightDataSet.setDrawCircleHole(true);
                                    weightDataSet.setCircleColorHole(
                                        getResources().getColor(R.color.white_60));
                                    weightDataSet
                                        .setCircleColor(getResources().getColor(R.color.bong_theme_bg));
                                    if (weightInfos.size() <= 10) {
                                        weightDataSet.setCircleSize(6);
                                        weightDataSet
                                            .setLineWidth(3.5f);
                                    } else if (weightInfos.size() <= 20) {
                                        weightDataSet.setCircleSize(5.5f);
                                        weightDataSet
                                            .setLineWidth(3);
                                    } else {
                                        weightDataSet.setCircleSize(4);
                                        weightDataSet
                                            .setLineWidth(2.2f);
                                    }

                                    weightDataSet.setColor(
                                        getResources().getColor(R.color.white_60));
                                    weightDataSet.setDrawHorizontalHighlightIndicator(false);
                                    weightDataSet.setDrawVerticalHighlightIndicator(false);

                                    //bfp
                                    ArrayList<Entry> bfpValues = new ArrayList<Entry>();
                                    // Because of the +1, an exact multiple still rounds up: a
                                    // maximum of 60 gives 20 + 1 = 21, rounded to 30, for a top of
                                    // 90.
                                    float bfpBase = (int) (maxWeight / 3) + 1;
                                    if (bfpBase % 10 != 0) {
                                        bfpBase = (int) (bfpBase / 10) * 10 + 10;
                                    }
                                    maxWeight = bfpBase * 3;
                                    for (int i = 0; i < dataCount; i++) {
                                        WeightInfo info = weightInfos.get(i);
                                        float val = info.getBfp();
                                        //BFP
                                        if (val > 0) {
                                            hasWeightBfp = true;
                                        }
                                        if (maxBfp > 0) {
                                            // Same body-fat scaling as the other two branches.
                                            bfpValues.add(new Entry((val / maxBfp) * bfpBase, i, info));
                                        } else {
                                            bfpValues.add(new Entry(val, i, info));
                                        }
                                    }

                                    // create a dataset and give it a type
                                    LineDataSet bfpDataSet = new LineDataSet(bfpValues, "bfp");
                                    bfpDataSet.setDrawValues(false);
                                    bfpDataSet.setDrawCircles(false);
                                    bfpDataSet.disableDashedLine();
                                    bfpDataSet.disableDashedHighlightLine();
                                    bfpDataSet.setLineWidth(1f);
                                    bfpDataSet.setDrawCubic(true);
                                    bfpDataSet.setCubicIntensity(0.25f);
                                    bfpDataSet.setDrawHorizontalHighlightIndicator(false);
                                    bfpDataSet.setDrawVerticalHighlightIndicator(false);
                                    bfpDataSet.setColor(
                                        getResources().getColor(R.color.weight_bfp_area));
                                    bfpDataSet.setDrawFilled(true);
                                    bfpDataSet.setFillAlpha(255);
                                    bfpDataSet.setFillColor(
                                        getResources().getColor(R.color.weight_bfp_area));

                                    ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
                                    dataSets.add(weightDataSet);
                                    dataSets.add(bfpDataSet);
                                    // create a data object with the datasets
                                    LineData data = new LineData(xVals, dataSets);
                                    data.setValueTextSize(10f);

                                    // A goal above the top raises the axis with the same rounding.
                                    float goal = presenter.getGoalWeight();
                                    if (goal > maxWeight) {
                                        bfpBase = (int) (goal / 3) + 1;
                                        if (bfpBase % 10 != 0) {
                                            bfpBase = (int) (bfpBase / 10) * 10 + 10;
                                        }
                                        maxWeight = bfpBase * 3;
                                    }
                                    LimitLine oneThird = new LimitLine(maxWeight / 3);
                                    oneThird.setLineWidth(0.3f);
                                    oneThird.enableDashedLine(8, 4, 0);
                                    oneThird.setTextSize(10);

                                    oneThird.setLineColor(
                                        getResources().getColor(R.color.white_60));

                                    LimitLine twoThirds = new LimitLine(maxWeight / 3 * 2);
                                    twoThirds.setLineWidth(0.3f);
                                    twoThirds.enableDashedLine(8, 4, 0);
                                    twoThirds.setLineColor(
                                        getResources().getColor(R.color.white_60));
                                    twoThirds.setTextSize(10);

                                    LimitLine max = new LimitLine(maxWeight);
                                    max.setLineWidth(0.3f);
                                    max.enableDashedLine(8, 4, 0);
                                    max.setLineColor(getResources().getColor(R.color.white_60));
                                    max.setTextSize(10);

                                    YAxis leftAxis = chart.getAxisLeft();
                                    // Old guide lines removed before the new ones are added.
                                    leftAxis.removeAllLimitLines();
                                    leftAxis.setAxisMaxValue(maxWeight);
                                    leftAxis.setAxisMinValue(0f);
                                    leftAxis.addLimitLine(oneThird);
                                    leftAxis.addLimitLine(twoThirds);
                                    leftAxis.addLimitLine(max);
                                    if (goal > 0) {
                                        LimitLine goalLine = new LimitLine(goal);
                                        goalLine.setLabel(
                                            getString(R.string.weight_kg_desc, goal));
                                        goalLine.setLabelPosition(
                                            LimitLine.LimitLabelPosition.RIGHT_TOP);
                                        goalLine.setLineColor(
                                            getResources().getColor(R.color.weight_goal));
                                        goalLine.setLineWidth(0.5f);
                                        goalLine.setTextColor(
                                            getResources().getColor(R.color.white_60));
                                        goalLine.setTextSize(12f);
                                        leftAxis.addLimitLine(goalLine);
                                    }
                                    // All readings 0 or below: the data is set, but no_data_today
                                    // is forced.
                                    if (hasWeightData || hasWeightBfp) {
                                        chart.setForceDrawNoDataText(false);
                                    } else {
                                        chart.setForceDrawNoDataText(true);
                                        chart.setNoDataText(getString(R.string.no_data_today));
                                    }
                                    // set data
                                    chart.setData(data);
                                    // update chart canvas
                                    chart.invalidate();
                                }

                            }
                        });

                    getCompositeSubscription().add(subscription);
                    // Month entries also show their date.
                    markerView.setSimpleDateFormat(new SimpleDateFormat("yyyy-MM-dd"
                        , Locale.getDefault()));

                    break;
                }
                // Any other chartType attaches the markers but loads nothing, so the loading text
                // stays.
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Marker that shows the body-fat value of a highlighted entry. It reads the WeightInfo stored
     * as the entry's data, which setChartData attaches to every entry of both datasets.
     */
    public class BfpMarkerView extends MarkerView {


        @BindView(R.id.tv_bfp)
        TextView tvBfp;

        public BfpMarkerView(Context context) {
            super(context, R.layout.weight_marker_bfp);
            // Binds tvBfp from the weight_marker_bfp layout inflated by the super constructor.
            ButterKnife.bind(this);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {


            WeightInfo info = (WeightInfo) e.getData();
            // Formats the raw body-fat reading, not the scaled y position of the curve.
            tvBfp.setText(getString(R.string.weight_bfp_desc, info.getBfp()));
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY, int chartWidth, int dr, float chartHeight, float o) {
            // Flips the marker to the left of the point when posX plus dr would pass the chart
            // width. This check uses dr, while getXOffset uses the marker width.
            int offsetX = posX + dr > chartWidth ? -getWidth() : 0;
            posX = posX + offsetX;
            // With the marker height as dr, posY becomes chartHeight - height / 2, whatever the
            // point's own y: for example 300 - 40 / 2 = 280.
            int offsetY = getTipYOffSet(posY, getHeight(), chartHeight);
            posY = posY + offsetY;
            // Then moves by two thirds of o - chartHeight; o = 360 with chartHeight 300 adds 40,
            // giving 320.
            posY += (o - chartHeight) * 2f / 3f;
            // Translate, draw the marker view, and translate back, so the chart's canvas is left
            // as it was.
            canvas.translate(posX, posY);
            draw(canvas);
            canvas.translate(-posX, -posY);
        }

        @Override
        public int getXOffset(float posX, int chartWidth) {
            // Flips left by the marker width when it would pass the right edge.
            return posX + getWidth() > chartWidth ? -getWidth() : 0;
        }

        @Override
        public int getTipYOffSet(float posY, int dr, float o) {
            // Returns the shift that, added to posY, centers a marker of height dr on o: -posY -
            // dr / 2 + o, with dr / 2 in integer division.
            return (int) (-posY - dr / 2 + o);
        }

    }

    /**
     * Marker that shows the weight and time of a highlighted entry on a rounded background.
     * setChartData chooses the time format for each chart type.
     */
    public class SportMarkerView extends MarkerView {

        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_bg)
        LinearLayout bg;

        /**
         * Must be called before refreshContent runs. setChartData does this in each of the three
         * chart types.
         */
        public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
            dateFormat = simpleDateFormat;
        }

        private SimpleDateFormat dateFormat;

        public SportMarkerView(Context context) {
            super(context, R.layout.weight_marker_weight);
            ButterKnife.bind(this);
            // The initial background is built with argument 1. getXOffset switches between 1 and 0
            // depending on which side the marker is drawn.
            bg.setBackground(
                new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(R.color.white_60))));
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {


            WeightInfo info = (WeightInfo) e.getData();
            // weight_marker_kg formatted with the raw weight of the entry.
            tvWeight.setText(getString(R.string.weight_marker_kg, info.getWeight()));
            // Wraps the millisecond value in java.sql.Date, a java.util.Date subclass, so the
            // chosen pattern formats it.
            tvTime.setText(dateFormat.format(new java.sql.Date(info.getDate())));
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY, int chartWidth, int dr, float chartHeight, float o) {
            // getXOffset also sets the background for the side it picks.
            int offsetX = getXOffset(posX, chartWidth);
            posX = posX + offsetX;
            // Centers the marker on chartHeight using dr as its height: posY becomes chartHeight -
            // dr / 2, for example 300 - 50 / 2 = 275.
            int offsetY = getTipYOffSet(posY, dr, chartHeight);
            posY = posY + offsetY;
            canvas.translate(posX, posY);
            draw(canvas);
            canvas.translate(-posX, -posY);
        }

        @Override
        public int getXOffset(float posX, int chartWidth) {
            int offset = 0;
            // Flips left when the marker would pass the right edge, and builds a new background
            // drawable for the chosen side on every call.
            if (posX + getWidth() > chartWidth) {
                offset = -getWidth();
                bg.setBackground(
                    new ShapeDrawable(new RoundedBackgroundDrawable(0, getResources().getColor(R.color.white_60))));
            } else {
                bg.setBackground(
                    new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(R.color.white_60))));
            }
            return offset;
        }

        @Override
        public int getTipYOffSet(float posY, int dr, float o) {
            // Same centering formula as the body-fat marker: -posY - dr / 2 + o.
            return (int) (-posY - dr / 2 + o);
        }

    }

    /**
     * fitId 0 makes onCreate pick the admin account.
     */
    public static void start(final Activity activity) {
        start(activity, 0);
    }

    /**
     * Puts fitId in the fit_id extra that onCreate reads back, then starts the activity with the
     * zoom_enter and zoom_exit animations.
     */
    public static void start(final Activity activity, int fitId) {
        Intent intent = new Intent(activity, WeightReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fit_id", fitId);
        intent.putExtras(bundle);

        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.zoom_enter,
            R.anim.zoom_exit);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
