/*
 * Tests FlashSpriteSheet.parseJson on sprite-sheet JSON in both forms, a frames object keyed by
 * name and a frames array with filename fields. The tests check that frames come back sorted by
 * name, that the png path is resolved beside the JSON file, and how rotation and trimming offsets
 * are turned into frame values. Broken sheets must throw JSONException.
 */
package lib.flashsupport.spritesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import lib.flashsupport.entity.PlistFrameInfo;

@RunWith(RobolectricTestRunner.class)
public class FlashSpriteSheetTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Always writes g1.flajson in the temporary folder, overwriting the previous one, and returns
     * its absolute path; the meta image is expected beside it.
     */
    private String write(String json) throws Exception {
        File file = new File(tmp.getRoot(), "g1.flajson");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    @Test
    public void hashFormSortsFramesAndTurnsRotatedOnesBack() throws Exception {
        String path = write("{\"frames\":{"
                + "\"run_02\":{\"frame\":{\"x\":70,\"y\":0,\"w\":40,\"h\":60},\"rotated\":true,"
                + "  \"spriteSourceSize\":{\"x\":5,\"y\":10,\"w\":60,\"h\":40},\"sourceSize\":{\"w\":80,\"h\":100}},"
                + "\"run_01\":{\"frame\":{\"x\":0,\"y\":0,\"w\":64,\"h\":32},\"rotated\":false,"
                + "  \"spriteSourceSize\":{\"x\":8,\"y\":4,\"w\":64,\"h\":32},\"sourceSize\":{\"w\":80,\"h\":100}}},"
                + "\"meta\":{\"image\":\"g1.png\",\"size\":{\"w\":128,\"h\":64},\"scale\":\"1\"}}");
        // The frames come back sorted by name, so run_01 is first though it comes second in the
        // JSON.
        ArrayList<PlistFrameInfo> frames = new FlashSpriteSheet().parseJson(path);
        assertEquals(2, frames.size());
        PlistFrameInfo first = frames.get(0);
        assertEquals("run_01", first.name);
        assertEquals(new File(tmp.getRoot(), "g1.png").getAbsolutePath(), first.png);
        assertFalse(first.rotated);
        assertEquals(64, first.width, 0);
        assertEquals(32, first.height, 0);
        assertEquals(8, first.offx, 0);
        // offy counts from the bottom of the source: 100 source height - 32 trimmed height - 4 top
        // offset = 64.
        assertEquals(100 - 32 - 4, first.offy, 0);
        PlistFrameInfo second = frames.get(1);
        assertTrue(second.rotated);
        assertEquals(70, second.x, 0);
        // The rotated frame is 40×60 in the atlas but is reported as 60×40, its unrotated size.
        // Its atlas x of 70 is kept as is.
        assertEquals(60, second.width, 0);
        assertEquals(40, second.height, 0);
        // 100 - 40 - 10 = 50, using the unrotated trimmed height.
        assertEquals(100 - 40 - 10, second.offy, 0);
    }

    @Test
    public void arrayFormAndBrokenSheets() throws Exception {
        String path = write("{\"frames\":[{\"filename\":\"b\",\"frame\":{\"x\":1,\"y\":2,\"w\":3,\"h\":4}},"
                + "{\"filename\":\"a\",\"frame\":{\"x\":5,\"y\":6,\"w\":7,\"h\":8}}],\"meta\":{\"image\":\"s.png\"}}");
        ArrayList<PlistFrameInfo> frames = new FlashSpriteSheet().parseJson(path);
        // The array form is sorted by filename too, so "a" comes first.
        assertEquals("a", frames.get(0).name);
        assertEquals(6, frames.get(0).y, 0);
        // without a source size the frame fills its area
        assertEquals(0, frames.get(1).offy, 0);

        // No meta, a frame without coordinates, and text that is not JSON all throw JSONException.
        String[] bad = {"{\"frames\":{}}", "{\"frames\":[{\"frame\":{}}],\"meta\":{\"image\":\"s.png\"}}", "not json"};
        for (String json : bad) {
            try {
                new FlashSpriteSheet().parseJson(write(json));
                fail("parsed: " + json);
            } catch (JSONException expected) {
            }
        }
    }
}
