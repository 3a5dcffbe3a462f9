/*
 * compareVersionName compares dotted parts as numbers, so 10 beats 9, and missing parts count as
 * zero: "2.0" equals "2.0.0".
 */
package lib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PackageUtilTest {

    @Test
    public void compareVersionNameComparesPartsAsNumbers() {
        assertEquals(1, PackageUtil.compareVersionName("1.10.0", "1.9.9"));
        assertEquals(-1, PackageUtil.compareVersionName("1.2", "1.2.1"));
        assertEquals(0, PackageUtil.compareVersionName("2.0", "2.0.0"));
    }
}
