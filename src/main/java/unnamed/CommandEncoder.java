/*
 * Builds command frames for a band as static helpers. Most methods format a fixed hex prefix
 * followed by fixed-width hex fields and turn the text into bytes with ParamUtils.hexToBytes. The
 * clock, config, switch, toggle and level builders instead return the hex text itself. The class
 * keeps no mutable state. Results depend only on the arguments, except where a method reads the
 * default locale, time zone or system clock, or asks the BLE manager from BongApp's component
 * which format it supports.
 */
package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ContentConfigModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.User;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommandEncoder {
    private static final String TAG = CommandEncoder.class.getSimpleName();

    /**
     * The two prefixes differ only in the last byte, so the result is one of exactly two fixed
     * five-byte frames.
     */
    public static byte[] buildSwitchCommand(final boolean isOn) {
        byte[] ret;
        if (isOn) {
            ret = ParamUtils.hexToBytes("2100000012");
        } else {
            ret = ParamUtils.hexToBytes("2100000020");
        }
        return ret;
    }


    public static byte[] buildLanguageCommand() {
        final Locale locale = Locale.getDefault();
        // Chinese maps to 0 and every other language to 1. For example, a zh_CN default locale
        // yields the text 290000002000, and en_US yields 290000002001.
        int language = 1;

        if (TextUtils.equals(Locale.CHINESE.getLanguage(), locale.getLanguage())) {
            language = 0;
        }

        final StringBuilder builder = new StringBuilder();

        builder.append("encodeLanguage: ").append(locale.getLanguage()).append(" ").append(language).append(" ").append(Locale.CHINESE.getLanguage());


        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000020%02X", language));
    }


    public static byte[] buildCommand17() {

        return ParamUtils.hexToBytes("2900000017");
    }

    public static byte[] buildCommand18() {

        return ParamUtils.hexToBytes("2900000018");
    }

    /**
     * Each numeric argument is written as %02X, which fixes only a minimum width. Values outside
     * 0..255 print more digits and shift every later field.
     */
    public static byte[] buildReminderCommand(boolean onOff, Iterable<?
            extends Boolean> enables, int repeat, int beforeOptions, int beforeTime, int durationTime) {
        // bit is a byte, so the compound shift narrows it. After 0x80 it becomes 0, and entries
        // past the eighth set no flag. For example, [true, false, true] sets bits 0 and 2, so
        // flags is 05.
        byte bit = 1;
        byte flags = 0;
        // one bit per entry, lowest bit first
        for (Boolean enable : enables) {
            if (enable) {
                flags |= bit;
            }
            bit <<= 1;
        }
        final int onOff0 = onOff ? 1 : 0;

        // flags is passed as a Byte, so a set top bit still prints as two digits (80), not as a
        // sign-extended int.
        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000012%02X%02X%02X%02X%02X%02X", onOff0, repeat, beforeOptions, beforeTime, durationTime, flags));
    }

    public static byte[] buildDisplayConfigCommand(ContentConfigModel configModel) {
        int step = configModel.isShowStep() ? 1 : 0;
        int distance = configModel.isShowDistance() ? 1 : 0;
        int calorie = configModel.isShowCal() ? 1 : 0;
        int weather = configModel.getWeather().isShowWeather() ? 1 : 0;
        int heart = configModel.isShowHeart() ? 1 : 0;
        int sports = configModel.isShowSport() ? 1 : 0;

        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "290000001A%02X%02X%02X%02X%02X%02X", step, distance, calorie, weather, heart, sports));
    }

    public static byte[] buildTargetCommand(long stepTarget, int calorieTarget, int sportsTarget, int dateRange) {
        // stepTarget fills eight bytes (16 digits) and dateRange fills two bytes. sportsTarget is
        // narrowed to a byte before formatting, so only its low eight bits are sent.
        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "290000001B%016X%02X%02X%04X", stepTarget, calorieTarget, (byte) sportsTarget, dateRange));
    }

    public static byte[] buildUserInfoCommand(int gender, int age, int height, int weight) {
        // Gender takes one byte, and age, height and weight take four bytes each, giving a 13-byte
        // payload after the prefix.
        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000016%02X%08X%08X%08X", gender, age, height, weight));
    }

    public static byte[] buildFunctionSwitchCommand(boolean autoSync, boolean autoCloud, boolean lostReminder, boolean routeShow, boolean sportShow, boolean remindEnable) {
        int autoSync0 = autoSync ? 1 : 0;
        int autoCloud0 = autoCloud ? 1 : 0;
        int lostRemind0 = lostReminder ? 1 : 0;
        int routeShow0 = routeShow ? 1 : 0;
        int sportShow0 = sportShow ? 1 : 0;
        int remindEnable0 = remindEnable ? 1 : 0;

        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000013%02X%02X%02X%02X%02X%02X", autoSync0, autoCloud0, lostRemind0, routeShow0, sportShow0, remindEnable0));
    }

    public static byte[] buildFourFlagCommand() {
        // The four flags are constant, so this always yields 290000001401010101.
        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000014%02X%02X%02X%02X", 1, 1, 1, 1));
    }

    public static byte[] buildExtendedCommand(int a, int b, int c, int d, int e) {
        // The short form is built eagerly but used only when the BLE manager reports that the
        // extended format is unsupported. In that case e is dropped.
        final String command = String.format(Locale.ENGLISH, "2900000015%02X%02X%08X%08X", a, b, c, d);

        // the extended format carries a fifth field
        if (BongApp.getComponent().getBleManager().supportsExtendedFormat()) {
            return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000015%02X%02X%08X%08X%08X", a, b, c, d, e));
        } else {
            return ParamUtils.hexToBytes(command);
        }
    }


    public static byte[] buildTripleValueCommand(int value1, int value2, int value3) {
        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000019%08X%08X%08X", value1, value2, value3));
    }

    public static byte[] buildQuadValueCommand(int value1, int value2, int value3, int value4) {
        // Shares the prefix of buildTripleValueCommand and appends a two-byte fourth value.
        return ParamUtils.hexToBytes(String.format(Locale.ENGLISH, "2900000019%08X%08X%08X%04X", value1, value2, value3, value4));
    }

    public static byte[] buildTimeSyncCommand() {
        final Calendar ins = Calendar.getInstance();

        // getOffset at the current instant includes daylight saving. Hours and minutes are split
        // with truncating division, so both keep the sign of the offset. For example, +5:30 gives
        // 5 and 30, and -3:30 gives -3 and -30, which the byte casts print as FD and E2.
        final int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        final int zoneH = offset / 3600000;
        int zoneM = (offset / 60000) % 60;

        new StringBuilder().append("zoneH:").append(zoneH).append(" zoneM:").append(zoneM);

        // Calendar.MONTH is zero-based, hence the +1. The year takes two bytes and every other
        // field one byte.
        return ParamUtils.hexToBytes(String.format("100000%04X%02X%02X%02X%02X%02X%02X%02X", ins.get(Calendar.YEAR), ins.get(Calendar.MONTH) + 1, ins.get(Calendar.DAY_OF_MONTH), ins.get(Calendar.HOUR_OF_DAY), ins.get(Calendar.MINUTE), ins.get(Calendar.SECOND), (byte) zoneH, (byte) zoneM));
    }

    /**
     * Returns hex text, not bytes. Alarm entries keep the order of the list.
     */
    public static String buildClockCommand(List<ClockSettings> clockSettings) {
        StringBuilder clock = new StringBuilder();
        clock.append("23");

        // 每个闹钟的提前提醒时间
        for (ClockSettings clockSetting : clockSettings) {
            // Each alarm contributes one hex digit equal to (remindBefore + 1) / 2. For example,
            // 10 gives 5 and 5 gives 3. Values above 30 produce two digits.
            clock.append(Integer.toHexString((clockSetting.remindBefore + 1) / 2));
        }

        // 用0补齐至6个
        for (int i = 0; i < 6 - clockSettings.size(); i++) {
            clock.append("0");
        }

        // 时钟设置
        for (ClockSettings clockSetting : clockSettings) {
            StringBuilder clockItem = new StringBuilder();
            // A disabled alarm sends an all-zero bit pattern whatever its day flags.
            if (!clockSetting.on) {
                clockItem.append("00000000");
            } else {
                // 8位二进制：lazyMode 及各天开关
                if (clockSetting.lazyMode == 1) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day6On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day5On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day4On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day3On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day2On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day1On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }

                if (clockSetting.day7On) {
                    clockItem.append("1");
                } else {
                    clockItem.append("0");
                }
            }
            clock.append(ParamUtils.binaryToHex(clockItem.toString()));
            // 前2位为小时，后2位为分钟
            int hour = clockSetting.getTime() / 60;
            int minute = clockSetting.getTime() % 60;
            String hourStr = Integer.toHexString(hour);
            String minuteStr = Integer.toHexString(minute);

            clock.append(String.format("%2s", hourStr).replace(' ', '0'));
            clock.append(String.format("%2s", minuteStr).replace(' ', '0'));
        }

        // For each slot below five, 24 zero bits are passed to ParamUtils.binaryToHex and
        // appended.
        int index = 5 - clockSettings.size();

        if (index > 0) {
            StringBuilder unUsedItems = new StringBuilder();
            for (int i = 0; i < index; i++) {
                unUsedItems.append("00000000");
                unUsedItems.append("00000000");
                unUsedItems.append("00000000");
            }
            clock.append(ParamUtils.binaryToHex(unUsedItems.toString()));
        }

        new StringBuilder().append("clock : ").append(clock);

        return clock.toString();
    }

    public static byte[] buildQueryRecordCommand(long startTime, long endTime) {
        // The query, delete, summary and session builders differ only in the prefix. Each appends
        // TimeHexUtils.toHex of start and then end.
        return ParamUtils.hexToBytes("2000000013" + TimeHexUtils.toHex(startTime) + TimeHexUtils.toHex(endTime));
    }

    public static byte[] buildDeleteRecordCommand(long startTime, long endTime) {
        return ParamUtils.hexToBytes("2000000014" + TimeHexUtils.toHex(startTime) + TimeHexUtils.toHex(endTime));
    }

    public static byte[] buildSummaryCommand(long startTime, long endTime) {
        return ParamUtils.hexToBytes("2000000016" + TimeHexUtils.toHex(startTime) + TimeHexUtils.toHex(endTime));
    }

    public static byte[] buildSessionCommand(long startTime, long endTime) {
        return ParamUtils.hexToBytes("2000000017" + TimeHexUtils.toHex(startTime) + TimeHexUtils.toHex(endTime));
    }

    public static byte[] buildQueryStatusCommand() {
        return ParamUtils.hexToBytes("2600000010");
    }

    // Despite the name, both callers send this to make the band jump to its DFU bootloader.
    public static byte[] buildQueryVersionCommand() {
        return ParamUtils.hexToBytes("2700000055");
    }

    public static byte[] buildStartMeasureCommand() {
        return ParamUtils.hexToBytes("2600000050");
    }

    public static byte[] buildStopMeasureCommand() {
        return ParamUtils.hexToBytes("2600000053");
    }

    public static byte[] buildPauseMeasureCommand() {
        return ParamUtils.hexToBytes("2600000052");
    }

    public static byte[] buildResumeMeasureCommand() {
        return ParamUtils.hexToBytes("2600000051");
    }

    public static byte[] buildSetLevelCommand(int level) {
        // Negative levels become 1 and levels above 20 are capped at 20. A leading zero keeps the
        // field at two digits, so 12 yields 26000000200c and -3 yields 260000002001.
        if (level < 0) level = 1;

        if (level > 20) level = 20;

        String cmd = "2600000020";

        if (level <= 15) {

            cmd += "0";
        }

        cmd += Integer.toHexString(level);

        return ParamUtils.hexToBytes(cmd);
    }

    public static byte[] buildDisableCommand() {
        return ParamUtils.hexToBytes("2100000020");
    }

    // Despite the name, this is the factory reset, sent on unbind and as the first bind step.
    public static byte[] buildQueryBatteryCommand() {
        return ParamUtils.hexToBytes("2700000002");
    }

    public static String buildConfigString(int displayFlag, int active, int nonActive, int awakeTime, int sleepTime) {
        // When displayFlag is not 1, the other four arguments are ignored and a fixed short frame
        // is returned. The fields in the longer frame use lowercase hex.
        if (displayFlag == 1)
            return String.format("290000001001%02x%02x%02x%02x", active, nonActive, awakeTime, sleepTime);
        else
            return "290000001000";
    }

    public static String getEnabledFlag() {

        return "01";
    }

    public static byte[] buildQueryDataCommand() {
        return ParamUtils.hexToBytes("2500000004");
    }

    public static byte[] buildClearDataCommand() {
        return ParamUtils.hexToBytes("25000000F8");
    }

    public static String buildSwitchString(boolean switchOn) {
        return "2600000054" + (switchOn ? "01" : "00");
    }


    public static String buildSwitchWithValueString(boolean switchOn, int value) {

        // value fills two bytes and is followed by a constant byte of 20 (0x14).
        return "2600000054" + (switchOn ? "01" : "00") + String.format("%04x", value) + String.format("%02x", 20);
    }

    public static String buildToggleString(boolean ongoing) {
        return "2600000055" + (ongoing ? "01" : "00");
    }

    public static String buildLevelString(int level) {

        // No clamping is applied here, unlike buildSetLevelCommand. For example, level 5 yields
        // 26000000210005 followed by 14001400.
        String cmd = "260000002100";

        if (level <= 15) {

            cmd += "0";
        }

        cmd += Integer.toHexString(level);

        cmd += "14" + "00" + "14" + "00";

        return cmd;
    }

    public static byte[] buildDayCommand(int date) {
        // date fills three bytes, so only values up to 0xFFFFFF keep the frame length.
        return ParamUtils.hexToBytes(String.format("41000005%06X", date));
    }

    public static byte[] buildTimestampCommand() {
        // Sends Unix time in whole seconds as an eight-byte field.
        return ParamUtils.hexToBytes(String.format("11000001%016X", System.currentTimeMillis() / 1000L));
    }

    public static byte[] buildResetCommand() {
        return ParamUtils.hexToBytes("43000001");
    }

    public static byte[] buildProfileCommand(FitAccount fitAccount, float gTarget) {
        // getBirthday() is subtracted from the current year, and a negative result is clamped to 0
        // so that the one-byte age field never prints a sign-extended value.
        int age = DateUtils.currentYear() - fitAccount.getBirthday();
        if (age < 0) {
            age = 0;
        }
        // The goal is scaled by 100 and truncated. For example, 7.5 gives 750, written as 02EE.
        final int target = (int) (100 * gTarget);
        final int parentUserId = fitAccount.getParentUserId();
        final int subId = fitAccount.getSubId();
        final int gender = fitAccount.getGender();
        final int height = fitAccount.getHeight();

        // parentUserId takes three bytes, and subId, gender, age and height take one byte each.
        final String cmd = String.format("40000004%06X%02X%02X%02X%02X%04X", parentUserId, subId, gender, age, height, target);

        return ParamUtils.hexToBytes(cmd);
    }

    public static byte[] buildUserIdCommand(int userId) {
        return ParamUtils.hexToBytes(String.format("40000002%06X", userId));
    }

    public static byte[] buildUserModeCommand(int userId, int mode) {

        return ParamUtils.hexToBytes(String.format("40000003%06X%02X", userId, mode));
    }

    public static byte[] buildGoalProfileCommand(FitAccount fitAccount, float gTarget) {

        // Returns null when fitAccount is null, so callers must check before sending. The byte
        // between the two ids is the constant 3.
        if (fitAccount != null) {

            final int target = (int) (100 * gTarget);

            return ParamUtils.hexToBytes(String.format("40000005%06X%02X%02X%04X", fitAccount.getParentUserId(), 3, fitAccount.getSubId(), target));
        }

        return null;
    }

    public static byte[] buildRangeQueryCommand(int userId, long start, long end) {

        // Field order differs from the parameter order: start and end come first and userId last.
        // Each time is formatted with %08X, so values wider than 32 bits print more than eight
        // digits.
        return ParamUtils.hexToBytes(String.format("42000001%08X%08X%06X", start, end, userId));
    }

    public static byte[] buildSyncFlagCommand() {

        return ParamUtils.hexToBytes("41000101");
    }

    public static byte[] buildUserCommand(User user) {
        int gender = 1;
        // A gender string of "1" maps to 0, and anything else, including null, maps to 1.
        if (TextUtils.equals(user.getGender(), "1")) {
            gender = 0;
        }
        // Unlike buildProfileCommand, age is not clamped here.
        int age = DateUtils.currentYear() - user.getBirthday();
        int height = user.getHeight();
        return ParamUtils.hexToBytes(String.format("41000006%06X%02X%02X%02X%02X", user.getId(), 0, gender, age, height));
    }


    public static byte[] buildSingleValueCommand(int value) {
        return ParamUtils.hexToBytes(String.format("2900000021%02X", value));
    }

    public static byte[] buildPairValueCommand(int value1, int value2) {
        // value1 is multiplied by 1000 before encoding. For example, 5 becomes 5000 and is written
        // as 00001388.
        return ParamUtils.hexToBytes(String.format("2900000022%08X%08X", value1 * 1000, value2));
    }

    public static byte[] buildIndexCommand(int index) {
        // This prefix uses a lowercase c, while the other prefixes are uppercase. The index fills
        // one byte.
        return ParamUtils.hexToBytes(String.format("290000001c%02X", index));
    }

}
