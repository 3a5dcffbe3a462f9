/*
 * Reads a file either as a stream, which the caller must close, or as a whole byte array.
 */
package lib.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DataTransUtil {

    public static InputStream File2Input(String path) throws FileNotFoundException {
        return new FileInputStream(path);
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] File2byte(String path) {
        try {
            // Loads the entire file into memory at once; any IOException becomes null.
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return null;
        }
    }
}
