/*
 * Groups eight enums, each of which classifies one measurement. A static getType maps a raw value,
 * sometimes together with sex, age or a per-user reference, to a level constant. Each constant
 * then supplies its own advice, label text and text background resource ids. getNameResId,
 * getLogoId, getUnitId and getIntroduceResId give one id per enum whatever the level. The
 * range-based getType methods test strict less-than from the lowest limit upward, so a value equal
 * to a limit belongs to the higher level. The same background and text ids recur across enums,
 * sometimes for levels with different names.
 */
package unnamed;

public final class FitLevels {

    /**
     * 内脏脂肪等级
     */
    public enum BmiLevel{
        Light, Normal, Fat, OverWeight, Obesity;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            // This getter is static, so callers can read it without first getting a level.
            return 2131230907;
        }

        /**
         * 根据数值获取等级
         */
        public static BmiLevel getType(float value) {
            // The limits 18.5, 24, 28 and 35.1 are checked in order, so 23.9 is Normal and 24.0 is
            // Fat. The float is widened to double when compared with 18.5 and 35.1, so 35.1f
            // widens to about 35.0999985 and still returns OverWeight. NaN fails every test and
            // returns Obesity.
            if (value < 18.5) {
                return Light;
            }else if (value < 24.0f){
                return Normal;
            }else if (value < 28) {
                return Fat;
            }else if (value < 35.1){
                return OverWeight;
            } else {
                return Obesity;
            }
        }

        /**
         * This returns the same id for every level; only the advice, background and text ids vary
         * by level.
         */
        public final int getNameResId(){
            return 2131231229;
        }

        public final int getLogoId(){
            return 2130837844;
        }

        public final int getUnitId(){
            return 2131231977;
        }

        public final int getAdviceId(){
            // Each level has its own advice id. Normal breaks out of the switch and gets
            // the id after it.
            switch (this){
                case Light:
                    return 2131230902;
                case Fat:
                    return 2131230904;
                case OverWeight:
                    return 2131230905;
                case Obesity:
                    return 2131230906;
                default:break;
            }
            return 2131230903;
        }

        /**
         * As in getAdviceId, Normal reaches the return after the switch, both here and in
         * getTextId.
         */
        public final int getTextBgId(){
            switch (this){
                case Light:
                    return 2130837823;
                case Fat:
                    return 2130837825;
                case OverWeight:
                    return 2130837826;
                case Obesity:
                    return 2130837827;
                default:break;
            }
            return 2130837824;
        }

