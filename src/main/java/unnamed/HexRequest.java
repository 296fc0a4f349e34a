package unnamed;

import java.util.Arrays;

/**
 * A command of the hex protocol (2S family, 3HR, 4, V, VR and the scale), sent by
 * SessionController one at a time. The band answers each command with at least one frame; a
 * reply of several frames ends with the command echoed back.
 */
public abstract class HexRequest extends TaggedItem {
    protected final byte[] command;
    final byte[][] frames;
    int next;

    protected HexRequest(byte[] command) {
        this(new byte[][] {command});
    }

    protected HexRequest(byte[][] frames) {
        this.frames = frames;
        this.command = frames[frames.length - 1];
    }

    public final byte[] getCommand() {
        return command;
    }

    /** True when the frame is the echo that closes a multi-frame reply. */
    protected final boolean isEnd(byte[] frame) {
        return Arrays.equals(frame, command);
    }

    /** A frame from the band, on the main thread; returns true once the request is done. */
    protected abstract boolean onFrame(byte[] frame);
}
