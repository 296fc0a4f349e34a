/*
 * Turns a notification into the frame list described in the comment below: a 2A header, a 2B title
 * frame and one or more message frames. The result always has at least three frames, and an empty
 * message yields a single one-byte 2D frame as the end marker.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NotificationEncoder {
    /**
     * 通知打包格式：
     * 2A + 1byte type + 4byte id + 1byte cfg
     * 2B + 最多 19byte 标题
     * 2C + 19byte 内容（中间分段）
     * 2D + 剩余内容（最后一段）
     */
    public static byte[][] encodeNotification(int type, int id, int cfg, String title, String msg) {
        byte[] first20Byte = ParamUtils.hexStringToBytes(String.format(Locale.ENGLISH, "2A%02X" + "%08X" + "%02X", type, id, cfg));
        byte[] titleBytes = Utf8Util.truncateUtf8(TextUtils.isEmpty(title) ? new byte[0] : title.getBytes(), 19);
        byte[] title20Byte = new byte[titleBytes.length + 1];
        title20Byte[0] = 0X2B;
        System.arraycopy(titleBytes, 0, title20Byte, 1, titleBytes.length);
        // The message is capped at 90 bytes, so it takes at most five frames: offsets 0, 19, 38
        // and 57 give four 2C frames of 19 bytes, then offset 76 gives a 2D frame with the last
        // 14.
        byte[] msgBytes = Utf8Util.truncateUtf8(TextUtils.isEmpty(msg) ? new byte[0] : msg.getBytes(), 90);
        List<byte[]> msg20Byte = new ArrayList<>();
        int offset = 0;
        while (offset < msgBytes.length) {
            // The strict less-than keeps the last piece in a 2D frame. For example, 38 bytes give
            // one 2C frame of 19 and a 2D frame with the remaining 19, never an empty trailing
            // frame.
            if ((offset + 19) < msgBytes.length) {
                byte[] item = new byte[20];
                item[0] = (byte) 0X2C;
                System.arraycopy(msgBytes, offset, item, 1, 19);
                msg20Byte.add(item);
                offset += 19;
            } else {
                byte[] item = new byte[msgBytes.length + 1 - offset];
                item[0] = (byte) 0X2D;
                System.arraycopy(msgBytes, offset, item, 1, item.length - 1);
                msg20Byte.add(item);
                break;
            }
        }
        byte[][] items;
        if (msg20Byte.size() == 0) {
            items = new byte[msg20Byte.size() + 3][];
        } else {
            items = new byte[msg20Byte.size() + 2][];
        }
        items[0] = first20Byte;
        items[1] = title20Byte;
        if (msg20Byte.size() == 0) {
            items[2] = new byte[]{0x2D};
        } else {
            for (int i = 2; i < items.length; i++) {
                items[i] = msg20Byte.get(i - 2);
            }
        }
        return items;
    }
}
