/*
 * Builds one SettingsRequest from a map of setting ids to enabled flags and sends it as command
 * 0x1b. The 0x0e reply is parsed as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingsListRequest extends BaseRequest<SettingsProto.SettingsRequest, ResponseProto.ResponseItem> {


    public SettingsListRequest(@NonNull ResultCallback<ResponseProto.ResponseItem> callback, HashMap<Integer, Boolean> listSettings) {
        super(callback, 0x1b, 0x0e);
        List<SettingsProto.SettingEntry> listSetting = new ArrayList<>();

        // HashMap iteration order is unspecified, so entries reach the message in no fixed order.
        // Keys and values are unboxed, so a null key or value throws NullPointerException.
        for (Map.Entry<Integer, Boolean> entry : listSettings.entrySet()) {
            int key = entry.getKey();
            boolean val = entry.getValue();
            listSetting.add(SettingsProto.SettingEntry.newBuilder().setId(key).setEnabled(val).build());
        }

        setData(SettingsProto.SettingsRequest.newBuilder().addAllSettings(listSetting).build().toByteArray());
    }

    @Override
    public ResponseProto.ResponseItem parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
