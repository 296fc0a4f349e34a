/*
 * Builds a sleep session from blocks. addBlock accumulates totals into the inherited fields and
 * stores blocks newest-first, while rating, the stage durations and score are public fields set
 * directly by callers. buildStarsHtml renders a rating as a five-slot row of full, half and empty
 * star entities. Parceling appends these fields after the base block fields, in the same order the
 * Parcel constructor reads them.
 */
package cn.dalrerel.bong.domain;

import android.content.Context;
import android.os.Parcel;
import android.text.Html;

import cn.dalrerel.bong.R;

import java.util.ArrayList;
import java.util.List;

public class DomainSleepSession extends DomainBongBlock {
    /**
     * Newest block first, because addBlock inserts at index 0.
     */
    public List<DomainBongBlock> blocks = new ArrayList<>();
    public float rating;
    public long deepSleepDuration;
    public long lightSleepDuration;
    public long awakeDuration;
    public int score;

    public DomainSleepSession() {

    }

    protected DomainSleepSession(Parcel in) {
        super(in);

        blocks = in.createTypedArrayList(DomainBongBlock.CREATOR);
        rating = in.readFloat();
        deepSleepDuration = in.readLong();
        lightSleepDuration = in.readLong();
        awakeDuration = in.readLong();

        score = in.readInt();


    }

    public static final Creator<DomainSleepSession> CREATOR = new Creator<DomainSleepSession>() {
        @Override
        public DomainSleepSession createFromParcel(Parcel in) {
            return new DomainSleepSession(in);
        }

        @Override
        public DomainSleepSession[] newArray(int size) {
            return new DomainSleepSession[size];
        }
    };


    /**
     * Only the first block sets startTime. Every call sets endTime to the added block's end and
     * adds its totals through the super getters, which read this session's own fields. For
     * example, 200 calories plus a block with 50 gives 250.
     */
    public final void addBlock(DomainBongBlock block) {


        if (blocks.size() == 0) {
            startTime = block.getStartTime();

        }
        blocks.add(0, block);

        endTime = block.getEndTime();
        energy = super.getEnergy() + block.getEnergy();
        steps = super.getSteps() + block.getSteps();
        calories = super.getCalories() + block.getCalories();
        distance = super.getDistance() + block.getDistance();
        floors = super.getFloors() + block.getFloors();

    }


    public final CharSequence getStarsText(Context context) {
        return buildStarsHtml(context, rating);
    }

    /**
     * full is the integer part of the rating, and one half star is added when the remaining
     * fraction exceeds 0.2. Empty stars fill up to five; for example, 4.1 gives 4 full, no half
     * and 1 empty. If the rating is above 5, empty becomes negative and no empty stars are added.
     */
    public static CharSequence buildStarsHtml(Context context, float rating) {
        final int full = (int) rating;
        final int half = (rating - full > 0.2f) ? 1 : 0;
        final int empty = 5 - full - half;

        // The capacity of 5 is only an initial size; the builder grows as the entity strings are
        // appended.
        final StringBuilder stars = new StringBuilder(5);
        final String fullStarUnicodeHtmlEntary = context.getString(R.string.full_star_unicode);
        final String halfStarUnicodeHtmlEntary = context.getString(R.string.half_star_unicode);
        final String emptyStarUnicodeHtmlEntary = context.getString(R.string.empty_star_unicode);

        for (int i = 0; i < full; i++) {
            stars.append(fullStarUnicodeHtmlEntary);
        }
        if (half != 0)
            stars.append(halfStarUnicodeHtmlEntary);
        for (int i = 0; i < empty; i++) {
            stars.append(emptyStarUnicodeHtmlEntary);
        }
        // Html.fromHtml turns the entity strings from resources into the actual star characters.
        return Html.fromHtml(stars.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: block fields first, then blocks, rating, the three
        // durations and score.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(blocks);
        dest.writeFloat(rating);
        dest.writeLong(deepSleepDuration);
        dest.writeLong(lightSleepDuration);
        dest.writeLong(awakeDuration);
        dest.writeInt(score);
    }
}
