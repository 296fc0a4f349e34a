/*
 * Turns the bands FitIndicatorFactory builds for a body figure into the range data
 * FitIndicatorView draws. Each public method picks the factory builder for its figure and passes
 * the result through toStruct, which maps each band, in order, to one Range.
 */
package unnamed;

import android.content.Context;

import cn.dalrerel.bong.ui.widget.FitIndicatorView;

/**
 * The bands of each body figure as FitIndicatorView draws them (DataStruct), taken from the bands
 * that FitIndicatorFactory builds for the same figure.
 */
public final class FitIndicatorStructs {

    public static FitIndicatorView.DataStruct bodyFat(boolean isMale, Context context) {
        return toStruct(FitIndicatorFactory.buildBodyFatIndicators(isMale, context));
    }

    public static FitIndicatorView.DataStruct water(boolean isMale, int age, Context context) {
        return toStruct(FitIndicatorFactory.buildAgeAdjustedIndicators(isMale, age, context));
    }

    public static FitIndicatorView.DataStruct muscle(boolean isMale, Context context) {
        return toStruct(FitIndicatorFactory.buildThreeLevelIndicators(isMale, context));
    }

    public static FitIndicatorView.DataStruct boneMass(Context context) {
        return toStruct(FitIndicatorFactory.buildBoneMassIndicators(context));
    }

    public static FitIndicatorView.DataStruct visceralFat(Context context) {
        return toStruct(FitIndicatorFactory.buildVisceralFatIndicators(context));
    }

    public static FitIndicatorView.DataStruct bmr(Context context, int standardBmr) {
        return toStruct(FitIndicatorFactory.buildCalorieIndicators(context, standardBmr));
    }

    /**
     * Body age uses the factory's intake bands, built from the given age.
     */
    public static FitIndicatorView.DataStruct bodyAge(Context context, int age) {
        return toStruct(FitIndicatorFactory.buildIntakeIndicators(context, age));
    }

    /**
     * The first band gets no lower bound and the last no upper bound, and a single band gets both
     * flags. An empty item list gives an empty struct. The level text becomes the name and the
     * range text the label.
     */
    private static FitIndicatorView.DataStruct toStruct(FitIndicatorView.IndicatorData data) {
        FitIndicatorView.DataStruct struct = new FitIndicatorView.DataStruct();
        for (FitIndicatorView.Indicator item : data.items) {
            FitIndicatorView.Range range = new FitIndicatorView.Range();
            range.noLowerBound = item.isFirst;
            range.noUpperBound = item.isLast;
            range.min = item.start;
            range.max = item.end;
            range.name = item.levelText;
            range.label = item.rangeText;
            range.level = item.level;
            struct.ranges.add(range);
        }
        return struct;
    }
}
