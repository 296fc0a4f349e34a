/*
 * Represents one activity block: a start and end time (toString multiplies them by 1000 before
 * formatting, so they are in seconds), a numeric code with its derived SportType, and energy,
 * steps, calories, distance and floors totals. Values arrive through copyFrom from a BlockRecord
 * or through the Parcel constructor. The display helpers format the calories value as a number
 * plus a unit string. Most getters are overridable so session subclasses can reroute them, and
 * equals and hashCode depend only on the start and end times, read through those getters.
 */
package cn.dalrerel.bong.domain;

import android.content.Context;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BlockRecord;
import unnamed.NumberUtil;
import unnamed.SportType;

public class DomainBongBlock extends DomainBase {
    public static final String TAG = DomainBongBlock.class.getSimpleName();

    public long startTime;
    public long endTime;
    /**
     * Defaults to -1. setCode and copyFrom set sportType together with this value, so the two stay
     * in step.
     */
    private int code;
    public float energy;
    public int steps;
    public int calories;
    public int distance;
    public int floors;
    /**
     * Package-private so that DomainBlockSession.pushBlock can set it on blocks it absorbs.
     */
    boolean completed;
    public boolean synced;
    /**
     * Stays null until setCode or copyFrom runs. It is parceled as its ordinal, or -1 when unset.
     */
    private SportType sportType;

    public DomainBongBlock() {
        startTime = 0;
        endTime = 0;
        code = -1;
        energy = 0;
        steps = 0;
        calories = 0;
        distance = 0;
        floors = 0;
        completed = false;
        synced = false;
    }

    protected DomainBongBlock(Parcel in) {
        super(in);
        startTime = in.readLong();
        endTime = in.readLong();
        code = in.readInt();
        energy = in.readFloat();
        steps = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        floors = in.readInt();
        // -1 means no sport type. Any other value indexes SportType.values(), so the enum's
        // declaration order must be the same when writing and when reading.
        final int ord = in.readInt();
        sportType = (ord == -1 ? null : SportType.values()[ord]);
        completed = in.readByte() != 0;
        synced = in.readByte() != 0;
    }

    public static final Creator<DomainBongBlock> CREATOR = new Creator<DomainBongBlock>() {
        @Override
        public DomainBongBlock createFromParcel(Parcel in) {
            return new DomainBongBlock(in);
        }

        @Override
        public DomainBongBlock[] newArray(int size) {
            return new DomainBongBlock[size];
        }
    };


    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCode() {
        return code;
    }


    /**
     * An unset type is logged as an error but still returned as null, so callers must handle null.
     */
    public SportType getSportType() {
        if (sportType == null) {
            Log.e(TAG, "getSportType: " + sportType);
        }
        return sportType;
    }

    /**
     * Declared final so subclasses cannot break the link between code and sportType.
     */
    public final void setCode(int code) {
        this.code = code;
        this.sportType = SportType.valueOf(code);

    }

    public float getEnergy() {
        return energy;
    }

    public int getSteps() {
        return steps;
    }

    public int getCalories() {
        return calories;
    }

    public CharSequence getStepsText(Context context, int smallTextSize) {
        return buildStepsText(context, smallTextSize, true, -1, false);
    }

    public CharSequence getStepsTextWithColor(Context context, int smallTextSize, int smallTextColor) {
        return buildStepsText(context, smallTextSize, true, smallTextColor, true);
    }

