/*
 * Shows one sleep session on a detail screen. onViewCreated takes the session from the base
 * class's block, or from an earlier setSleepSession call, and closes the activity if there is
 * none. Otherwise it fills in the time range, the stage durations, the score, the star rating and
 * the total sleep time, and builds the stage chart through updateSleepChart. formatDurationSeconds
 * and formatHourMinute split seconds into hours and minutes and use spans to resize or tint the
 * unit words. The average heart rate is loaded and computed off the main thread with RxJava, then
 * posted back to its view, and that subscription is added to the base class's composite
 * subscription.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.R;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainSleepSession;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.sleepchart.SleepChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BlockHelper;
import unnamed.DBHeart;
import unnamed.ShareUtils;
import unnamed.SleepBlockData;
import unnamed.SpanUtil;

public class BongProSleepFragment extends BongProBaseFragment {
    public static final String TAG = BongProSleepFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container up to the fragment framework,
        // and ButterKnife then fills the @BindView fields from this view, so those fields are null
        // before this point.
        View view = inflater.inflate(2130968758, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These four colours are resolved from resources in onViewCreated and reused by the spans, the
     * chart blocks and the heart-rate text, and they stay zero until then.
     */
    int highlightColor;
    int wakeColor;
    int lightSleepColor;
    int deepSleepColor;
    @BindView(2131690188)
    SleepChart mSleepChart;

    @BindView(2131689665)
    IconTextView mBack;
    @BindView(2131689715)
    TextView mProTitle;
    @BindView(2131690187)
    IconTextView mSleepQuality;

    @BindView(2131689717)
    IconTextView mMoreAction;
    @BindView(2131689716)
    TextView mTimeText;
    @BindView(2131690185)
    IconTextView mSleepTimeText;
    @BindView(2131690184)
    LinearLayout mSleepTime;
    @BindView(2131690186)
    TextView mDeepSleepTime;

    @BindView(2131690189)
    TextView mLightSleep;
    @BindView(2131690190)
    TextView mWakeTimes;
    @BindView(2131690191)
    TextView mWakeTimeLen;

    @BindView(2131689724)
    TextView mAverageHeartRate;
    @BindView(2131689713)
    TextView mTip;

    @BindView(2131689701)
    LinearLayout mBongProBottom;
    @BindView(R.id.parent)
    FrameLayout mParent;
    @BindView(2131689723)
    View mHeartPan;

    /**
     * This field stays null unless setSleepSession was called or the base class's block is a
     * DomainSleepSession, and onViewCreated finishes the activity when it is still null.
     */
    private DomainSleepSession sleepSession = null;
    /**
     * This 24-hour formatter is shared by the header range, the chart labels and each chart
     * block's time range.
     */
    protected SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        highlightColor = getResources().getColor(2131558621);
        wakeColor = getResources().getColor(2131558631);
        lightSleepColor = getResources().getColor(2131558525);
        deepSleepColor = getResources().getColor(2131558474);

        // A block of any other type does not clear a session already given through
        // setSleepSession.
        if (block instanceof DomainSleepSession) {
            sleepSession = (DomainSleepSession) block;
        }
        if (sleepSession == null) {
            // Returning right away keeps every view below from being filled from a null session.
            finishActivity();
            return;
        }

        // Session times are in seconds, so they are scaled to milliseconds for Date, and the long
        // multiplier makes the product long.
        String startTime = timeFormat.format(new Date(sleepSession.getStartTime() * 1000L));
        String endTime = timeFormat.format(new Date(sleepSession.getEndTime() * 1000L));
        mTimeText.setText(startTime + "-" + endTime);
        mTip.setText(pickRandomString(2131623951));
        // Deep-sleep seconds become whole minutes, then hours and minutes, so 5460 s gives 91 min,
        // which is 1 h 31 min. Passing false leaves the unit words uncoloured, unlike the
        // light-sleep and awake lines.
        long minutes = sleepSession.deepSleepDuration / 60;
        mDeepSleepTime.setText(formatHourMinute((int) (minutes / 60), (int) (minutes % 60), false));
        mLightSleep.setText(formatDurationSeconds(sleepSession.lightSleepDuration));
        mWakeTimeLen.setText(formatDurationSeconds(sleepSession.awakeDuration));
        // This view shows the session score followed by a resource suffix drawn at a fixed pixel
        // size.
        mWakeTimes.setText(SpanUtil.buildSizedSpan(String.valueOf(sleepSession.score),
                getString(2131231950), getResources().getDimensionPixelSize(2131296529)));

        // This is the session's total length in seconds.
        long totalMinutes = sleepSession.getDuration() / 60;
        // For example, 27000 s gives 450 min, which makes hour 7 and minute 30.
        int hour = (int) (totalMinutes / 60);
        int minute = (int) (totalMinutes % 60);
        // total sleep time, digits rendered through IconTextView
        SpannableStringBuilder sleepTimeBuilder = new SpannableStringBuilder();
        // Under an hour the hour part is skipped entirely, so 45 minutes shows only the minute
        // digits and their unit.
        if (hour != 0) {
            sleepTimeBuilder.append(IconTextView.formatNumber(getContext(), hour));
            String hourTxt = getString(2131231431);
            // The span starts after the digits, so it resizes only the unit word just appended.
            int start = sleepTimeBuilder.length();
            sleepTimeBuilder.append(hourTxt);
            sleepTimeBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(2131296390)),
                    start, start + hourTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sleepTimeBuilder.append(IconTextView.formatNumber(getContext(), minute));
        String minuteTxt = getString(2131231488);
        int start = sleepTimeBuilder.length();
        sleepTimeBuilder.append(minuteTxt);
        sleepTimeBuilder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(2131296390)),
                start, start + minuteTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSleepTimeText.setText(sleepTimeBuilder);

        // This runs only after sleepSession is known to be non-null, since the chart is built from
        // its blocks.
        updateSleepChart();
        mSleepChart.setLables(timeFormat.format(new Date(sleepSession.getStartTime() * 1000)),
                timeFormat.format(new Date(sleepSession.getEndTime() * 1000)));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        mMoreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareLayoutScreenshot(getActivity(), getChildFragmentManager(), mBack, mMoreAction,
                        mParent, mBongProBottom);
            }
        });
        mSleepQuality.setText(sleepSession.getStarsText(getContext()));

        // Heart samples for the session's start-to-end window are loaded on the io scheduler and
        // averaged on the computation scheduler. The result is applied on the main thread, where
        // views may be touched.
        Subscription subscription = Observable.just(sleepSession)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DomainBongBlock, List<DBHeart>>() {
                    @Override
                    public List<DBHeart> call(DomainBongBlock domainBongBlock) {
                        return BlockHelper.loadHeartRates(domainBongBlock.getStartTime(), domainBongBlock.getEndTime());
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<List<DBHeart>, Integer>() {
                    @Override
                    public Integer call(List<DBHeart> dbHearts) {
                        // average over the non-zero samples only
                        float hearts = 0;
                        int count = 0;
                        for (DBHeart dbHeart : dbHearts) {
                            if (dbHeart.heart != 0) {
                                hearts += dbHeart.heart;
                                count++;
                            }
                        }
                        return (int) (hearts / count);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from loading or averaging are only logged, which leaves the
                        // heart-rate views as the layout set them.
                        Log.e(TAG, "onError ", e);
                    }

                    @Override
                    public void onNext(Integer aveHR) {
                        // A non-positive average hides the panel with INVISIBLE, so it still keeps
                        // its space in the layout.
                        if (aveHR <= 0) {
                            mHeartPan.setVisibility(View.INVISIBLE);
                        } else {
                            mAverageHeartRate.setText(SpanUtil.buildColoredSpan(String.valueOf(aveHR),
                                    getString(2131231399), getResources().getDimensionPixelSize(2131296529), highlightColor));
                        }
                    }
                });

        // The subscription is handed to the base class's composite subscription, which holds it
        // along with the fragment's other subscriptions.
        getCompositeSubscription().add(subscription);
    }

    /**
     * Leftover seconds are dropped, so 3599 s gives 59 minutes and 3600 s gives 1 hour 0 minutes.
     */
    private CharSequence formatDurationSeconds(long duration) {
        long totalMinutes = duration / 60;
        int hour = (int) (totalMinutes / 60);
        int minute = (int) (totalMinutes % 60);
        return formatHourMinute(hour, minute, true);
    }

    /**
     * Builds the digits followed by unit words; the digits stay plain text, and only the unit
     * words get the size span and, when highlight is true, the highlight colour.
     */
    private CharSequence formatHourMinute(int hour, int minute, boolean highlight) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Zero hours leave out the hour part, so 0 h 5 min reads as just the minute digits and
        // unit, while the minute part is always appended, even when it is 0.
        if (hour != 0) {
            sb.append(String.valueOf(hour));
            String hourTxt = getString(2131231431);
            int start = sb.length();
            sb.append(hourTxt);
            sb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(2131296529)),
                    start, start + hourTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (highlight) {
                sb.setSpan(new ForegroundColorSpan(highlightColor),
                        start, start + hourTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        sb.append(String.valueOf(minute));
        String minuteTxt = getString(2131231488);
        int start = sb.length();
        sb.append(minuteTxt);
        sb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(2131296529)),
                start, start + minuteTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (highlight) {
            sb.setSpan(new ForegroundColorSpan(highlightColor),
                    start, start + minuteTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }


    /**
     * Walks the blocks from last to first, so the chart receives them in reverse list order, each
     * with its duration, a stage colour and an HH:mm-HH:mm label.
     */
    private void updateSleepChart() {
        List<SleepBlockData> list = new ArrayList<SleepBlockData>();
        List<DomainBongBlock> blocks = sleepSession.blocks;
        for (int i = blocks.size() - 1; i >= 0; i--) {
            DomainBongBlock block = blocks.get(i);
            SleepBlockData data = new SleepBlockData();
            data.duration = block.getDuration();

            // Only the three sleep stages set a colour, and any other sport type leaves data.color
            // as SleepBlockData was constructed with.
            switch (block.getSportType()) {
                case DeepSleep:
                    data.color = deepSleepColor;
                    break;
                case LightSleep:
                    data.color = lightSleepColor;
                    break;
                case WakeUp:
                    data.color = wakeColor;
                    break;
            }
            data.timeRange = timeFormat.format(new Date(block.getStartTime() * 1000)) + "-" + timeFormat.format(new Date(block.getEndTime() * 1000));

            list.add(data);
        }
        // The chart gets the whole list in one call, after every block has been converted.
        mSleepChart.setSleepData(list);
    }

    /**
     * This only has an effect before onViewCreated reads the field, because a later call updates
     * no views.
     */
    public void setSleepSession(DomainSleepSession sleepSession) {
        this.sleepSession = sleepSession;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
