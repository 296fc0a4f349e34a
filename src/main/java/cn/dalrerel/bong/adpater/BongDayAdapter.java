/*
 * Feeds a RecyclerView with one row per DomainBongBlock of a day, using four row kinds: a
 * placeholder when the list is null or empty, a first row with a time label and a DropView
 * divider, a blank row for SportType.Blank, and a normal row for the rest. onBindViewHolder sends
 * both fillable holder kinds through bindBlock via the BlockItemView interface. bindBlock picks
 * colour, icon, texts, click targets and background from the block's sport type, and the row is
 * then sized by duration. The public blocks list is shared state: SessionToggleListener splices a
 * session's child blocks into it or out of it and refreshes the whole adapter.
 */
package cn.dalrerel.bong.adpater;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.domain.DomainBlockSession;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainSleepSession;
import cn.dalrerel.bong.ui.activity.BongProActivity;
import cn.dalrerel.bong.ui.view.DropView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import unnamed.DebouncedClickListener;
import unnamed.DensityUtil;
import unnamed.ResourceLookup;
import unnamed.SportType;

public final class BongDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ResourceLookup {
    private static final String TAG = "BongDayAdapter";
    /**
     * Only used to reach the hosting activity when a detail click opens BongProActivity.
     */
    private final Fragment fragment;
    /**
     * Static, so every adapter instance shares it and the most recently constructed adapter sets
     * its value. It holds pixels per unit of block duration, as used by setItemHeight.
     */
    private static float heightScale;
    private Context context;
    /**
     * Read only when the first row is bound; toggling it takes effect after the next rebind of
     * that row.
     */
    public boolean collapsed = false;
    /**
     * Null and empty both show the single placeholder row. SessionToggleListener inserts and
     * removes elements here directly, so whoever replaces the list must also notify the adapter.
     */
    public List<DomainBongBlock> blocks;

