/*
 * Collects body-test samples across broadcasts: each payload is cut into 6-byte chunks, and each
 * chunk gets the current heart rate appended as a seventh byte. getPayload joins the samples in
 * arrival order, and reset clears both the samples and the rate.
 */
package cn.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Desc: 健康测试数据的统一接收
 * </p>
 */
public class BodyTestReceiver extends BroadcastReceiver {
    private List<byte[]> samples = new ArrayList<>();
    private int heartRate = 0;


    @Override
    public void onReceive(Context context, Intent intent) {
        int heart = intent.getIntExtra("body_test_heart", -2);
        // A missing extra reads as -2 and is ignored like any non-positive value, so the last
        // positive rate is kept.
        if (heart > 0) {
            this.heartRate = heart;
        }
        byte[] payload = intent.getByteArrayExtra("body_test_data");
        if (payload != null) {
            int len = payload.length;
            int offset = 0;
            // A 14-byte payload yields two samples and its last 2 bytes are dropped; rates above
            // 255 wrap in the seventh byte.
            while (len >= 6) {
                byte[] sample = new byte[7];
                System.arraycopy(payload, offset, sample, 0, 6);
                sample[6] = (byte) (heartRate & 0xff);
                samples.add(sample);
                len -= 6;
                offset += 6;
            }
        }
    }

    public final void reset() {
        samples.clear();
        heartRate = 0;
    }

    public final byte[] getPayload() {
        int length = samples.size();
        int len = length * 7;
        byte[] payload = new byte[len];
        for (int i = 0; i < length; i++) {
            byte[] sample = samples.get(i);
            System.arraycopy(sample, 0, payload, i * 7, 7);
        }
        return payload;
    }
}
