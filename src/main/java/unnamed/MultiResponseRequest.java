/*
 * Collects the frames of a multi-frame hex reply. onFrame stores each frame and reports it at
 * once. The frame that isEnd accepts is not stored; instead the whole list and completion are
 * reported and true is returned. The second constructor lets a MultiResponseCallback receive these
 * reports through an adapter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A hex query answered by any number of frames and closed by the echo of the command. With
 * retryEnabled, SessionController sends it once more when the band does not answer in time.
 */
public class MultiResponseRequest extends HexRequest {
    public boolean retryEnabled = true;
    private final MultiFrameCallback callback;
    private final List<byte[]> frames = new ArrayList<>();

    public MultiResponseRequest(byte[] command, MultiFrameCallback callback) {
        super(command);
        this.callback = callback;
    }

    public MultiResponseRequest(byte[] command, final MultiResponseCallback callback) {
        // Per-frame reports go to onPacket and the list goes to onResult, whose defaults lead on
        // to onReceivePerFrame and onReceive.
        this(command, new MultiFrameCallback() {
            @Override
            public void onReceive(byte[] frame) {
                callback.onPacket(frame);
            }

            @Override
            public void onReceive(List<byte[]> frames) {
                callback.onResult(frames);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    @Override
    protected boolean onFrame(byte[] frame) {
        if (isEnd(frame)) {
            if (callback != null) {
                // The list itself is handed over, not a copy.
                callback.onReceive(frames);
                callback.onComplete();
            }
            return true;
        }
        frames.add(frame);
        if (callback != null) {
            callback.onReceive(frame);
        }
        return false;
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