    /**
     * Accent colours are resolved once in the constructor and handed to rows by sport type in
     * bindBlock.
     */
    private int quietColor;
    private int sportColor;
    private int idleColor;
    private int sleepColor;
    private int notWearColor;
    private int chargeColor;
    /**
     * Row heights grow from minItemHeight with duration and are clamped at maxItemHeight, which is
     * three times the minimum.
     */
    private int minItemHeight;
    private int maxItemHeight;
    /**
     * Icon font applied to the sleep rows' info text so that getStarsText can render its glyphs.
     */
    private Typeface iconTypeface;
    private int infoTextColor;
    private int dropDownSize;
    private int sessionDividerColor;
    /**
     * Resolves every resource once so binding does no lookups. timeFormat is an instance field
     * initializer and is therefore ready before this body runs.
     */
    public BongDayAdapter(Context context, Fragment fragment) {
        this.fragment = fragment;
        this.context = context;
        quietColor = context.getResources().getColor(2131558558);
        sportColor = context.getResources().getColor(2131558437);
        idleColor = context.getResources().getColor(2131558539);
        sleepColor = context.getResources().getColor(2131558584);
        chargeColor = context.getResources().getColor(2131558432);
        notWearColor = context.getResources().getColor(2131558433);
        minItemHeight = context.getResources().getDimensionPixelSize(2131296359);
        maxItemHeight = minItemHeight * 3;
        // 5 dp in pixels. For example, on a 2x-density screen this is 10 px per duration unit
        // before division by 1000 in setItemHeight.
        heightScale = DensityUtil.dpToPx(context, 5.0F);
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "icomoon.ttf");
        infoTextColor = context.getResources().getColor(2131558439);
        dropDownSize = context.getResources().getDimensionPixelSize(2131296358);
        sessionDividerColor = context.getResources().getColor(2131558635);
    }

    /**
     * View types come from getItemViewType: 1 first row, 2 normal row, 3 empty-list placeholder, 4
     * blank block. Each type inflates its own layout without attaching to the parent, so
     * RecyclerView can add the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(2130968825, viewGroup, false);
                viewHolder = new FirstViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(2130968826, viewGroup, false);
                viewHolder = new NormalViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(2130968824, viewGroup, false);
                viewHolder = new EmptyViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(2130968823, viewGroup, false);
                viewHolder = new BlankViewHolder(view);
                break;
            // Any other type value is a programming error and fails immediately.
            default:
                throw new NoSuchElementException("Type error");
        }
        return viewHolder;
    }

    /**
     * Rows are recycled, so each bind must set every visual property it relies on, or values from
     * a previously bound block would remain.
     */
    @Override
    public void onBindViewHolder(
            final RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder and blank rows show no block data. The placeholder's position does not index
        // blocks at all, because the list is empty then.
        if (viewHolder instanceof EmptyViewHolder || viewHolder instanceof BlankViewHolder) {
            return;
        }
        DomainBongBlock domainBongBlock = blocks.get(position);
        // A null element leaves the holder exactly as it was last bound.
        if (domainBongBlock == null) {
            return;
        }
        if (viewHolder instanceof FirstViewHolder) {
            FirstViewHolder firstViewHolder = ((FirstViewHolder) viewHolder);
            // Collapsed first row: the DropView is told it is not stopped, the row is pinned to
            // minItemHeight instead of a duration-based height, and the drop-down is hidden before
            // bindBlock runs.
            if(collapsed){
                firstViewHolder.mWideDivider.setStopped(false);
                ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                layoutParams.height = minItemHeight;
                viewHolder.itemView.setLayoutParams(layoutParams);
                firstViewHolder.mDropDown.setVisibility(View.INVISIBLE);
                bindBlock(domainBongBlock, firstViewHolder, position);
            }else {
                // Expanded first row: bind first, then size by duration, as for normal rows.
                firstViewHolder.mWideDivider.setStopped(true);
                bindBlock(domainBongBlock, firstViewHolder, position);
                setItemHeight(domainBongBlock, viewHolder);
            }
            // End time is in seconds. The 1000L multiplier forces long arithmetic so the
            // milliseconds for Date cannot overflow an int.
            firstViewHolder.mTime.setText(
                    timeFormat.format(
                            new Date(domainBongBlock.getEndTime()*1000L)));
        } else {
            // Only NormalViewHolder remains here among the holder kinds created above, and it
            // implements BlockItemView.
            bindBlock(domainBongBlock, (BlockItemView) viewHolder, position);
            setItemHeight(domainBongBlock, viewHolder);
        }
    }

    /**
     * Turns seconds into whole hours and minutes, rounding down. For example, 3725 s gives 62
     * minutes, so hours 1 and min 2, formatted as "1", the string looked up after hours, "2" and
     * the minute string.
     */
    private CharSequence formatDuration(long seconds) {
        long minutes = seconds/60;
        int hours = (int) (minutes/60);
        int min = (int) (minutes%60);
        // Under an hour only minutes are shown. A block shorter than 60 s would show 0, so it is
        // raised to 1. For example, 30 s becomes 1.
        if(hours == 0){
            if(min == 0){
                min = 1;
            }
            return min+context.getString(2131231488);
        }else {
            // Whole hours always show minutes too, even when they are 0. For example, 3600 s gives
            // 1 then 0.
            return hours+context.getString(2131231431)+min+context.getString(2131231488);
        }
    }

    /**
     * Height is minItemHeight plus heightScale for every 1000 duration units, computed in float
     * and truncated by the cast. For example, with a minimum of 100 px and heightScale of 10,
     * duration 3600 gives 100 + 36 = 136 px.
     */
    private void setItemHeight(DomainBongBlock domainBongBlock,RecyclerView.ViewHolder viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.height = (int) (minItemHeight + heightScale * domainBongBlock.getDuration() / 1000);
        // Clamp so long blocks cannot grow unbounded. With the same numbers, duration 30000 would
        // give 400 px but is cut to 300 px.
        if(layoutParams.height>maxItemHeight){
            layoutParams.height = maxItemHeight;
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * The order matters: with no blocks the single row is the placeholder; otherwise position 0 is
     * always the first-row type, even for a Blank block; later Blank blocks get type 4, and
     * everything else gets type 2.
     */
    @Override
    public int getItemViewType(int position) {
        return hasNoBlocks()?3:
                position==0?1:
                        blocks.get(position).getSportType()== SportType.Blank?4:
                                2;
    }

    /**
     * Reports one row when there are no blocks so the placeholder can be shown.
     */
    @Override
    public int getItemCount() {
        return hasNoBlocks() ? 1 : blocks.size();
    }

    /**
     * ResourceLookup implementation: the start time of the block at position as HH:mm in the
     * default locale and time zone. It returns an empty string while the list is empty.
     */
    @Override
    public String getString(int position) {
        return (hasNoBlocks() ? "" : timeFormat.format(new Date(blocks.get(position).getStartTime()*1000L)));
    }

    /**
     * Treats a null list the same as an empty one, so callers never index a missing list.
     */
    private boolean hasNoBlocks(){
        return blocks==null || blocks.size()==0;
    }
	/**
	 * Holder for the single placeholder row shown when there are no blocks; it carries no bound
	 * views.
	 */
	public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for Blank sport blocks; onBindViewHolder returns before touching it.
     */
    public static final class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * One formatter is shared by row binding and getString. SimpleDateFormat keeps internal state,
     * so it is only used from the calls that reach it here.
     */
    private SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static class NormalViewHolder extends RecyclerView.ViewHolder implements BlockItemView{
        @BindView(2131690519)
        View mLeftField;
        @BindView(2131690520)
        View mWideDivider;
        @BindView(2131690192)
        IconTextView mActivityIcon;
        @BindView(2131690522)
        TextView mActivityText;
        @BindView(2131690523)
        public IconTextView mDropDown;
        @BindView(2131690526)
        TextView mInfoText;
        @BindView(2131690524)
        View mBongItemContent;
        @BindView(2131690525)
        IconTextView mBongBlockDetail;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * The accent colour goes to the left strip, the divider background and the icon text, so
         * one call recolours the whole row.
         */
        @Override
        public void setAccentColor(int color) {
            mLeftField.setBackgroundColor(color);
            mWideDivider.setBackgroundColor(color);
            mActivityIcon.setTextColor(color);
        }

        @Override
        public void setIcon(int iconId) {
            mActivityIcon.setText(iconId);
        }

        /**
         * TextUtils.isEmpty is true for null as well, so a null infoText hides the info line with
         * GONE and frees its space. Otherwise typeface, text and colour are all reset, which
         * recycled rows need.
         */
        @Override
        public void setActivityText(CharSequence activityText, CharSequence infoText, int infoColor, Typeface typeface) {
            mActivityText.setText(activityText);
            if(TextUtils.isEmpty(infoText)){
                mInfoText.setVisibility(View.GONE);
            }else{
                mInfoText.setVisibility(View.VISIBLE);
                mInfoText.setTypeface(typeface);
                mInfoText.setText(infoText);
                mInfoText.setTextColor(infoColor);
            }
        }

        /**
         * With no listener, the content's click handler is removed and the detail icon is made
         * INVISIBLE, which keeps its space so rows stay aligned.
         */
        @Override
        public void setDetailListener(@Nullable  View.OnClickListener listener) {
            if(listener == null){
                mBongItemContent.setOnClickListener(null);
                mBongBlockDetail.setVisibility(View.INVISIBLE);
            }else {
                mBongItemContent.setOnClickListener(listener);
                mBongBlockDetail.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A non-null listener needs a non-null session, because its delegating flag chooses the
         * drop-down glyph. With no listener the drop-down is only hidden; its old click handler
         * stays attached.
         */
        @Override
        public void setDropDownListener(@Nullable View.OnClickListener listener, DomainBlockSession domainBlockSession) {
            if(listener == null){
                mDropDown.setVisibility(View.INVISIBLE);
            }else {
                mDropDown.setVisibility(View.VISIBLE);
                mDropDown.setOnClickListener(listener);
                // delegating is true while the session's children are spliced into the list, so
                // the glyph reflects the expanded or collapsed state.
                mDropDown.setText(domainBlockSession.delegating?2131232223:2131232323);
            }
        }

        /**
         * A color of 0 is fully transparent, which is what bindBlock passes for blocks that are
         * not completed.
         */
        @Override
        public void setItemBackground(int color) {
            itemView.setBackgroundColor(color);
        }
    }

    /**
     * Row at position 0. It adds a time label and uses a DropView divider whose stopped state
     * follows the adapter's collapsed flag.
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder implements BlockItemView{
        @BindView(2131690519)
        View mLeftField;
        @BindView(2131690520)
        DropView mWideDivider;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(2131690192)
        IconTextView mActivityIcon;
        @BindView(2131690522)
        TextView mActivityText;
        @BindView(2131690523)
        IconTextView mDropDown;
        @BindView(2131690526)
        TextView mInfoText;
        @BindView(2131690524)
        View mBongItemContent;
        @BindView(2131690525)
        IconTextView mBongBlockDetail;


        public FirstViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Same contract as NormalViewHolder, except the accent reaches the divider through
         * DropView.setDropColor rather than its background.
         */
        @Override
        public void setAccentColor(int color) {
            mLeftField.setBackgroundColor(color);
            mWideDivider.setDropColor(color);
            mActivityIcon.setTextColor(color);
        }

        @Override
        public void setIcon(int iconId) {
            mActivityIcon.setText(iconId);
        }

        @Override
        public void setActivityText(CharSequence activityText, CharSequence infoText, int infoColor, Typeface typeface) {
            new StringBuilder("setActivityText() called with: activityText = [").append(activityText)
                    .append("], infoText = [").append(infoText).append("], infoColor = [").append(infoColor)
                    .append("], typeface = [").append(typeface).append("]");
            // Hides the info line for null or empty infoText; otherwise applies typeface, text and
            // colour so nothing carries over from a recycled bind.
            mActivityText.setText(activityText);
            if(TextUtils.isEmpty(infoText)){
                mInfoText.setVisibility(View.GONE);
            }else{
                mInfoText.setVisibility(View.VISIBLE);
                mInfoText.setTypeface(typeface);
                mInfoText.setText(infoText);
                mInfoText.setTextColor(infoColor);
            }
        }

        /**
         * Clicks on the content open details only when a listener is given; the detail icon's
         * visibility follows the same choice.
         */
        @Override
        public void setDetailListener(@Nullable  View.OnClickListener listener) {
            if(listener == null){
                mBongItemContent.setOnClickListener(null);
                mBongBlockDetail.setVisibility(View.INVISIBLE);
            }else {
                mBongItemContent.setOnClickListener(listener);
                mBongBlockDetail.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sets the glyph before the listener; both depend on the session being non-null whenever
         * the listener is.
         */
        @Override
        public void setDropDownListener(@Nullable  View.OnClickListener listener, DomainBlockSession domainBlockSession) {
            if(listener == null){
                mDropDown.setVisibility(View.INVISIBLE);
            }else {
                mDropDown.setVisibility(View.VISIBLE);
                mDropDown.setText(domainBlockSession.delegating?2131232223:2131232323);
                mDropDown.setOnClickListener(listener);
            }

        }

        /**
         * Colours the whole row, so a completed block's background covers the row behind the
         * accent strip.
         */
        @Override
        public void setItemBackground(int color) {
            itemView.setBackgroundColor(color);

        }
    }


    /**
     * Fills any row through BlockItemView. Each sport type sets accent, icon and texts; then the
     * detail click, the session drop-down and the background are set on every path, so recycled
     * rows get them reset.
     */
    private void bindBlock(DomainBongBlock domainBongBlock, BlockItemView blockItem, int position) {
        // Stays false for Vehicle, Quiet, NotWear, Charge, unhandled types and a sleep type that
        // is not a DomainSleepSession; those rows get no detail click.
        boolean addClickableDetail = false;
        switch (domainBongBlock.getSportType()){

            case SportWalk:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232308);
                blockItem.setActivityText(context.getString(2131231895,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231894,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            case WarmUp:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232330);
                blockItem.setActivityText(context.getString(2131232089,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131232085,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            case Bicycle:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232185);
                // The Bicycle info is calories × 3.6 / duration with one decimal, formatted with
                // Locale.ENGLISH so the separator is always a dot. For example, 1000 and 3600 give
                // "1.0". Zero calories short-circuits to 0.
                blockItem.setActivityText(context.getString(2131230823,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131230822,
                                String.format(Locale.ENGLISH,"%.1f",
                                        domainBongBlock.getCalories() ==0? 0: domainBongBlock.getCalories()*3.6/domainBongBlock.getDuration())),
                        infoTextColor,null);
                break;
            case Exercise:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232216);
                blockItem.setActivityText(context.getString(2131231136,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231134,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            case Run:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232296);
                blockItem.setActivityText(context.getString(2131231727,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231726,
                                domainBongBlock.getStepsSummary(context)),
                        infoTextColor,null);
                break;

            // GpsCycle shares Bicycle's title string but shows the steps summary instead of the
            // computed rate.
            case GpsCycle:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232185);
                blockItem.setActivityText(context.getString(2131230823,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231726,
                                domainBongBlock.getStepsSummary(context)),
                        infoTextColor,null);
                break;

            case GpsRun:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232283);
                blockItem.setActivityText(context.getString(2131231565,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231726,domainBongBlock.getStepsSummary(context)),
                        infoTextColor,null);
                break;

            case Swim:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232314);
                blockItem.setActivityText(context.getString(2131231922,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231921,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            case Other:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232260);
                blockItem.setActivityText(context.getString(2131231298,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231297,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            case Fitness:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232260);
                blockItem.setActivityText(context.getString(2131231298,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231297,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            // All eight trainer levels share one branch. The title uses the level from the sport
            // type rather than a duration, and the info line shows raw steps.
            case RunTrainer_1:
            case RunTrainer_2:
            case RunTrainer_3:
            case RunTrainer_4:
            case RunTrainer_5:
            case RunTrainer_6:
            case RunTrainer_7:
            case RunTrainer_8:
                addClickableDetail = true;
                blockItem.setAccentColor(sportColor);
                blockItem.setIcon(2131232260);
                blockItem.setActivityText(context.getString(2131231744,
                                domainBongBlock.getSportType().getRunTrainLevel()
                        ),
                        context.getString(2131232075,
                                domainBongBlock.getSteps()),
                        infoTextColor,null);
                break;
            // NoBongExercise and Walk use the idle accent, yet both still open details.
            case NoBongExercise:
                addClickableDetail = true;
                blockItem.setAccentColor(idleColor);
                blockItem.setIcon(2131232279);
                blockItem.setActivityText(context.getString(2131231496,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231495,
                                ((int)domainBongBlock.getEnergy())),
                        infoTextColor,null);
                break;
            case Walk:
                addClickableDetail = true;
                blockItem.setAccentColor(idleColor);
                blockItem.setIcon(2131232329);
                blockItem.setActivityText(context.getString(2131232076,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131232075,
                                domainBongBlock.getSteps()),
                        infoTextColor,null);
                break;
            // Vehicle shows only a title; the null info text hides the info line.
            case Vehicle:
                blockItem.setAccentColor(idleColor);
                blockItem.setIcon(2131232185);
                blockItem.setActivityText(context.getString(2131232064),
                        null,
                        infoTextColor,null);
                break;

            // Quiet colours its steps text with its own accent instead of infoTextColor and offers
            // no detail click.
            case Quiet:

                blockItem.setAccentColor(quietColor);
                blockItem.setIcon(2131232290);
                blockItem.setActivityText(context.getString(2131231653,
                        formatDuration(domainBongBlock.getDuration())),
                        context.getString(2131231652,
                                domainBongBlock.getSteps()),
                        quietColor,null);
                break;
            // The three sleep stages are shown as one sleep row when the block is a
            // DomainSleepSession. Its stars text is drawn in the icon font with the sleep colour.
            case LightSleep:
            case DeepSleep:
            case WakeUp:
                if(domainBongBlock instanceof DomainSleepSession){
                    addClickableDetail = true;
                    DomainSleepSession sleepSession = (DomainSleepSession) domainBongBlock;
                    CharSequence infoText = sleepSession.getStarsText(context);
                    blockItem.setAccentColor(sleepColor);
                    blockItem.setIcon(2131232303);
                    blockItem.setActivityText(context.getString(2131231840,
                            formatDuration(domainBongBlock.getDuration())),
                            infoText,
                            sleepColor,iconTypeface);
                }else {

                    // For a sleep type carried by another block class, only an error is logged;
                    // accent, icon and texts keep whatever the holder last showed.
                    Log.e(TAG,"setItem should be sleep block , but not");
                }
                break;
            case NotWear:
                blockItem.setAccentColor(notWearColor);
                blockItem.setIcon(2131232315);
                blockItem.setActivityText(context.getString(2131231538,
                        formatDuration(domainBongBlock.getDuration())),
                        null,
                        infoTextColor,null);
                break;
            case Charge:
                blockItem.setAccentColor(chargeColor);
                blockItem.setIcon(2131232193);
                blockItem.setActivityText(context.getString(2131231033,
                        formatDuration(domainBongBlock.getDuration())),
                        null,
                        infoTextColor,null);
                break;
            default:
                Log.e(TAG,"set Normal Item unhandled type");
                break;
        }

        // A fresh listener is made on each bind, so it always refers to the block currently in
        // this row.
        if(addClickableDetail){
            blockItem.setDetailListener(new BlockDetailClickListener(domainBongBlock));
        }else {
            blockItem.setDetailListener(null);
        }

        // Only sessions with at least one child get a drop-down. The bind position is passed so
        // the toggle knows where the children sit in blocks.
        if (domainBongBlock instanceof DomainBlockSession && ((DomainBlockSession) domainBongBlock).blocks.size()!=0){
            blockItem.setDropDownListener(new SessionToggleListener((DomainBlockSession) domainBongBlock, position), (DomainBlockSession) domainBongBlock);
        }else {
            blockItem.setDropDownListener(null,null);
        }
        // A completed block gets the session divider colour as its row background; any other block
        // gets transparent.
        if(domainBongBlock.isCompleted()){
            blockItem.setItemBackground(sessionDividerColor);
        }else {
            blockItem.setItemBackground(0);

        }
    }

    /**
     * Expands or collapses a session by splicing its child blocks directly after the session's
     * position in the adapter's blocks list. Its position is the one captured at bind, which stays
     * correct because notifyDataSetChanged rebinds every row with new listeners.
     */
    public final class SessionToggleListener implements View.OnClickListener{
        public SessionToggleListener(DomainBlockSession session, int pos) {
            this.session = session;
            this.position = pos;
        }

        DomainBlockSession session;
        int position;
        @Override
        public void onClick(View view) {
            // Only clicks coming from an IconTextView, the drop-down glyph, are acted on.
            if(view instanceof IconTextView){
                // Collapsing: the flag is cleared before the children are removed, so the rebind
                // shows the collapsed glyph.
                if(session.delegating){
                    session.delegating = false;
                    new StringBuilder("onClick size:").append(getItemCount());
                    // Each removal shifts the next child into position + 1, so the same index is
                    // removed children-count times. For example, a session at 2 with 3 children at
                    // 3, 4 and 5 removes index 3 three times. This assumes the children are still
                    // there unchanged.
                    for (int i = 0; i < session.blocks.size(); i++) {
                        DomainBongBlock domainBongBlock = blocks.remove(position + 1);
                        new StringBuilder("onClick start:").append(domainBongBlock.toString());
                    }
                    new StringBuilder("onClick size:").append(getItemCount());
                    BongDayAdapter.this.notifyDataSetChanged();
                }else {
                    // Expanding inserts every child right after the session, keeping their order,
                    // then refreshes all rows, since positions after the session shift.
                    session.delegating = true;
                    blocks.addAll(position+1,session.blocks);
                    BongDayAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
    /**
     * Opens the detail screen for a block when its row content is clicked; onSafeClick is the
     * callback DebouncedClickListener defines.
     */
    public final class BlockDetailClickListener extends DebouncedClickListener{

        private DomainBongBlock block;
        public BlockDetailClickListener(DomainBongBlock block) {
            this.block = block;
        }

        /**
         * The block is started in BongProActivity from the fragment's activity. Any exception,
         * including one from a fragment that has no activity, is logged instead of crashing the
         * click.
         */
        @Override
        public void onSafeClick(View view) {
            try {
                BongProActivity.start(fragment.getActivity(), block);
            }catch (Exception e){
                Log.e(TAG,"ShowFragmentOnClick ", e);
            }
        }
    }

    /**
     * Common surface of the first and normal rows, so bindBlock fills both without knowing which
     * holder it has. Each setter must fully reset its views, because rows are recycled.
     */
    public interface BlockItemView{
        void setAccentColor(int color);
        void setIcon(int iconId);
        void setActivityText(CharSequence activityText, CharSequence infoText, int infoColor, Typeface typeface);
        void setDetailListener(@Nullable View.OnClickListener listener);
        void setDropDownListener(@Nullable View.OnClickListener listener, DomainBlockSession domainBlockSession);
        void setItemBackground(int color);
    }
}
