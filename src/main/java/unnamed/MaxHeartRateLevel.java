/*
 * Maps integer codes to five graded max-heart-rate levels plus an extra level for code -1, and
 * maps each level to its name and suggestion string resources. valueOf(int) reverses getCode and
 * falls back to a fixed level for unknown codes.
 */
package unnamed;

import cn.dalrerel.bong.R;

public enum MaxHeartRateLevel {

    /**
     * Code -1 has no strings of its own, so both resource getters return error_required_field for
     * it.
     */
    MHR_Other(-1),
    MHR_5(0),//安全
    MHR_6(1),//轻松
    MHR_7(2),//适中
    MHR_8(3),//良好
    MHR_9(4);//优秀

    private int code;

    MaxHeartRateLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Compares the code with each constant from MHR_9 down; -1 gives MHR_Other, and any other code
     * outside 0..4, such as 7 or -5, falls back to MHR_5 instead of failing. It overloads, rather
     * than replaces, the built-in valueOf(String).
     */
    public static MaxHeartRateLevel valueOf(int code) {
        if (MaxHeartRateLevel.MHR_9.getCode() == code) {
            return MaxHeartRateLevel.MHR_9;
        } else if (MaxHeartRateLevel.MHR_8.getCode() == code) {
            return MaxHeartRateLevel.MHR_8;
        } else if (MaxHeartRateLevel.MHR_7.getCode() == code) {

            return MaxHeartRateLevel.MHR_7;
        } else if (MaxHeartRateLevel.MHR_6.getCode() == code) {

            return MaxHeartRateLevel.MHR_6;
        } else if (MaxHeartRateLevel.MHR_5.getCode() == code) {

            return MaxHeartRateLevel.MHR_5;
        } else {
            if (MaxHeartRateLevel.MHR_Other.getCode() == code) {
                return MHR_Other;
            }
            return MHR_5;
        }
    }

    public int getNameResId() {
        int id = 0;
        // The default branch is reached only by MHR_Other, because all five graded levels have a
        // case.
        switch (this) {
            case MHR_5:
                id = R.string.max_heart_security;
                break;
            case MHR_6:
                id = R.string.max_heart_easy;
                break;
            case MHR_7:
                id = R.string.max_heart_moderate;
                break;
            case MHR_8:
                id = R.string.max_heart_good;
                break;
            case MHR_9:
                id = R.string.max_heart_excellent;
                break;
            default:
                id = R.string.error_required_field;
                break;
        }
        return id;
    }

    public int getSuggestionResId() {

        int id = 0;
        // Uses the same case layout as getNameResId, so a new constant needs a case in both
        // switches or it gets error_required_field.
        switch (this) {
            case MHR_5:
                id = R.string.max_heart_security_suggestion;
                break;
            case MHR_6:
                id = R.string.max_heart_easy_suggestion;
                break;
            case MHR_7:
                id = R.string.max_heart_moderate_suggestion;
                break;
            case MHR_8:
                id = R.string.max_heart_good_suggestion;
                break;
            case MHR_9:
                id = R.string.max_heart_excellent_suggestion;
                break;
            default:
                id = R.string.error_required_field;
                break;
        }
        return id;
    }
}
