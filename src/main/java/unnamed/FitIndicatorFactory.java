/*
 * Builds the segment lists that a FitIndicatorView scale is made of. Each builder fills one
 * IndicatorData with three or four Indicator items, added from the lowest range to the highest.
 * The first item is flagged isFirst and sets only end, the last is flagged isLast and sets only
 * start, and inner items set both. Each item gets a level number, a label string read from the
 * Context's Resources and, in most cases, a rangeText. Limits depend on sex, on an age band or on
 * a per-user value, and several builders use the same limits and label ids as the getType and
 * getTextId methods in FitLevels.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import cn.dalrerel.bong.ui.widget.FitIndicatorView;

import java.util.ArrayList;
import java.util.List;

public final class FitIndicatorFactory {
    /**
     * 按标准构建体脂指标
     */
    public static FitIndicatorView.IndicatorData buildBodyFatIndicators(boolean isMale, Context context){
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        // The loop index alone picks which segment is built, so the list order is fixed by the
        // index.
        for(int i=0; i < 4; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                //偏瘦
                item.isFirst = true;
                item.end = isMale ? 10 : 17;
                item.levelText = res.getString(2131231172);
                item.rangeText = isMale ? "<10%" : "<17%";
                item.level = 1;
            }else if(i == 1){
                //正常体脂
                item.start = isMale ? 10 : 17;
                item.end = isMale ? 21 : 25;
                item.levelText = res.getString(2131231176);
                item.rangeText = isMale ? "10%-21%" : "17%-25%";
                item.level = 2;
            }else if(i == 2){
                //轻度脂肪
                item.start = isMale ? 21.01f : 25.01f;
                item.end = isMale ? 26.01f : 34.01f;
                item.levelText = res.getString(2131231155);
                item.rangeText = isMale ? "21%-26%" : "25%-34%";
                // Level numbers here run 1, 2, 4, 5 and are passed through as set.
                item.level = 4;
            }else {
                //肥胖
                item.start = isMale ? 26.01f : 34.01f;
                item.isLast = true;
                item.levelText = res.getString(2131231179);
                item.rangeText = isMale ? ">26%" : ">34%";
                item.level = 5;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }

    /**
     * 按年龄和性别构建指标
     */
    public static FitIndicatorView.IndicatorData buildAgeAdjustedIndicators(boolean isMale, int age, Context context){
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        for(int i=0; i < 3; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                item.isFirst = true;
                // The age tests are strict less-than, so an age of exactly 15 already falls in the
                // second band and 30 in the third, while any age below 15, negative included,
                // lands in the first.
                if(age < 15){
                    item.end = isMale ? 58 : 57;
                    item.rangeText = isMale ? "<58%" : "<57%";
                }else if(age < 30){
                    item.end = isMale ? 53 : 47;
                    item.rangeText = isMale ? "<53%" : "<47%";
                }else if(age < 60){
                    item.end = isMale ? 47 : 42;
                    item.rangeText = isMale ? "<47%" : "<42%";
                }else{
                    item.end = isMale ? 42 : 37;
                    item.rangeText = isMale ? "<42%" : "<37%";
                }
                item.levelText = res.getString(2131231172);
                item.level = 1;
            }else if(i == 1){
                if(age < 15){
                    item.start = isMale ? 58 : 57;
                    // Each middle end is 0.10 above the whole number shown in rangeText, and the
                    // top segment starts at that same value, so the two segments meet with no gap.
                    item.end = isMale ? 72.10f : 67.10f;
                    item.rangeText = isMale ? "58%-72%" : "57%-67%";
                }else if(age < 30){
                    item.start = isMale ? 53 : 47;
                    item.end = isMale ? 67.10f : 57.10f;
                    item.rangeText = isMale ? "53%-67%" : "47%-57%";
                }else if(age < 60){
                    item.start = isMale ? 47 : 42;
                    item.end = isMale ? 61.10f : 52.10f;
                    item.rangeText = isMale ? "47%-61%" : "42%-52%";
                }else{
                    item.start = isMale ? 42 : 37;
                    item.end = isMale ? 56.10f : 47.10f;
                    item.rangeText = isMale ? "42%-56%" : "37%-47%";
                }
                item.levelText = res.getString(2131231176);
                item.level = 2;
            }else {
                if(age < 15){
                    item.start = isMale ? 72.10f : 67.10f;
                    item.rangeText = isMale ? ">72%" : ">67%";
                }else if(age < 30){
                    item.start = isMale ? 67.10f : 57.10f;
                    item.rangeText = isMale ? ">67%" : ">57%";
                }else if(age < 60){
                    item.start = isMale ? 61.10f : 52.10f;
                    item.rangeText = isMale ? ">61%" : ">52%";
                }else{
                    item.start = isMale ? 56.10f : 47.10f;
                    item.rangeText = isMale ? ">56%" : ">47%";
                }
                item.isLast = true;
                // The top segment uses level 4 and the label id that WaterLevel.getTextId returns
                // for More.
                item.levelText = res.getString(2131231174);
                item.level = 4;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }

    /**
     * 构建身体水分指标
     */
    public static FitIndicatorView.IndicatorData buildThreeLevelIndicators(boolean isMale, Context context){
        // The limits here, 31 and 40.10 for men and 25 and 27.10 for women, equal those in
        // MuscleLevel.getType. The label ids follow MuscleLevel.getTextId for LACK, NORMAL and
        // EXCELLENT in that order, and the level numbers run 1, 2, 6.
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        for(int i=0; i < 3; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                item.isFirst = true;
                item.end = isMale ? 31 : 25;
                item.levelText = res.getString(2131231171);
                item.rangeText = isMale ? "<31%" : "<25%";
                item.level = 1;
            }else if(i == 1){
                item.start = isMale ? 31 : 25;
                item.end = isMale ? 40.10f : 27.10f;
                item.levelText = res.getString(2131231183);
                item.rangeText = isMale ? "31%-40%" : "25%-27%";
                item.level = 2;
            }else {
                item.start = isMale ? 40.10f : 27.10f;
                item.isLast = true;
                item.levelText = res.getString(2131231154);
                item.rangeText = isMale ? ">40%" : ">27%";
                item.level = 6;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }

    /**
     * 构建骨量指标
     */
    public static FitIndicatorView.IndicatorData buildBoneMassIndicators(Context context){
        // Bone mass is in kilograms and does not depend on sex. The limits are the same as in
        // BoneMassLevel.getType and the label ids the same as in BoneMassLevel.getTextId. For
        // example, 2.6 falls in the second segment, from 2.4 to 2.81.
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        for(int i=0; i < 3; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                item.isFirst = true;
                item.end = 2.4f;
                item.levelText = res.getString(2131231171);
                item.rangeText = "<2.4kg";
                item.level = 1;
            }else if(i == 1){
                item.start = 2.4f;
                // The end is 2.81 while rangeText shows 2.8kg, so a value such as 2.805 still lies
                // inside the second segment.
                item.end = 2.81f;
                item.levelText = res.getString(2131231183);
                item.rangeText = "2.4kg-2.8kg";
                item.level = 2;
            }else {
                item.start = 2.81f;
                item.isLast = true;
                item.levelText = res.getString(2131231154);
                item.rangeText = ">2.8kg";
                item.level = 6;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }

    /**
     * 构建内脏脂肪指标
     */
    public static FitIndicatorView.IndicatorData buildVisceralFatIndicators(Context context){
        // The label ids follow VisceralFatLevel.getTextId for NORMAL, MORE and OverTop. Unlike the
        // other builders, the levels start at 2 and run 2, 3, 4.
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        for(int i=0; i < 3; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                item.isFirst = true;
                // The same 9 and 15.01 limits appear in VisceralFatLevel.getType.
                item.end = 9f;
                item.levelText = res.getString(2131231183);
                item.rangeText = "<9";
                item.level = 2;
            }else if(i == 1){
                item.start = 9f;
                item.end = 15.01f;
                item.levelText = res.getString(2131231174);
                item.rangeText = "9-15";
                item.level = 3;
            }else {
                item.start = 15.01f;
                item.isLast = true;
                item.levelText = res.getString(2131231178);
                item.rangeText = ">15";
                item.level = 4;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }

    /**
     * 构建热量指标
     */
    public static FitIndicatorView.IndicatorData buildCalorieIndicators(Context context, int calorie){
        // The single calorie value is the end of the first segment and both limits of the middle
        // one, so the middle segment has zero width. This follows BmrLevel.getType, which gives
        // NORMAL only on an exact match, and the label ids equal BmrLevel.getTextId for LESS,
        // NORMAL and EXCELLENT.
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        for(int i=0; i < 3; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                item.isFirst = true;
                item.end = calorie;
                item.levelText = res.getString(2131231172);
                item.level = 1;
            }else if(i == 1){
                item.start = calorie;
                item.end = calorie;
                item.levelText = res.getString(2131231176);
                // Only the middle item gets a rangeText; the first and last leave it unset. For
                // example, a calorie value of 1600 gives "1600 kcal" here, and segments ending at
                // 1600, spanning 1600 to 1600, and starting at 1600.
                item.rangeText = calorie + " kcal";
                item.level = 2;
            }else {
                item.start = calorie;
                item.isLast = true;
                item.levelText = res.getString(2131231154);
                item.level = 6;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }

    /**
     * 构建摄入指标
     */
    public static FitIndicatorView.IndicatorData buildIntakeIndicators(Context context, int intake){
        // The middle segment has zero width at intake, as in buildCalorieIndicators. The label ids
        // equal BodyAgeLevel.getTextId for EXCELLENT, NORMAL and MORE in that order, matching
        // BodyAgeLevel.getType, where a value below the reference is EXCELLENT.
        FitIndicatorView.IndicatorData indicators = new FitIndicatorView.IndicatorData();
        List<FitIndicatorView.Indicator> items = new ArrayList<>();
        Resources res = context.getResources();
        for(int i=0; i < 3; i++){
            FitIndicatorView.Indicator item = new FitIndicatorView.Indicator();
            if(i == 0){
                item.isFirst = true;
                item.end = intake;
                item.levelText = res.getString(2131231194);
                item.level = 1;
            }else if(i == 1){
                item.start = intake;
                item.end = intake;
                item.levelText = res.getString(2131231183);
                // Adding an int to a String is string concatenation, so 1800 becomes "1800"
                // followed by the text of the id that BodyAgeLevel.getUnitId also returns.
                item.rangeText = intake + res.getString(2131231972);
                item.level = 2;
            }else {
                item.start = intake;
                item.isLast = true;
                item.levelText = res.getString(2131231174);
                item.level = 5;
            }
            items.add(item);
        }
        indicators.items = items;
        return indicators;
    }


    /**
     * 计算BMI=22状态下的体重
     */
    public static float calculateIdealWeight(float height){
        // The height is taken in centimetres and divided by 100 to get metres, then 22 is
        // multiplied by the square. For example, 170 gives 1.7, 1.7 squared is 2.89, and 2.89
        // times 22 is about 63.58. A height of 0 returns 0, and a negative height squares to a
        // positive result.
        float heightMeters = height/100f;
        return 22 * heightMeters * heightMeters;
    }
}
