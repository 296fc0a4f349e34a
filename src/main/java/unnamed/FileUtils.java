/*
 * Reads a whole file into a byte array and returns null, instead of throwing, when the file cannot
 * be opened or read.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {
    public static final String TAG = FileUtils.class.getSimpleName();

    public static byte[] readFileBytes(File inFile) {
        byte[] result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(inFile);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies in 1 KB chunks. read returns how many bytes arrived, only that many are
            // written, and -1 ends the loop.
            byte[] buffer = new byte[1024];
            int c;
            while ((c = in.read(buffer)) != -1) {
                baos.write(buffer, 0, c);
            }
            in.close();
            baos.close();
            result = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whenever it was opened, which covers the failure path; on success
            // it is already closed and this second close does nothing.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
