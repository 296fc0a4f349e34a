/*
 * Merges a sequence of DomainBongBlock records into a single session block. pushBlock adds each
 * block's totals into the inherited fields and keeps the newest block as currentBlock, while
 * earlier blocks are stacked at the front of blocks. The delegating flag switches every overridden
 * getter between the session totals (super) and the current block's own values. Parceling appends
 * currentBlock, blocks and the flag after the base block fields, in the same order the Parcel
 * constructor reads them.
 */
package cn.dalrerel.bong.domain;

import android.content.Context;
import android.os.Parcel;
import android.widget.TextView;

import cn.dalrerel.bong.ui.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SportType;

public class DomainBlockSession extends DomainBongBlock {


    /**
     * This stays null until the first pushBlock. If delegating is true while it is still null,
     * every delegating getter throws a NullPointerException.
     */
    private DomainBongBlock currentBlock = null;
    /**
     * Holds the blocks pushed before currentBlock, with the most recent at index 0. currentBlock
     * itself is not in this list.
     */
    public List<DomainBongBlock> blocks = new ArrayList<>();
    /**
     * When true, the getters report currentBlock's values instead of the session totals.
     */
    public boolean delegating = false;

    public DomainBlockSession() {
    }


    protected DomainBlockSession(Parcel in) {
        super(in);
        // The read order here, after super, must mirror writeToParcel: current block, then list,
        // then flag.
        currentBlock = in.readParcelable(DomainBongBlock.class.getClassLoader());
        blocks = in.createTypedArrayList(DomainBongBlock.CREATOR);
        delegating = in.readByte() != 0;
    }

    public static final Creator<DomainBlockSession> CREATOR = new Creator<DomainBlockSession>() {
        @Override
        public DomainBlockSession createFromParcel(Parcel in) {
            return new DomainBlockSession(in);
        }

        @Override
        public DomainBlockSession[] newArray(int size) {
            return new DomainBlockSession[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(currentBlock, flags);
        dest.writeTypedList(blocks);
        dest.writeByte((byte) (delegating ? 1 : 0));
    }

    @Override
    public final long getStartTime() {
        // Every getter below follows this pattern, so delegating must only be set after at least
        // one pushBlock.
        return delegating ? currentBlock.getStartTime() : super.getStartTime();
    }

    @Override
    public final long getEndTime() {
        return delegating ? currentBlock.getEndTime() : super.getEndTime();
    }

    @Override
    public final CharSequence getStepsText(Context context, int textSize) {
        return delegating ? currentBlock.getStepsText(context, textSize) : super.getStepsText(context, textSize);
    }

    @Override
    public final CharSequence getStepsTextWithColor(Context context, int textSize, int textColor) {
        return delegating ? currentBlock.getStepsTextWithColor(context, textSize, textColor) : super.getStepsTextWithColor(context, textSize, textColor);
    }

    @Override
    public final void bindStepsViews(IconTextView stepsText, TextView stepsUnit) {
        if (delegating) {
            currentBlock.bindStepsViews(stepsText, stepsUnit);
        } else {
            super.bindStepsViews(stepsText, stepsUnit);
        }
    }

    @Override
    public final CharSequence getStepsSummary(Context context) {
        return delegating ? currentBlock.getStepsSummary(context) : super.getStepsSummary(context);
    }

    @Override
    public final int getCode() {
        return delegating ? currentBlock.getCode() : super.getCode();
    }

    @Override
    public final SportType getSportType() {
        return delegating ? currentBlock.getSportType() : super.getSportType();
    }

    @Override
    public final float getEnergy() {
        return delegating ? currentBlock.getEnergy() : super.getEnergy();
    }

    @Override
    public final int getSteps() {
        return delegating ? currentBlock.getSteps() : super.getSteps();
    }

    @Override
    public final int getCalories() {
        return delegating ? currentBlock.getCalories() : super.getCalories();
    }

    @Override
    public final int getDistance() {
        return delegating ? currentBlock.getDistance() : super.getDistance();
    }

    @Override
    public final int getFloors() {
        return delegating ? currentBlock.getFloors() : super.getFloors();
    }

    @Override
    public final boolean isCompleted() {
        return delegating ? currentBlock.isCompleted() : super.isCompleted();
    }

    /**
     * The first push fixes the session's startTime. Each later push moves the previous current
     * block to index 0, which keeps blocks newest-first.
     */
    public final void pushBlock(DomainBongBlock block) {

        if (currentBlock == null) {
            startTime = block.getStartTime();
            currentBlock = block;
        } else {
            blocks.add(0, currentBlock);
            currentBlock = block;
        }

        // Marks the pushed block as completed, not the session itself.
        block.completed = true;

        // endTime always becomes the end of the last block pushed, whatever order blocks arrive
        // in.
        endTime = block.getEndTime();
        // The super getters read the session's own accumulated fields even while delegating is
        // true, so totals keep growing correctly. For example, 120 accumulated steps plus a block
        // with 30 gives 150.
        energy = super.getEnergy() + block.getEnergy();
        steps = super.getSteps() + block.getSteps();
        calories = super.getCalories() + block.getCalories();
        distance = super.getDistance() + block.getDistance();
        floors = super.getFloors() + block.getFloors();
    }

    @Override
    public final long getDuration() {
        return delegating ? currentBlock.getDuration() : super.getDuration();
    }


}
