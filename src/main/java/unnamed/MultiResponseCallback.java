package unnamed;

import java.util.List;

/** Frames of a multi-frame hex reply as the scale sync hears them: each one, then all of them. */
public interface MultiResponseCallback {
    void onPacket(byte[] frame);

    void onResult(List<byte[]> frames);

    void onError(Exception e);

    void onComplete();
}
