/*
 * Maps integer codes to named card and settings-entry constants, each with a display label. Lookup
 * by code goes through findByCode, which checks the constants in declaration order. The codes are
 * all distinct, so at most one constant matches a given code.
 */
package unnamed;

/**
 * Codes 1 to 17 are cards and 101 upward are settings entries; code 10 is not declared, so
 * findByCode(10) gives null.
 */
public enum SettingType {
    CARD_NEXT(1, "Next"),
    CARD_MSG_REMINDER(2, "消息提醒"),
    CARD_HEALTH_MATE(3, "健康伴侣"),
    CARD_CALL_REMINDER(4, "手机来电"),
    CARD_NOW(5, "NOW"),
    CARD_SUMMARY(6, "Summary"),
    CARD_TIME(7, "Time"),
    CARD_WEATHER(8, "Weather"),
    CARD_SETTING(9, "设置"),
    CARD_BATTERY(11, "电量显示"),
    CARD_HEART_RATE(12, "心率测量"),
    CARD_ALARM_CLOCK(13, "闹钟"),
    CARD_TIMER(14, "定时器"),
    CARD_CALENDAR(15, "日历"),
    CARD_TODO(16, "提醒事项"),
    START_SPORT(17, "开启运动"),
    AUTO_HEART_RATE(101, "自动心率测量"),
    EXERCISE_REMINDER(102, "久坐提醒"),
    ALARM_CLOCK(103, "闹钟提醒"),
    CALL_REMINDER(104, "来电提醒"),
    DISTURB_MODE(105, "勿扰模式"),
    APP_MSG_REMINDER(106, "band3消息提醒"),
    DISPLAY_CONFIG(107, "屏幕设置"),
    CONTENT_CONFIG(108, "显示内容设置"),
    B3PLATE_CONFIG(109, "表盘设置"),
    B4SLEEP_REMIND(110, "睡眠提醒");

    /**
     * Key compared by findByCode; the declared values run 1 to 9, 11 to 17 and 101 to 110.
     */
    private int code;
    private String desc;

    SettingType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    /**
     * Linear scan; returns null for an unknown code, which callers must handle.
     */
    public static SettingType findByCode(int code) {
        // Stays null unless a constant's code equals the argument.
        SettingType cardType = null;
        // Because codes are unique, the first match is the only one and the break just ends the
        // scan. For example, findByCode(103) passes 18 earlier constants before returning
        // ALARM_CLOCK.
        for (SettingType t : values()) {
            if (t.code == code) {
                cardType = t;
                break;
            }
        }
        return cardType;
    }
}
