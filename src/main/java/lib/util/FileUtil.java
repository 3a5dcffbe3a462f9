/*
 * File helpers: deleting a file and extracting a zip archive with zip4j.
 */
package lib.util;

import java.io.File;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class FileUtil {

    public static boolean deleteFile(File f) {
        // Gives false for null, for a missing file, or when the delete fails.
        return f != null && f.exists() && f.delete();
    }

    /** Extracts zip into destDir (created when missing); false when it is unreadable or the password is wrong. */
    public static boolean unZipFile(File zip, String destDir, String password) {
        if (zip == null || !zip.isFile()) {
            return false;
        }
        try {
            // A null or empty password opens the archive without one.
            ZipFile zipFile = password == null || password.isEmpty() ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray());
            if (!zipFile.isValidZipFile()) {
                return false;
            }
            zipFile.extractAll(destDir);
            return true;
        } catch (ZipException e) {
            return false;
        }
    }
}
