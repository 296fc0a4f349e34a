/*
 * Writes whole byte arrays to a held FileOutputStream. An IOException is reported as a false
 * result instead of being thrown.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <b>StreamWriter</b> <br>
 * Write to a FileOutputStream
 */

public final class StreamWriter {

    public FileOutputStream stream;

    public StreamWriter(FileOutputStream stream) {
        this.stream = stream;
    }

    public final boolean write(byte[] src) {
        boolean result = true;

        try {
            // Flushing and closing are left to whoever owns stream. A null src throws
            // NullPointerException, which is not caught here.
            stream.write(src, 0, src.length);
        } catch (IOException ex) {
            ex.printStackTrace();
            result = false;
        }

        return result;
    }

}