    /**
     * Despite the "steps" names, the number shown is getCalories(). Values above 9999 are divided
     * by 1000, shown with one decimal and paired with unit_geek; for example, 12345 becomes "12.3"
     * (with the default locale's decimal separator). Otherwise the integer is shown with
     * unit_a_step. The optional size and color spans cover only the unit part.
     */
    private CharSequence buildStepsText(Context context, int smallTextSize, boolean setSmallTextSize, int smallTextColor, boolean setSmallTextColor) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        final String shortNumber;
        final String unit;
        if (getCalories() > 9999) {
            shortNumber = String.format(Locale.getDefault(), "%.1f", getCalories() / 1000f);
            unit = context.getString(R.string.unit_geek);
        } else {
            shortNumber = String.format(Locale.getDefault(), "%d", getCalories());
            unit = context.getString(R.string.unit_a_step);
        }
        ssb.append(shortNumber);
        // start marks where the unit begins, so the spans below skip the number.
        final int start = ssb.length();
        ssb.append(unit);

        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the unit unstyled.
        if (setSmallTextSize)
            ssb.setSpan(new AbsoluteSizeSpan(smallTextSize), start, start + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (setSmallTextColor)
            ssb.setSpan(new ForegroundColorSpan(smallTextColor), start, start + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Applies the same 9999 threshold and units as buildStepsText, but splits the result between
     * two views. The number goes through IconTextView.iconTextFromString.
     */
    public void bindStepsViews(IconTextView stepsText, TextView stepsUnit) {
        final Context context = stepsText.getContext();
        final String shortNumber;
        final String unit;
        if (getCalories() > 9999) {
            shortNumber = String.format(Locale.getDefault(), "%.1f", getCalories() / 1000f);
            unit = context.getString(R.string.unit_geek);
        } else {
            shortNumber = String.format(Locale.getDefault(), "%d", getCalories());
            unit = context.getString(R.string.unit_a_step);
        }
        stepsText.setText(IconTextView.iconTextFromString(context, shortNumber));
        stepsUnit.setText(unit);
    }

    /**
     * Produces the same text with no spans at all.
     */
    public CharSequence getStepsSummary(Context context) {
        return buildStepsText(context, -1, false, -1, false);
    }

    public int getDistance() {
        return distance;
    }

    public int getFloors() {
        return floors;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Uses the getters rather than the fields, so a delegating session reports its current block's
     * duration.
     */
    public long getDuration() {
        return getEndTime() - getStartTime();
    }


    /**
     * Reads the calories field directly, not getCalories(), so DomainBlockSession's delegation
     * does not affect it.
     */
    public final float getCaloriesKcal() {
        return NumberUtil.roundToOneDecimal(calories * 1f / 1000f);
    }

    @Override
    public String toString() {
        // The timestamps are multiplied by 1000 because Date expects milliseconds, while startTime
        // and endTime hold seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // An unset sportType is printed as null.
        return " start:" + formatter.format(new Date(startTime * 1000)) + " end:" + formatter.format(new Date(endTime * 1000)) + " s:" + startTime + " e:" + endTime + " energy:" + energy + " steps:" + steps + " code:" + code + " type:" + (sportType == null ? null : sportType.name());
    }

    @Override

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DomainBongBlock)) return false;
        DomainBongBlock block = (DomainBongBlock) o;
        // Two blocks are equal when their time ranges match, regardless of other fields or
        // subclass. A delegating session therefore compares by its current block's times.
        return getStartTime() == block.getStartTime() && getEndTime() == block.getEndTime();
    }

    @Override
    public int hashCode() {
        final long s = getStartTime();
        final long e = getEndTime();
        // Each 64-bit time is folded by XOR-ing its high half into its low half, the same folding
        // Long.hashCode uses, which keeps this consistent with equals.
        return 31 * (int) (s ^ (s >>> 32)) + (int) (e ^ (e >>> 32));
    }

    /**
     * calories is derived as energy times 1000, truncated to int; for example, energy 2.5 gives
     * 2500. floors is taken from cycles, and sportType from presentType.
     */
    public final void copyFrom(BlockRecord block) {
        this.startTime = block.startTime;
        this.endTime = block.endTime;
        this.code = block.presentType;
        this.energy = block.energy;
        this.steps = block.steps;
        this.calories = (int) (block.energy * 1000);
        this.distance = block.distance;
        this.floors = block.cycles;
        this.sportType = SportType.valueOf(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly, including the -1
        // marker for a null sportType.
        super.writeToParcel(dest, flags);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(code);
        dest.writeFloat(energy);
        dest.writeInt(steps);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(floors);
        dest.writeInt((sportType == null ? -1 : sportType.ordinal()));
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeByte((byte) (synced ? 1 : 0));
    }
}
