package unnamed;

import java.util.List;

/** Frames of a multi-frame hex reply (MultiResponseRequest): each one, then all of them. */
public interface MultiFrameCallback {
    void onReceive(byte[] frame);

    void onReceive(List<byte[]> frames);

    void onError(Exception e);

    default void onComplete() {
    }
}
