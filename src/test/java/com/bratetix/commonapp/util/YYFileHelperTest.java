/*
 * Checks that YYFileHelper appends timestamped entries to a file named for the current day and
 * reads the whole file back, including a long line of multibyte characters.
 */
package com.bratetix.commonapp.util;

import com.bratetix.commonapp.application.base.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YYFileHelperTest {

    @Test
    public void savedLinesAreReadBackFromTheDaysFile() throws Exception {
        YYFileHelper helper = YYFileHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.save("first");
        helper.save("second");
        // Matches a timestamp such as 2000-01-01 12:00:00.000, down to milliseconds.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}";
        String text = helper.read(TimeUtil.getDayTemp() + ".txt");
        // Each entry is timestamp, seven "=", the text, then two CRLFs. The file's text is the
        // failure message.
        assertTrue(text, text.matches(time + "=======first\r\n\r\n" + time + "=======second\r\n\r\n"));

        // a line of Chinese characters (3 bytes each) that spans several reads comes back whole
        String line = new String(new char[800]).replace('\0', '鹿');
        helper.save(line);
        // endsWith is used because the day's file already holds the first two entries.
        assertTrue(helper.read(TimeUtil.getDayTemp() + ".txt").endsWith("=======" + line + "\r\n\r\n"));
    }
}
