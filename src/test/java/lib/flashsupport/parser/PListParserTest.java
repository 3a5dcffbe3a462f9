/*
 * Tests PListParser on XML property lists. The parse helper wraps a body in the XML declaration,
 * the plist DOCTYPE and the plist root element. The tests check typed reads through PListDict and
 * PListArray and check that malformed documents throw PListException.
 */
package lib.flashsupport.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PListParserTest {

    private static Object parse(String body) throws PListException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
                + "<plist version=\"1.0\">" + body + "</plist>";
        return PListParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsAtlasWithEveryValueType() throws Exception {
        // One atlas document holding every value element: integer, string, real, data, true, false
        // and nested arrays and dicts.
        PListDict root = (PListDict) parse("<dict>\n <key>format</key><integer>1</integer>"
                + "<key>images</key><array><dict>"
                + "  <key>path</key><string>a.png</string><key>size</key><string>{256,128}</string>"
                + "  <key>scale</key><real>0.5</real><key>blob</key><data>AQID</data>"
                + "  <key>subimages</key><array>"
                + "    <dict><key>name</key><string>f_02</string><key>textureRotated</key><true/></dict>"
                + "    <dict><key>name</key><string>f_01</string><key>textureRotated</key><false/>"
                + "      <key>empty</key><string></string></dict>"
                + "  </array></dict></array></dict>");
        // An integer element can be read back as its text "1" through getString.
        assertEquals("1", root.getString("format"));
        PListArray images = root.getPListArray("images");
        assertEquals(1, images.size());
        PListDict image = images.getPListDict(0);
        assertEquals("a.png", image.getString("path"));
        // A real element is stored as a Double.
        assertEquals(0.5, (Double) image.get("scale"), 0);
        // A data element is base64 and is stored as the decoded bytes.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) image.get("blob"));
        PListArray subs = image.getPListArray("subimages");
        // Arrays keep document order: f_02 stays first although it sorts after f_01.
        assertEquals("f_02", subs.getPListDict(0).getString("name"));
        assertTrue(subs.getPListDict(0).getBool("textureRotated"));
        assertFalse(subs.getPListDict(1).getBool("textureRotated"));
        // An empty string element gives "" rather than null.
        assertEquals("", subs.getPListDict(1).getString("empty"));
        // missing keys and containers asked for as text give nothing
        assertNull(image.getString("nothing"));
        // Asking for a dict or array as text gives null rather than throwing.
        assertNull(image.getString("subimages"));
        assertFalse(image.getBool("nothing"));
        // Likewise, a string asked for as an array gives null.
        assertNull(image.getPListArray("path"));
    }

    @Test
    public void rejectsMalformedPlists() {
        // Each body breaks one rule and must throw PListException. The empty body leaves the plist
        // element with no value.
        String[] bad = {
                "<dict><key>a</key></dict>",                    // key without value
                "<dict><string>a</string></dict>",              // value without key
                "<dict><key>a</key><color>red</color></dict>",  // unknown element
                "<array>text<string>a</string></array>",        // stray text
                "<dict><key>n</key><integer>x</integer></dict>", // not a number
                "<dict><key>a</key><string>b</string>",         // not closed
                "",                                             // no value
        };
        for (String body : bad) {
            try {
                parse(body);
                fail("parsed: " + body);
            } catch (PListException expected) {
            }
        }
        // A well-formed dict is still rejected when it has no plist root element.
        try {
            PListParser.parse(new ByteArrayInputStream("<dict></dict>".getBytes(StandardCharsets.UTF_8)));
            fail("parsed a document without <plist>");
        } catch (PListException expected) {
        }
    }
}
