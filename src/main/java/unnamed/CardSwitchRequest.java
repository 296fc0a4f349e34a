/*
 * Builds a bitmask of which feature cards are on and sends it as CardSwitches, decoding the reply
 * as a ResponseItem. Stored settings from SettingsHolder supply every bit except the one for the
 * type being changed. That bit is then set from enabled alone.
 */
package unnamed;

import android.support.annotation.NonNull;

import cn.dalrerel.bong.BongApp;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.CardSwitchProto.CardSwitches;
import unnamed.ResponseProto.ResponseItem;

public final class CardSwitchRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(data);
    }

    public CardSwitchRequest(SettingType type, boolean enabled, @NonNull ResultCallback<ResponseItem> callback) {
        super(callback, 32, 14);

        SettingsHolder appConfig = BongApp.getComponent().getSettings();
        int flags = 0;

        // Bits are weather 1, start sport 2, heart rate 4, timer 8, message reminder 16, call
        // reminder 32 and auto heart rate 256. A setting whose type code equals the changed type
        // is skipped, so its stored state cannot override the new value.
        if (appConfig.weatherCardSetting.isEnabled() && appConfig.weatherCardSetting.getTypeCode() != type.getCode()) flags |= 1;
        if (appConfig.startSportSetting.isEnabled() && appConfig.startSportSetting.getTypeCode() != type.getCode()) flags |= 2;
        if (appConfig.heartRateCardSetting.isEnabled() && appConfig.heartRateCardSetting.getTypeCode() != type.getCode()) flags |= 4;
        if (appConfig.autoHeartRateSetting.isEnabled() && appConfig.autoHeartRateSetting.getTypeCode() != type.getCode()) flags |= 256;
        if (appConfig.timerCardSetting.isEnabled() && appConfig.timerCardSetting.getTypeCode() != type.getCode()) flags |= 8;
        if (appConfig.msgReminderCardSetting.isEnabled() && appConfig.msgReminderCardSetting.getTypeCode() != type.getCode()) flags |= 16;
        if (appConfig.callReminderSetting.isEnabled() && appConfig.callReminderSetting.getTypeCode() != type.getCode()) flags |= 32;

        // Example: weather and timer stored on, type CARD_HEART_RATE and enabled true gives 1 | 8
        // | 4 = 13. With enabled false the result is 9. A type not listed in the switch adds no
        // bit.
        if (enabled) {
            switch (type) {
                case CARD_WEATHER:
                    flags |= 1;
                    break;
                case START_SPORT:
                    flags |= 2;
                    break;
                case CARD_HEART_RATE:
                    flags |= 4;
                    break;
                case AUTO_HEART_RATE:
                    flags |= 256;
                    break;
                case CARD_TIMER:
                    flags |= 8;
                    break;
                case CARD_MSG_REMINDER:
                    flags |= 16;
                    break;
                case CALL_REMINDER:
                    flags |= 32;
                    break;
            }
        }
        CardSwitches switches = CardSwitches.newBuilder().setFlags(flags).build();
        setData(switches.toByteArray());
    }
}
