package unnamed;

import java.util.List;

/**
 * Frames of a multi-frame hex reply: each one (onPacket, or onReceivePerFrame), then all of them
 * (onResult, or onReceive); each name leads to the other.
 */
public interface MultiResponseCallback {
    default void onPacket(byte[] frame) {
        onReceivePerFrame(frame);
    }

    default void onReceivePerFrame(byte[] frame) {
    }

    default void onResult(List<byte[]> frames) {
        onReceive(frames);
    }

    default void onReceive(List<byte[]> frames) {
    }

    void onError(Exception e);

    default void onComplete() {
    }

    default void onWriteSuccess() {
    }
}
