/*
 * Tests FileUtil.unZipFile against a password-protected archive made with zip4j. The tests check
 * that the result is true only when extraction works with the right password, and false for a
 * missing or non-zip file.
 */
package lib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes config.ini and adds it to gift.zip with standard zip encryption under the given
     * password.
     */
    private File encryptedZip(String password) throws Exception {
        File src = tmp.newFile("config.ini");
        Files.write(src.toPath(), "{\"version\":\"7\"}".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "gift.zip");
        ZipParameters p = new ZipParameters();
        p.setEncryptFiles(true);
        p.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        new ZipFile(zip, password.toCharArray()).addFile(src, p);
        return zip;
    }

    @Test
    public void unZipFileExtractsWithTheRightPasswordOnly() throws Exception {
        File zip = encryptedZip("right");
        String dest = new File(tmp.getRoot(), "out").getPath();

        // The wrong password gives false; the same destination is then used for the good run.
        assertFalse(FileUtil.unZipFile(zip, dest, "wrong"));
        assertTrue(FileUtil.unZipFile(zip, dest, "right"));
        // The extracted file must match the source bytes exactly.
        assertArrayEquals("{\"version\":\"7\"}".getBytes(StandardCharsets.UTF_8),
                DataTransUtil.File2byte(new File(dest, "config.ini").getPath()));
    }

    @Test
    public void unZipFileFailsOnAMissingOrBrokenArchive() throws Exception {
        String dest = new File(tmp.getRoot(), "out").getPath();
        // A missing archive gives false rather than throwing.
        assertFalse(FileUtil.unZipFile(new File(tmp.getRoot(), "none.zip"), dest, "x"));
        File broken = tmp.newFile("broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        // A file that is not a zip also gives false.
        assertFalse(FileUtil.unZipFile(broken, dest, "x"));
    }
}