        public final int getTextId(){
            switch (this){
                case Light:
                    return 2131231173;
                case Fat:
                    return 2131231155;
                case OverWeight:
                    return 2131231179;
                case Obesity:
                    return 2131231177;
                default:break;
            }
            return 2131231176;
        }
    }

    /**
     * 体脂值等级
     */
    public enum BodyFatLevel{
        LESS, NORMAL, FAT, OverWeight;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131231203;
        }

        /**
         * 根据体脂率和性别来获取体脂等级
         */
        public static BodyFatLevel getType(boolean isMale, float value) {
            // Men use the limits 10, 21 and 26.10, and women use 17, 25 and 34.10. Every path in
            // the male branch returns, so the tests after it run only for women. For example, a
            // woman at 30.0 is FAT.
            if(isMale){
                if (value < 10.00f) {
                    return LESS;
                } else if(value < 21.00f){
                    return NORMAL;
                }else if(value < 26.10){
                    return FAT;
                }else{
                    return OverWeight;
                }
            }
            if (value < 17.00f) {
                return LESS;
            } else if(value < 25.00f){
                return NORMAL;
            }else if(value < 34.10){
                return FAT;
            }else{
                return OverWeight;
            }
        }


        public final int getNameResId(){
            return 2131231235;
        }

        public final int getLogoId(){
            return 2130837846;
        }

        public final int getUnitId(){
            return 2131231978;
        }

        public final int getAdviceId(){
            // NORMAL is reached only through the default case, so any level not listed here gets
            // the NORMAL advice.
            switch (this){
                case LESS:
                    return 2131231199;
                case FAT:
                    return 2131231201;
                case OverWeight:
                    return 2131231202;
                default:
                    return 2131231200;
            }
        }

        public final int getTextBgId(){
            // FAT and OverWeight use the same background ids that BmiLevel gives OverWeight and
            // Obesity.
            switch (this){
                case LESS:
                    return 2130837823;
                case FAT:
                    return 2130837826;
                case OverWeight:
                    return 2130837827;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case LESS:
                    return 2131231172;
                case FAT:
                    return 2131231155;
                case OverWeight:
                    return 2131231179;
                default:
                    return 2131231176;
            }
        }
    }

    /**
     * 肌肉量等级
     */
    public enum WaterLevel{
        LESS, NORMAL, More;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131232102;
        }

        /**
         * 根据肌肉值、年龄和性别来获取肌肉等级
         */
        public static WaterLevel getType(boolean isMale, int age, float value) {
            // The age band is picked first (under 15, 15 to 29, 30 to 59, 60 and over), and then
            // the sex-specific limits apply, each NORMAL bound ending 0.01 above a whole number.
            // For example, a 20-year-old man at 67.00 is NORMAL and at 67.01 is More, while a
            // woman of that age is More from 57.01.
            if(age < 15){
                if(isMale){
                    // Within each band the male branch returns on every path, so the tests after
                    // it handle women only.
                    if (value < 58.00f) {
                        return LESS;
                    } else if(value < 72.01f){
                        return NORMAL;
                    }else{
                        return More;
                    }
                }
                if (value < 57.00f) {
                    return LESS;
                } else if(value < 67.01f){
                    return NORMAL;
                }else{
                    return More;
                }
            }else if(age < 30){
                if(isMale){
                    if (value < 53.00f) {
                        return LESS;
                    } else if(value < 67.01f){
                        return NORMAL;
                    }else{
                        return More;
                    }
                }
                if (value < 47.00f) {
                    return LESS;
                } else if(value < 57.01f){
                    return NORMAL;
                }else{
                    return More;
                }
            }else if(age < 60){
                if(isMale){
                    if (value < 47.00f) {
                        return LESS;
                    } else if(value < 61.01f){
                        return NORMAL;
                    }else{
                        return More;
                    }
                }
                if (value < 42.00f) {
                    return LESS;
                } else if(value < 52.01f){
                    return NORMAL;
                }else{
                    return More;
                }
            }else{
                if(isMale){
                    if (value < 42.00f) {
                        return LESS;
                    } else if(value < 56.01f){
                        return NORMAL;
                    }else{
                        return More;
                    }
                }
                if (value < 37.00f) {
                    return LESS;
                } else if(value < 47.01f){
                    return NORMAL;
                }else{
                    return More;
                }
            }
        }

        public final int getNameResId(){
            return 2131231295;
        }

        public final int getLogoId(){
            return 2130837851;
        }

        public final int getUnitId(){
            return 2131231978;
        }

        public final int getAdviceId(){
            // Only LESS and More are listed, so NORMAL takes the default.
            switch (this){
                case LESS:
                    return 2131232099;
                case More:
                    return 2131232101;
                default:
                    return 2131232100;
            }
        }

        public final int getTextBgId(){
            switch (this){
                case LESS:
                    return 2130837823;
                case More:
                    return 2130837826;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case LESS:
                    return 2131231172;
                case More:
                    return 2131231174;
                default:
                    return 2131231176;
            }
        }
    }

    /**
     * 身体水分等级
     */
    public enum MuscleLevel{
        LACK, NORMAL, EXCELLENT;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131231501;
        }

        /**
         * 根据身体水分值和性别来获取等级
         */
        public static MuscleLevel getType(boolean isMale, float value) {
            // The limits are 31 and 40.10 for men and 25 and 27.10 for women. The upper limits are
            // double literals, so the float is widened before comparing. For example, a woman at
            // 26.5 is NORMAL and at 27.2 is EXCELLENT.
            if(isMale){
                if (value < 31.00f) {
                    return LACK;
                } else if(value < 40.10){
                    return NORMAL;
                }else{
                    return EXCELLENT;
                }
            }
            if (value < 25.00f) {
                return LACK;
            } else if(value < 27.10){
                return NORMAL;
            }else{
                return EXCELLENT;
            }
        }

        public final int getNameResId(){
            return 2131231255;
        }

        public final int getLogoId(){
            return 2130837850;
        }

        public final int getUnitId(){
            return 2131231978;
        }

        public final int getAdviceId(){
            switch (this){
                case LACK:
                    return 2131231498;
                case EXCELLENT:
                    return 2131231500;
                default:
                    return 2131231499;
            }
        }

        public final int getTextBgId(){
            // The EXCELLENT background id here is the same one BoneMassLevel and BmrLevel use for
            // EXCELLENT.
            switch (this){
                case LACK:
                    return 2130837823;
                case EXCELLENT:
                    return 2130837828;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case LACK:
                    return 2131231171;
                case EXCELLENT:
                    return 2131231154;
                default:
                    return 2131231183;
            }
        }
    }

    /**
     * 骨量等级
     */
    public enum BoneMassLevel{
        LACK, NORMAL, EXCELLENT;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131230927;
        }

        /**
         * 根据骨量值获取骨量等级
         */
        public static BoneMassLevel getType(float value) {
            // There is no sex or age input: below 2.4 is LACK, below 2.81 is NORMAL, and anything
            // else is EXCELLENT. For example, 2.8 is NORMAL and 3.0 is EXCELLENT.
            if (value < 2.4) {
                return LACK;
            } else if(value < 2.81){
                return NORMAL;
            }else{
                return EXCELLENT;
            }
        }

        public final int getNameResId(){
            return 2131231230;
        }

        public final int getLogoId(){
            return 2130837845;
        }

        public final int getUnitId(){
            return 2131231976;
        }

        public final int getAdviceId(){
            switch (this){
                case LACK:
                    return 2131230924;
                case EXCELLENT:
                    return 2131230926;
                default:
                    return 2131230925;
            }
        }

        public final int getTextBgId(){
            switch (this){
                case LACK:
                    return 2130837823;
                case EXCELLENT:
                    return 2130837828;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case LACK:
                    return 2131231171;
                case EXCELLENT:
                    return 2131231154;
                default:
                    return 2131231183;
            }
        }
    }

    /**
     * 贴合度等级
     */
    public enum BmrLevel{
        LESS, NORMAL, EXCELLENT;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131230911;
        }

        /**
         * 获取贴合度
         */
        public static BmrLevel getType(int userValue, int normal) {
            // 构建的日志文本未被使用
            new StringBuilder("fit getType: normal = ").append(normal).append(", userValue= ").append(userValue);
            // This compares two ints rather than testing ranges: equal gives NORMAL, lower gives
            // LESS and higher gives EXCELLENT. For example, userValue 1500 with normal 1600 is
            // LESS and 1601 is EXCELLENT, and any difference at all, even 1, leaves NORMAL.
            if (userValue == normal) {
                return NORMAL;
            } else if (userValue < normal) {
                return LESS;
            }
            return EXCELLENT;
        }


        public final int getNameResId(){
            return 2131231225;
        }

        public final int getLogoId(){
            return 2130837849;
        }

        public final int getUnitId(){
            return 2131231973;
        }

        public final int getAdviceId(){
            switch (this){
                case LESS:
                    return 2131230908;
                case EXCELLENT:
                    return 2131230910;
                default:
                    return 2131230909;
            }
        }

        public final int getTextBgId(){
            switch (this){
                case LESS:
                    return 2130837823;
                case EXCELLENT:
                    return 2130837828;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case LESS:
                    return 2131231172;
                case EXCELLENT:
                    return 2131231154;
                default:
                    return 2131231176;
            }
        }
    }

    /**
     * 发热量(千卡)等级
     */
    public enum VisceralFatLevel{
        /**
         * The lowest level here is NORMAL; there is no level for values below it.
         */
        NORMAL, MORE, OverTop;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131231385;
        }

        /**
         * 根据数值获取等级
         */
        public static VisceralFatLevel getType(float userValue) {
            // There is no sex input: below 9 is NORMAL, below 15.01 is MORE, and anything else is
            // OverTop. For example, 15.0 is MORE and 15.5 is OverTop, and NaN falls through to
            // OverTop.
            if (userValue < 9.00f) {
                return NORMAL;
            } else if(userValue < 15.01){
                return MORE;
            }else{
                return OverTop;
            }
        }

        public final int getNameResId(){
            return 2131231250;
        }

        public final int getLogoId(){
            return 2130837847;
        }

        public final int getUnitId(){
            return 2131231977;
        }

        public final int getAdviceId(){
            switch (this){
                case MORE:
                    return 2131231383;
                case OverTop:
                    return 2131231384;
                default:
                    return 2131231382;
            }
        }

        public final int getTextBgId(){
            // MORE and OverTop use the same background ids that BmiLevel gives Fat and OverWeight,
            // and NORMAL takes the default.
            switch (this){
                case MORE:
                    return 2130837825;
                case OverTop:
                    return 2130837826;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case MORE:
                    return 2131231174;
                case OverTop:
                    return 2131231178;
                default:
                    return 2131231183;
            }
        }
    }

    /**
     * 摄入等级
     */
    public enum BodyAgeLevel{
        /**
         * EXCELLENT is declared first, so ordinal order runs from below the reference to above it.
         */
        EXCELLENT, NORMAL, MORE;

        /**
         * 获取说明文案
         */
        public static int getIntroduceResId(){
            return 2131230769;
        }

        /**
         * 与每个人计算出来的基础摄入量有关
         */
        public static BodyAgeLevel getType(int userValue, int normal) {
            // This makes the same comparison as BmrLevel.getType, but the lower side is reversed:
            // below normal is EXCELLENT and above is MORE. For example, userValue 1800 with normal
            // 2000 returns EXCELLENT, and 2000 returns NORMAL.
            if (userValue == normal) {
                return NORMAL;
            } else if (userValue < normal) {
                return EXCELLENT;
            }
            return MORE;
        }

        public final int getNameResId(){
            return 2131231221;
        }

        public final int getLogoId(){
            return 2130837843;
        }

        public final int getUnitId(){
            return 2131231972;
        }

        public final int getAdviceId(){
            switch (this){
                case MORE:
                    return 2131230768;
                case EXCELLENT:
                    return 2131230766;
                default:
                    return 2131230767;
            }
        }

        public final int getTextBgId(){
            // MORE uses the background BmiLevel gives Obesity, and EXCELLENT the one BmiLevel
            // gives Light.
            switch (this){
                case MORE:
                    return 2130837827;
                case EXCELLENT:
                    return 2130837823;
                default:
                    return 2130837824;
            }
        }

        public final int getTextId(){
            switch (this){
                case MORE:
                    return 2131231174;
                case EXCELLENT:
                    return 2131231194;
                default:
                    return 2131231183;
            }
        }
    }
}
