package com.bratetix.commonapp.config;

import java.security.MessageDigest;

/**
 * Holds a fixed 1266-byte table that is rebuilt at run time, one byte at a time, from a list of
 * 32-bit hash targets. The targets are fixed in the code, so the array size, the order of the
 * steps and every candidate range must stay exactly as they are. Changing any of them changes the
 * data being hashed, so later targets stop matching.
 */
public class authpack {

    /**
     * Returns the first four bytes of the SHA-1 digest of the whole input, read big-endian into a
     * signed int. For example, a digest starting C0 12 34 56 gives 0xC0123456, which as an int is
     * -1072548778. The method keeps no state between calls, so repeated or concurrent calls with
     * the same bytes always give the same value.
     */
    public static int sha1_32(byte[] in) {
        try {
            // A new MessageDigest is taken on every call instead of being shared. It is never
            // reused, so there is no leftover state from an earlier digest and nothing to reset.
            // "SHA1" is the standard alias under which the platform providers offer SHA-1.
            MessageDigest ins = MessageDigest.getInstance("SHA1");
            // The whole array is hashed every time, including bytes that have not been set yet, so
            // one call costs a full digest of the array's length. The result is always 20 bytes,
            // so indexes 0 to 3 below always exist.
            byte[] strr = ins.digest(in);

            // The four bytes occupy separate bit ranges (31-24, 23-16, 15-8, 7-0), so adding them
            // gives the same result as OR-ing them. No carry can cross from one byte into the
            // next.
            int output = 0;
            // The & 0xff is required because a Java byte is signed. Without it, (int) of the byte
            // 0xC0 is -64 (0xFFFFFFC0), and after the shift that would spread ones into the upper
            // bits. With the mask it is 192, and 192 << 24 fills only the top byte, which leaves
            // the int negative whenever that byte is 0x80 or above.
            output += (((((int) strr[0]) & 0xff) << 24));
            output += (((((int) strr[1]) & 0xff) << 16));
            output += (((((int) strr[2]) & 0xff) << 8));
            // Shifting by 0 changes nothing. It is kept only so the four lines match.
            output += (((((int) strr[3]) & 0xff) << 0));


            // The range is the full int range. Negative values are normal and occur whenever the
            // first digest byte is 0x80 or higher.
            return output;
        } catch (Exception e) {
        }
        // Any exception, including an unavailable algorithm or a null input, ends here and gives
        // 0. A digest can also really begin with four zero bytes, so 0 on its own does not prove
        // that something failed.
        return 0;
    }

    //二进制位爆破法
    public static byte[] bruteForceBytes() {

        // The array starts as 1266 zero bytes, and every index from 0 to 1265 is assigned by
        // exactly one loop below. While byte k is being searched, bytes 0 to k-1 already hold
        // their final values and bytes k+1 to 1265 are still zero. Each target was therefore
        // produced from that exact state, which is why the loops must run in index order and the
        // length must stay 1266. The method returns a new array on every call and keeps nothing
        // between calls. Every call repeats the whole search, so the cost per call is up to one
        // 1266-byte digest per candidate, summed over all 1266 loops. Callers that need the table
        // more than once should keep the returned array rather than call again.
        byte[] bytes = new byte[1266];
        // Byte 0 is tried with the ten values -75 to -66, while all 1265 later bytes are still
        // zero. Every loop below follows the same rule: the candidate is written into the array
        // before it is hashed, the first candidate whose hash equals the target stays, and the
        // loop stops. If no candidate matches, the byte keeps the last value tried, which is the
        // upper bound minus one (here -66). No loop reports a miss, so a mismatch is silent and
        // only changes the hashes seen by every later step.
        for (int i = -75; i < -65; i++) {
            // Every range in this method lies within -128 to 127, so the cast to byte never wraps
            // and the stored byte equals i.
            bytes[0] = (byte) i;
            // Only 32 bits of the digest are compared. Among at most about thirty candidates, the
            // first one that matches wins, and candidates are tried in ascending order.
            if (sha1_32(bytes) == -1070184986) {
                break;
            }

        }

        // Byte 1 is tried with the 18 values -22 to -5, hashed together with the final value of
        // byte 0. If none matches, it is left at -5.
        for (int i = -22; i < -4; i++) {
            bytes[1] = (byte) i;
            if (sha1_32(bytes) == 660308091) {
                break;
            }

        }

        // Byte 2 is tried with the 11 values -78 to -68. The fallback is -68.
        for (int i = -78; i < -67; i++) {
            bytes[2] = (byte) i;
            if (sha1_32(bytes) == 1292951863) {
                break;
            }

        }

        // Byte 3 is tried with the 25 values 87 to 111. If no hash matches, the byte stays 111.
        for (int i = 87; i < 112; i++) {
            bytes[3] = (byte) i;
            if (sha1_32(bytes) == -544132193) {
                break;
            }

        }

        // Byte 4 is tried with the 21 values 93 to 113.
        for (int i = 93; i < 114; i++) {
            bytes[4] = (byte) i;
            if (sha1_32(bytes) == 599650413) {
                break;
            }

        }

        // Byte 5 is tried with the 15 values -118 to -104.
        for (int i = -118; i < -103; i++) {
            bytes[5] = (byte) i;
            if (sha1_32(bytes) == 956954197) {
                break;
            }

        }

        // Byte 6 is tried with the 12 values -21 to -10.
        for (int i = -21; i < -9; i++) {
            bytes[6] = (byte) i;
            if (sha1_32(bytes) == -1539615647) {
                break;
            }

        }

        // Byte 7 is tried with the six values 90 to 95.
        for (int i = 90; i < 96; i++) {
            bytes[7] = (byte) i;
            if (sha1_32(bytes) == -1711861494) {
                break;
            }

        }

        for (int i = -124; i < -112; i++) {
            bytes[8] = (byte) i;
            if (sha1_32(bytes) == -1801384357) {
                break;
            }

        }

        // The range starts at -128, the lowest byte value, so the cast at its first candidate
        // gives exactly -128. There are 17 values, ending at -112.
        for (int i = -128; i < -111; i++) {
            bytes[9] = (byte) i;
            if (sha1_32(bytes) == -1438537966) {
                break;
            }

        }

        for (int i = 45; i < 62; i++) {
            bytes[10] = (byte) i;
            if (sha1_32(bytes) == 1387727292) {
                break;
            }

        }

        // Byte 11 has only four candidates, 44 to 47, so at most four digests are spent here.
        for (int i = 44; i < 48; i++) {
            bytes[11] = (byte) i;
            if (sha1_32(bytes) == -1638486269) {
                break;
            }

        }

        // Byte 12 is tried with the six values 8 to 13.
        for (int i = 8; i < 14; i++) {
            bytes[12] = (byte) i;
            if (sha1_32(bytes) == 1923867264) {
                break;
            }

        }

        for (int i = 42; i < 46; i++) {
            bytes[13] = (byte) i;
            if (sha1_32(bytes) == -440333003) {
                break;
            }

        }

        for (int i = -62; i < -47; i++) {
            bytes[14] = (byte) i;
            if (sha1_32(bytes) == -2069381314) {
                break;
            }

        }

        for (int i = 93; i < 108; i++) {
            bytes[15] = (byte) i;
            if (sha1_32(bytes) == 1418532839) {
                break;
            }

        }

        for (int i = 90; i < 112; i++) {
            bytes[16] = (byte) i;
            if (sha1_32(bytes) == -1053867357) {
                break;
            }

        }

        for (int i = 83; i < 105; i++) {
            bytes[17] = (byte) i;
            if (sha1_32(bytes) == -1078045508) {
                break;
            }

        }

        for (int i = 105; i < 113; i++) {
            bytes[18] = (byte) i;
            if (sha1_32(bytes) == 1086065038) {
                break;
            }

        }

        for (int i = 19; i < 43; i++) {
            bytes[19] = (byte) i;
            if (sha1_32(bytes) == 1217887028) {
                break;
            }

        }

        // This range crosses zero: 16 values from -11 to 4. Trying 0 hashes the array in the same
        // state it had before this byte was touched.
        for (int i = -11; i < 5; i++) {
            bytes[20] = (byte) i;
            if (sha1_32(bytes) == 719284813) {
                break;
            }

        }

        for (int i = -44; i < -32; i++) {
            bytes[21] = (byte) i;
            if (sha1_32(bytes) == -291252094) {
                break;
            }

        }

        for (int i = -105; i < -90; i++) {
            bytes[22] = (byte) i;
            if (sha1_32(bytes) == -1751302196) {
                break;
            }

        }

        for (int i = -126; i < -99; i++) {
            bytes[23] = (byte) i;
            if (sha1_32(bytes) == -2032203613) {
                break;
            }

        }

        for (int i = 36; i < 49; i++) {
            bytes[24] = (byte) i;
            if (sha1_32(bytes) == 1782730222) {
                break;
            }

        }

        for (int i = -97; i < -69; i++) {
            bytes[25] = (byte) i;
            if (sha1_32(bytes) == -687162231) {
                break;
            }

        }

        for (int i = -90; i < -78; i++) {
            bytes[26] = (byte) i;
            if (sha1_32(bytes) == -514031131) {
                break;
            }

        }

        for (int i = 108; i < 120; i++) {
            bytes[27] = (byte) i;
            if (sha1_32(bytes) == 897513276) {
                break;
            }

        }

        for (int i = -97; i < -92; i++) {
            bytes[28] = (byte) i;
            if (sha1_32(bytes) == -2016619333) {
                break;
            }

        }

        for (int i = 16; i < 32; i++) {
            bytes[29] = (byte) i;
            if (sha1_32(bytes) == 668741740) {
                break;
            }

        }

        // Only three candidates, 87 to 89. If none matches, the byte stays 89.
        for (int i = 87; i < 90; i++) {
            bytes[30] = (byte) i;
            if (sha1_32(bytes) == 1559447008) {
                break;
            }

        }

        for (int i = -80; i < -58; i++) {
            bytes[31] = (byte) i;
            if (sha1_32(bytes) == 1456521318) {
                break;
            }

        }

        for (int i = -37; i < -30; i++) {
            bytes[32] = (byte) i;
            if (sha1_32(bytes) == 1665658801) {
                break;
            }

        }

        // The range ends at 126, one below the highest byte value, with 16 candidates.
        for (int i = 111; i < 127; i++) {
            bytes[33] = (byte) i;
            if (sha1_32(bytes) == -1831177454) {
                break;
            }

        }

        for (int i = 70; i < 83; i++) {
            bytes[34] = (byte) i;
            if (sha1_32(bytes) == -614781107) {
                break;
            }

        }

        for (int i = -49; i < -33; i++) {
            bytes[35] = (byte) i;
            if (sha1_32(bytes) == 2039726850) {
                break;
            }

        }

        for (int i = 69; i < 82; i++) {
            bytes[36] = (byte) i;
            if (sha1_32(bytes) == 106807707) {
                break;
            }

        }

        for (int i = 5; i < 15; i++) {
            bytes[37] = (byte) i;
            if (sha1_32(bytes) == -219373746) {
                break;
            }

        }

        for (int i = 54; i < 59; i++) {
            bytes[38] = (byte) i;
            if (sha1_32(bytes) == -1669467432) {
                break;
            }

        }

        for (int i = -29; i < -14; i++) {
            bytes[39] = (byte) i;
            if (sha1_32(bytes) == -51297168) {
                break;
            }

        }

        // The range runs up to 127, the highest byte value. There are 18 candidates from 110, and
        // none of them wraps under the cast.
        for (int i = 110; i < 128; i++) {
            bytes[40] = (byte) i;
            if (sha1_32(bytes) == 329951811) {
                break;
            }

        }

        for (int i = 54; i < 72; i++) {
            bytes[41] = (byte) i;
            if (sha1_32(bytes) == -115565010) {
                break;
            }

        }

        for (int i = -83; i < -67; i++) {
            bytes[42] = (byte) i;
            if (sha1_32(bytes) == 1102685219) {
                break;
            }

        }

        for (int i = -66; i < -51; i++) {
            bytes[43] = (byte) i;
            if (sha1_32(bytes) == -1843697622) {
                break;
            }

        }

        for (int i = -103; i < -85; i++) {
            bytes[44] = (byte) i;
            if (sha1_32(bytes) == -885846803) {
                break;
            }

        }

        for (int i = 21; i < 40; i++) {
            bytes[45] = (byte) i;
            if (sha1_32(bytes) == -2102642038) {
                break;
            }

        }

        for (int i = 67; i < 84; i++) {
            bytes[46] = (byte) i;
            if (sha1_32(bytes) == 598287197) {
                break;
            }

        }

        for (int i = -61; i < -50; i++) {
            bytes[47] = (byte) i;
            if (sha1_32(bytes) == -1016985680) {
                break;
            }

        }

        for (int i = -90; i < -71; i++) {
            bytes[48] = (byte) i;
            if (sha1_32(bytes) == 1831118263) {
                break;
            }

        }

        for (int i = 106; i < 123; i++) {
            bytes[49] = (byte) i;
            if (sha1_32(bytes) == -1766896099) {
                break;
            }

        }

        for (int i = 76; i < 86; i++) {
            bytes[50] = (byte) i;
            if (sha1_32(bytes) == -1507090964) {
                break;
            }

        }

        for (int i = 92; i < 114; i++) {
            bytes[51] = (byte) i;
            if (sha1_32(bytes) == 1348306487) {
                break;
            }

        }

        for (int i = 14; i < 23; i++) {
            bytes[52] = (byte) i;
            if (sha1_32(bytes) == 989102282) {
                break;
            }

        }

        for (int i = 24; i < 32; i++) {
            bytes[53] = (byte) i;
            if (sha1_32(bytes) == 999176571) {
                break;
            }

        }

        for (int i = 100; i < 117; i++) {
            bytes[54] = (byte) i;
            if (sha1_32(bytes) == -626965404) {
                break;
            }

        }

        for (int i = 40; i < 66; i++) {
            bytes[55] = (byte) i;
            if (sha1_32(bytes) == -1357110978) {
                break;
            }

        }

        for (int i = 110; i < 120; i++) {
            bytes[56] = (byte) i;
            if (sha1_32(bytes) == -2092702857) {
                break;
            }

        }

        for (int i = 66; i < 82; i++) {
            bytes[57] = (byte) i;
            if (sha1_32(bytes) == -655971299) {
                break;
            }

        }

        // Another range that starts at the lowest byte value, -128, with 19 candidates up to -110.
        for (int i = -128; i < -109; i++) {
            bytes[58] = (byte) i;
            if (sha1_32(bytes) == -352011314) {
                break;
            }

        }

        for (int i = -45; i < -29; i++) {
            bytes[59] = (byte) i;
            if (sha1_32(bytes) == 2078357453) {
                break;
            }

        }

        for (int i = 62; i < 76; i++) {
            bytes[60] = (byte) i;
            if (sha1_32(bytes) == 484636767) {
                break;
            }

        }

        for (int i = 81; i < 91; i++) {
            bytes[61] = (byte) i;
            if (sha1_32(bytes) == 296990727) {
                break;
            }

        }

        for (int i = -60; i < -52; i++) {
            bytes[62] = (byte) i;
            if (sha1_32(bytes) == 1094127121) {
                break;
            }

        }

        for (int i = -124; i < -109; i++) {
            bytes[63] = (byte) i;
            if (sha1_32(bytes) == -85913748) {
                break;
            }

        }

        for (int i = 78; i < 102; i++) {
            bytes[64] = (byte) i;
            if (sha1_32(bytes) == 690279610) {
                break;
            }

        }

        for (int i = 59; i < 76; i++) {
            bytes[65] = (byte) i;
            if (sha1_32(bytes) == -927864628) {
                break;
            }

        }

        for (int i = 13; i < 28; i++) {
            bytes[66] = (byte) i;
            if (sha1_32(bytes) == -1186621871) {
                break;
            }

        }

        for (int i = 2; i < 23; i++) {
            bytes[67] = (byte) i;
            if (sha1_32(bytes) == -1456244264) {
                break;
            }

        }

        for (int i = 84; i < 95; i++) {
            bytes[68] = (byte) i;
            if (sha1_32(bytes) == -37948729) {
                break;
            }

        }

        // This range holds exactly one value, 115. The byte is always 115 whether or not the hash
        // matches, so this check cannot change the result.
        for (int i = 115; i < 116; i++) {
            bytes[69] = (byte) i;
            if (sha1_32(bytes) == -1511195700) {
                break;
            }

        }

        for (int i = 87; i < 112; i++) {
            bytes[70] = (byte) i;
            if (sha1_32(bytes) == -558540389) {
                break;
            }

        }

        for (int i = -117; i < -106; i++) {
            bytes[71] = (byte) i;
            if (sha1_32(bytes) == 562237347) {
                break;
            }

        }

        for (int i = -39; i < -29; i++) {
            bytes[72] = (byte) i;
            if (sha1_32(bytes) == 2102234868) {
                break;
            }

        }

        for (int i = -44; i < -27; i++) {
            bytes[73] = (byte) i;
            if (sha1_32(bytes) == 438709896) {
                break;
            }

        }

        // Byte 74 is tried with the 30 values -29 to 0. If nothing matches it is left at 0, which
        // is the same as the byte never having been written.
        for (int i = -29; i < 1; i++) {
            bytes[74] = (byte) i;
            if (sha1_32(bytes) == 1840953180) {
                break;
            }

        }

        for (int i = -23; i < -12; i++) {
            bytes[75] = (byte) i;
            if (sha1_32(bytes) == 36194891) {
                break;
            }

        }

        for (int i = 26; i < 30; i++) {
            bytes[76] = (byte) i;
            if (sha1_32(bytes) == 1164880769) {
                break;
            }

        }

        for (int i = -97; i < -85; i++) {
            bytes[77] = (byte) i;
            if (sha1_32(bytes) == 2098932268) {
                break;
            }

        }

        for (int i = -82; i < -54; i++) {
            bytes[78] = (byte) i;
            if (sha1_32(bytes) == -1690774572) {
                break;
            }

        }

        for (int i = 81; i < 101; i++) {
            bytes[79] = (byte) i;
            if (sha1_32(bytes) == -252524818) {
                break;
            }

        }

        for (int i = 86; i < 99; i++) {
            bytes[80] = (byte) i;
            if (sha1_32(bytes) == 264942209) {
                break;
            }

        }

        for (int i = 36; i < 49; i++) {
            bytes[81] = (byte) i;
            if (sha1_32(bytes) == -684898911) {
                break;
            }

        }

        for (int i = -42; i < -26; i++) {
            bytes[82] = (byte) i;
            if (sha1_32(bytes) == 1903789205) {
                break;
            }

        }

        for (int i = -107; i < -99; i++) {
            bytes[83] = (byte) i;
            if (sha1_32(bytes) == -527309872) {
                break;
            }

        }

        // 16 candidates, from 112 up to 127.
        for (int i = 112; i < 128; i++) {
            bytes[84] = (byte) i;
            if (sha1_32(bytes) == -396889313) {
                break;
            }

        }

        for (int i = -128; i < -118; i++) {
            bytes[85] = (byte) i;
            if (sha1_32(bytes) == 1821561451) {
                break;
            }

        }

        for (int i = 84; i < 96; i++) {
            bytes[86] = (byte) i;
            if (sha1_32(bytes) == 1453431090) {
                break;
            }

        }

        for (int i = 97; i < 112; i++) {
            bytes[87] = (byte) i;
            if (sha1_32(bytes) == 1746750403) {
                break;
            }

        }

        // Byte 88 is tried with the 13 values -13 to -1. If none matches, it ends at -1.
        for (int i = -13; i < 0; i++) {
            bytes[88] = (byte) i;
            if (sha1_32(bytes) == 762240339) {
                break;
            }

        }

        for (int i = -121; i < -108; i++) {
            bytes[89] = (byte) i;
            if (sha1_32(bytes) == -703755753) {
                break;
            }

        }

        // Byte 90 is tried with the seven values 3 to 9.
        for (int i = 3; i < 10; i++) {
            bytes[90] = (byte) i;
            if (sha1_32(bytes) == -1023735978) {
                break;
            }

        }

        for (int i = 47; i < 61; i++) {
            bytes[91] = (byte) i;
            if (sha1_32(bytes) == 934707499) {
                break;
            }

        }

        for (int i = -91; i < -68; i++) {
            bytes[92] = (byte) i;
            if (sha1_32(bytes) == -512373544) {
                break;
            }

        }

        for (int i = -120; i < -107; i++) {
            bytes[93] = (byte) i;
            if (sha1_32(bytes) == 2025864306) {
                break;
            }

        }

        for (int i = -31; i < -5; i++) {
            bytes[94] = (byte) i;
            if (sha1_32(bytes) == 470323197) {
                break;
            }

        }

        for (int i = 63; i < 71; i++) {
            bytes[95] = (byte) i;
            if (sha1_32(bytes) == 329240937) {
                break;
            }

        }

        for (int i = -13; i < 12; i++) {
            bytes[96] = (byte) i;
            if (sha1_32(bytes) == 329240937) {
                break;
            }

        }

        for (int i = 78; i < 102; i++) {
            bytes[97] = (byte) i;
            if (sha1_32(bytes) == -97878029) {
                break;
            }

        }

        for (int i = -92; i < -76; i++) {
            bytes[98] = (byte) i;
            if (sha1_32(bytes) == -903693142) {
                break;
            }

        }

        for (int i = -110; i < -88; i++) {
            bytes[99] = (byte) i;
            if (sha1_32(bytes) == -561436597) {
                break;
            }

        }

        for (int i = 103; i < 127; i++) {
            bytes[100] = (byte) i;
            if (sha1_32(bytes) == 488037381) {
                break;
            }

        }

        for (int i = 39; i < 68; i++) {
            bytes[101] = (byte) i;
            if (sha1_32(bytes) == -653720548) {
                break;
            }

        }

        for (int i = 80; i < 99; i++) {
            bytes[102] = (byte) i;
            if (sha1_32(bytes) == -325799158) {
                break;
            }

        }

        for (int i = -24; i < -20; i++) {
            bytes[103] = (byte) i;
            if (sha1_32(bytes) == -588338277) {
                break;
            }

        }

        for (int i = -32; i < -18; i++) {
            bytes[104] = (byte) i;
            if (sha1_32(bytes) == -1628189924) {
                break;
            }

        }

        for (int i = 102; i < 126; i++) {
            bytes[105] = (byte) i;
            if (sha1_32(bytes) == 586024586) {
                break;
            }

        }

        for (int i = 23; i < 46; i++) {
            bytes[106] = (byte) i;
            if (sha1_32(bytes) == 1628449900) {
                break;
            }

        }

        for (int i = 53; i < 67; i++) {
            bytes[107] = (byte) i;
            if (sha1_32(bytes) == -1803981172) {
                break;
            }

        }

        for (int i = -25; i < -19; i++) {
            bytes[108] = (byte) i;
            if (sha1_32(bytes) == 2000799268) {
                break;
            }

        }

        for (int i = 6; i < 15; i++) {
            bytes[109] = (byte) i;
            if (sha1_32(bytes) == 1099446202) {
                break;
            }

        }

        for (int i = -113; i < -90; i++) {
            bytes[110] = (byte) i;
            if (sha1_32(bytes) == -1725049609) {
                break;
            }

        }

        for (int i = 35; i < 57; i++) {
            bytes[111] = (byte) i;
            if (sha1_32(bytes) == 1086769401) {
                break;
            }

        }

        for (int i = -98; i < -84; i++) {
            bytes[112] = (byte) i;
            if (sha1_32(bytes) == 1303255977) {
                break;
            }

        }

        for (int i = 37; i < 53; i++) {
            bytes[113] = (byte) i;
            if (sha1_32(bytes) == -385278512) {
                break;
            }

        }

        for (int i = -18; i < -3; i++) {
            bytes[114] = (byte) i;
            if (sha1_32(bytes) == 1752935352) {
                break;
            }

        }

        for (int i = -114; i < -85; i++) {
            bytes[115] = (byte) i;
            if (sha1_32(bytes) == -1084561717) {
                break;
            }

        }

        for (int i = 15; i < 26; i++) {
            bytes[116] = (byte) i;
            if (sha1_32(bytes) == -1154100797) {
                break;
            }

        }

        for (int i = -36; i < -24; i++) {
            bytes[117] = (byte) i;
            if (sha1_32(bytes) == -846265978) {
                break;
            }

        }

        for (int i = -128; i < -106; i++) {
            bytes[118] = (byte) i;
            if (sha1_32(bytes) == 1131950382) {
                break;
            }

        }

        for (int i = 84; i < 104; i++) {
            bytes[119] = (byte) i;
            if (sha1_32(bytes) == 193224533) {
                break;
            }

        }

        for (int i = -125; i < -105; i++) {
            bytes[120] = (byte) i;
            if (sha1_32(bytes) == 334564831) {
                break;
            }

        }

        // A range crossing zero: 15 values from -4 to 10.
        for (int i = -4; i < 11; i++) {
            bytes[121] = (byte) i;
            if (sha1_32(bytes) == 1087349710) {
                break;
            }

        }

        for (int i = 24; i < 34; i++) {
            bytes[122] = (byte) i;
            if (sha1_32(bytes) == 298842465) {
                break;
            }

        }

        for (int i = 101; i < 116; i++) {
            bytes[123] = (byte) i;
            if (sha1_32(bytes) == 1922943498) {
                break;
            }

        }

        for (int i = 11; i < 31; i++) {
            bytes[124] = (byte) i;
            if (sha1_32(bytes) == -2013241608) {
                break;
            }

        }

        for (int i = 40; i < 43; i++) {
            bytes[125] = (byte) i;
            if (sha1_32(bytes) == -264203454) {
                break;
            }

        }

        // 20 values from -16 to 3. The candidate 0 leaves the array exactly as it was before this
        // step.
        for (int i = -16; i < 4; i++) {
            bytes[126] = (byte) i;
            if (sha1_32(bytes) == 1711976692) {
                break;
            }

        }

        for (int i = -33; i < -26; i++) {
            bytes[127] = (byte) i;
            if (sha1_32(bytes) == -1280445929) {
                break;
            }

        }

        for (int i = -128; i < -109; i++) {
            bytes[128] = (byte) i;
            if (sha1_32(bytes) == -985447359) {
                break;
            }

        }

        for (int i = 25; i < 41; i++) {
            bytes[129] = (byte) i;
            if (sha1_32(bytes) == 835698429) {
                break;
            }

        }

        for (int i = -40; i < -15; i++) {
            bytes[130] = (byte) i;
            if (sha1_32(bytes) == -1559210923) {
                break;
            }

        }

        for (int i = 81; i < 93; i++) {
            bytes[131] = (byte) i;
            if (sha1_32(bytes) == -932432656) {
                break;
            }

        }

        // Only five values, 123 to 127, at the very top of the byte range.
        for (int i = 123; i < 128; i++) {
            bytes[132] = (byte) i;
            if (sha1_32(bytes) == 145166542) {
                break;
            }

        }

        for (int i = 24; i < 49; i++) {
            bytes[133] = (byte) i;
            if (sha1_32(bytes) == -655093957) {
                break;
            }

        }

        for (int i = 80; i < 92; i++) {
            bytes[134] = (byte) i;
            if (sha1_32(bytes) == -590847493) {
                break;
            }

        }

        for (int i = -11; i < -1; i++) {
            bytes[135] = (byte) i;
            if (sha1_32(bytes) == -633497131) {
                break;
            }

        }

        for (int i = -72; i < -55; i++) {
            bytes[136] = (byte) i;
            if (sha1_32(bytes) == 922559212) {
                break;
            }

        }

        for (int i = 40; i < 61; i++) {
            bytes[137] = (byte) i;
            if (sha1_32(bytes) == -1127258849) {
                break;
            }

        }

        // 15 values from -7 to 7, centred on zero.
        for (int i = -7; i < 8; i++) {
            bytes[138] = (byte) i;
            if (sha1_32(bytes) == 158628120) {
                break;
            }

        }

        for (int i = 84; i < 96; i++) {
            bytes[139] = (byte) i;
            if (sha1_32(bytes) == 1248565554) {
                break;
            }

        }

        for (int i = -76; i < -52; i++) {
            bytes[140] = (byte) i;
            if (sha1_32(bytes) == 860019805) {
                break;
            }

        }

        for (int i = 50; i < 78; i++) {
            bytes[141] = (byte) i;
            if (sha1_32(bytes) == 711935628) {
                break;
            }

        }

        for (int i = -111; i < -97; i++) {
            bytes[142] = (byte) i;
            if (sha1_32(bytes) == 23366010) {
                break;
            }

        }

        for (int i = 59; i < 79; i++) {
            bytes[143] = (byte) i;
            if (sha1_32(bytes) == 854086159) {
                break;
            }

        }

        for (int i = 91; i < 98; i++) {
            bytes[144] = (byte) i;
            if (sha1_32(bytes) == 93428018) {
                break;
            }

        }

        // Byte 145 is tried with the four values -100 to -97.
        for (int i = -100; i < -96; i++) {
            bytes[145] = (byte) i;
            if (sha1_32(bytes) == 1909723912) {
                break;
            }

        }

        for (int i = 79; i < 99; i++) {
            bytes[146] = (byte) i;
            if (sha1_32(bytes) == 599925583) {
                break;
            }

        }

        for (int i = 78; i < 92; i++) {
            bytes[147] = (byte) i;
            if (sha1_32(bytes) == 1783019172) {
                break;
            }

        }

        for (int i = 35; i < 43; i++) {
            bytes[148] = (byte) i;
            if (sha1_32(bytes) == -662705057) {
                break;
            }

        }

        for (int i = 97; i < 107; i++) {
            bytes[149] = (byte) i;
            if (sha1_32(bytes) == 536578938) {
                break;
            }

        }

        for (int i = 10; i < 24; i++) {
            bytes[150] = (byte) i;
            if (sha1_32(bytes) == 1893309669) {
                break;
            }

        }

        for (int i = 117; i < 128; i++) {
            bytes[151] = (byte) i;
            if (sha1_32(bytes) == 1766102114) {
                break;
            }

        }

        for (int i = 35; i < 50; i++) {
            bytes[152] = (byte) i;
            if (sha1_32(bytes) == -1523111000) {
                break;
            }

        }

        for (int i = -128; i < -113; i++) {
            bytes[153] = (byte) i;
            if (sha1_32(bytes) == 944198907) {
                break;
            }

        }

        for (int i = -77; i < -61; i++) {
            bytes[154] = (byte) i;
            if (sha1_32(bytes) == -198749943) {
                break;
            }

        }

        for (int i = -53; i < -40; i++) {
            bytes[155] = (byte) i;
            if (sha1_32(bytes) == 673226988) {
                break;
            }

        }

        for (int i = -46; i < -32; i++) {
            bytes[156] = (byte) i;
            if (sha1_32(bytes) == -1564919192) {
                break;
            }

        }

        for (int i = 32; i < 43; i++) {
            bytes[157] = (byte) i;
            if (sha1_32(bytes) == 946497341) {
                break;
            }

        }

        for (int i = -87; i < -75; i++) {
            bytes[158] = (byte) i;
            if (sha1_32(bytes) == 1122481480) {
                break;
            }

        }

        for (int i = -62; i < -44; i++) {
            bytes[159] = (byte) i;
            if (sha1_32(bytes) == -1190608052) {
                break;
            }

        }

        for (int i = 48; i < 64; i++) {
            bytes[160] = (byte) i;
            if (sha1_32(bytes) == 901410483) {
                break;
            }

        }

        for (int i = 8; i < 18; i++) {
            bytes[161] = (byte) i;
            if (sha1_32(bytes) == 1123194759) {
                break;
            }

        }

        for (int i = -103; i < -87; i++) {
            bytes[162] = (byte) i;
            if (sha1_32(bytes) == 1808681696) {
                break;
            }

        }

        for (int i = 41; i < 47; i++) {
            bytes[163] = (byte) i;
            if (sha1_32(bytes) == -449211843) {
                break;
            }

        }

        for (int i = -38; i < -26; i++) {
            bytes[164] = (byte) i;
            if (sha1_32(bytes) == 12406088) {
                break;
            }

        }

        for (int i = -116; i < -97; i++) {
            bytes[165] = (byte) i;
            if (sha1_32(bytes) == 984062712) {
                break;
            }

        }

        for (int i = 13; i < 19; i++) {
            bytes[166] = (byte) i;
            if (sha1_32(bytes) == -1487415) {
                break;
            }

        }

        for (int i = -63; i < -58; i++) {
            bytes[167] = (byte) i;
            if (sha1_32(bytes) == -458777781) {
                break;
            }

        }

        for (int i = 87; i < 109; i++) {
            bytes[168] = (byte) i;
            if (sha1_32(bytes) == 1988392016) {
                break;
            }

        }

        for (int i = 106; i < 122; i++) {
            bytes[169] = (byte) i;
            if (sha1_32(bytes) == 1090631580) {
                break;
            }

        }

        for (int i = 53; i < 68; i++) {
            bytes[170] = (byte) i;
            if (sha1_32(bytes) == -1399256045) {
                break;
            }

        }

        for (int i = -18; i < 4; i++) {
            bytes[171] = (byte) i;
            if (sha1_32(bytes) == -1056570007) {
                break;
            }

        }

        for (int i = 39; i < 46; i++) {
            bytes[172] = (byte) i;
            if (sha1_32(bytes) == -412769683) {
                break;
            }

        }

        for (int i = -27; i < -14; i++) {
            bytes[173] = (byte) i;
            if (sha1_32(bytes) == -2137096035) {
                break;
            }

        }

        // Byte 174 has only three candidates, -59 to -57. The fallback is -57.
        for (int i = -59; i < -56; i++) {
            bytes[174] = (byte) i;
            if (sha1_32(bytes) == -109719802) {
                break;
            }

        }

        // Byte 175 has three candidates, -31 to -29.
        for (int i = -31; i < -28; i++) {
            bytes[175] = (byte) i;
            if (sha1_32(bytes) == 959778716) {
                break;
            }

        }

        for (int i = -124; i < -103; i++) {
            bytes[176] = (byte) i;
            if (sha1_32(bytes) == 1653182984) {
                break;
            }

        }

        for (int i = -124; i < -110; i++) {
            bytes[177] = (byte) i;
            if (sha1_32(bytes) == -215212398) {
                break;
            }

        }

        for (int i = 66; i < 79; i++) {
            bytes[178] = (byte) i;
            if (sha1_32(bytes) == -278660167) {
                break;
            }

        }

        // 13 values from -13 to -1. If no hash matches, -1 stays.
        for (int i = -13; i < 0; i++) {
            bytes[179] = (byte) i;
            if (sha1_32(bytes) == 1878558971) {
                break;
            }

        }

        for (int i = -95; i < -68; i++) {
            bytes[180] = (byte) i;
            if (sha1_32(bytes) == -686720241) {
                break;
            }

        }

        for (int i = -61; i < -40; i++) {
            bytes[181] = (byte) i;
            if (sha1_32(bytes) == -857401690) {
                break;
            }

        }

        for (int i = 68; i < 76; i++) {
            bytes[182] = (byte) i;
            if (sha1_32(bytes) == 1232052459) {
                break;
            }

        }

        for (int i = -78; i < -56; i++) {
            bytes[183] = (byte) i;
            if (sha1_32(bytes) == -1884098482) {
                break;
            }

        }

        for (int i = -64; i < -43; i++) {
            bytes[184] = (byte) i;
            if (sha1_32(bytes) == -382018377) {
                break;
            }

        }

        for (int i = -117; i < -94; i++) {
            bytes[185] = (byte) i;
            if (sha1_32(bytes) == -1559721201) {
                break;
            }

        }

        for (int i = -40; i < -33; i++) {
            bytes[186] = (byte) i;
            if (sha1_32(bytes) == -642434327) {
                break;
            }

        }

        for (int i = -8; i < 13; i++) {
            bytes[187] = (byte) i;
            if (sha1_32(bytes) == -2039826845) {
                break;
            }

        }

        for (int i = -30; i < -17; i++) {
            bytes[188] = (byte) i;
            if (sha1_32(bytes) == 292568733) {
                break;
            }

        }

        for (int i = -5; i < 11; i++) {
            bytes[189] = (byte) i;
            if (sha1_32(bytes) == -1250979899) {
                break;
            }

        }

        for (int i = 28; i < 45; i++) {
            bytes[190] = (byte) i;
            if (sha1_32(bytes) == 1265030851) {
                break;
            }

        }

        for (int i = -90; i < -76; i++) {
            bytes[191] = (byte) i;
            if (sha1_32(bytes) == -1551701687) {
                break;
            }

        }

        for (int i = -70; i < -51; i++) {
            bytes[192] = (byte) i;
            if (sha1_32(bytes) == 1464363534) {
                break;
            }

        }

        for (int i = 100; i < 119; i++) {
            bytes[193] = (byte) i;
            if (sha1_32(bytes) == -277517361) {
                break;
            }

        }

        for (int i = -36; i < -12; i++) {
            bytes[194] = (byte) i;
            if (sha1_32(bytes) == 1267339451) {
                break;
            }

        }

        for (int i = 77; i < 85; i++) {
            bytes[195] = (byte) i;
            if (sha1_32(bytes) == 1130818512) {
                break;
            }

        }

        for (int i = 27; i < 46; i++) {
            bytes[196] = (byte) i;
            if (sha1_32(bytes) == -1486088003) {
                break;
            }

        }

        for (int i = 12; i < 35; i++) {
            bytes[197] = (byte) i;
            if (sha1_32(bytes) == -2049461702) {
                break;
            }

        }

        for (int i = -39; i < -16; i++) {
            bytes[198] = (byte) i;
            if (sha1_32(bytes) == 27899752) {
                break;
            }

        }

        for (int i = 110; i < 128; i++) {
            bytes[199] = (byte) i;
            if (sha1_32(bytes) == 635660922) {
                break;
            }

        }

        for (int i = -25; i < -1; i++) {
            bytes[200] = (byte) i;
            if (sha1_32(bytes) == 668409037) {
                break;
            }

        }

        for (int i = 23; i < 36; i++) {
            bytes[201] = (byte) i;
            if (sha1_32(bytes) == -1727612332) {
                break;
            }

        }

        for (int i = -124; i < -110; i++) {
            bytes[202] = (byte) i;
            if (sha1_32(bytes) == -501862862) {
                break;
            }

        }

        for (int i = 67; i < 85; i++) {
            bytes[203] = (byte) i;
            if (sha1_32(bytes) == -1540997973) {
                break;
            }

        }

        for (int i = -112; i < -87; i++) {
            bytes[204] = (byte) i;
            if (sha1_32(bytes) == 2052303751) {
                break;
            }

        }

        for (int i = 92; i < 112; i++) {
            bytes[205] = (byte) i;
            if (sha1_32(bytes) == -1587134652) {
                break;
            }

        }

        for (int i = -128; i < -108; i++) {
            bytes[206] = (byte) i;
            if (sha1_32(bytes) == -38175969) {
                break;
            }

        }

        for (int i = 98; i < 128; i++) {
            bytes[207] = (byte) i;
            if (sha1_32(bytes) == 506318244) {
                break;
            }

        }

        for (int i = -89; i < -66; i++) {
            bytes[208] = (byte) i;
            if (sha1_32(bytes) == 103874454) {
                break;
            }

        }

        for (int i = 118; i < 128; i++) {
            bytes[209] = (byte) i;
            if (sha1_32(bytes) == 890207031) {
                break;
            }

        }

        for (int i = 94; i < 110; i++) {
            bytes[210] = (byte) i;
            if (sha1_32(bytes) == -251634114) {
                break;
            }

        }

        for (int i = 60; i < 73; i++) {
            bytes[211] = (byte) i;
            if (sha1_32(bytes) == -1168848998) {
                break;
            }

        }

        for (int i = -104; i < -91; i++) {
            bytes[212] = (byte) i;
            if (sha1_32(bytes) == -1743091484) {
                break;
            }

        }

        for (int i = -71; i < -50; i++) {
            bytes[213] = (byte) i;
            if (sha1_32(bytes) == -657369986) {
                break;
            }

        }

        for (int i = -91; i < -64; i++) {
            bytes[214] = (byte) i;
            if (sha1_32(bytes) == -374251509) {
                break;
            }

        }

        for (int i = 107; i < 126; i++) {
            bytes[215] = (byte) i;
            if (sha1_32(bytes) == -1651979888) {
                break;
            }

        }

        for (int i = 22; i < 37; i++) {
            bytes[216] = (byte) i;
            if (sha1_32(bytes) == -802312701) {
                break;
            }

        }

        for (int i = -110; i < -96; i++) {
            bytes[217] = (byte) i;
            if (sha1_32(bytes) == 1036553714) {
                break;
            }

        }

        for (int i = 51; i < 73; i++) {
            bytes[218] = (byte) i;
            if (sha1_32(bytes) == -1219556114) {
                break;
            }

        }

        for (int i = -71; i < -65; i++) {
            bytes[219] = (byte) i;
            if (sha1_32(bytes) == 351166208) {
                break;
            }

        }

        for (int i = 78; i < 107; i++) {
            bytes[220] = (byte) i;
            if (sha1_32(bytes) == 78409750) {
                break;
            }

        }

        for (int i = 31; i < 36; i++) {
            bytes[221] = (byte) i;
            if (sha1_32(bytes) == -882983266) {
                break;
            }

        }

        for (int i = -128; i < -112; i++) {
            bytes[222] = (byte) i;
            if (sha1_32(bytes) == -1604289254) {
                break;
            }

        }

        for (int i = -9; i < 12; i++) {
            bytes[223] = (byte) i;
            if (sha1_32(bytes) == -545620896) {
                break;
            }

        }

        for (int i = -66; i < -61; i++) {
            bytes[224] = (byte) i;
            if (sha1_32(bytes) == -1155099165) {
                break;
            }

        }

        for (int i = -98; i < -83; i++) {
            bytes[225] = (byte) i;
            if (sha1_32(bytes) == -668413563) {
                break;
            }

        }

        for (int i = 76; i < 95; i++) {
            bytes[226] = (byte) i;
            if (sha1_32(bytes) == -607604749) {
                break;
            }

        }

        for (int i = -32; i < -28; i++) {
            bytes[227] = (byte) i;
            if (sha1_32(bytes) == 175508554) {
                break;
            }

        }

        for (int i = 15; i < 32; i++) {
            bytes[228] = (byte) i;
            if (sha1_32(bytes) == -1364615107) {
                break;
            }

        }

        for (int i = 3; i < 19; i++) {
            bytes[229] = (byte) i;
            if (sha1_32(bytes) == -1112142552) {
                break;
            }

        }

        for (int i = 26; i < 49; i++) {
            bytes[230] = (byte) i;
            if (sha1_32(bytes) == 406392309) {
                break;
            }

        }

        for (int i = 107; i < 123; i++) {
            bytes[231] = (byte) i;
            if (sha1_32(bytes) == 750392504) {
                break;
            }

        }

        for (int i = 112; i < 128; i++) {
            bytes[232] = (byte) i;
            if (sha1_32(bytes) == 1416325273) {
                break;
            }

        }

        for (int i = 69; i < 92; i++) {
            bytes[233] = (byte) i;
            if (sha1_32(bytes) == 1684606719) {
                break;
            }

        }

        for (int i = 37; i < 66; i++) {
            bytes[234] = (byte) i;
            if (sha1_32(bytes) == 101679602) {
                break;
            }

        }

        for (int i = 111; i < 128; i++) {
            bytes[235] = (byte) i;
            if (sha1_32(bytes) == 1936051553) {
                break;
            }

        }

        for (int i = 120; i < 128; i++) {
            bytes[236] = (byte) i;
            if (sha1_32(bytes) == 1912572953) {
                break;
            }

        }

        for (int i = -69; i < -50; i++) {
            bytes[237] = (byte) i;
            if (sha1_32(bytes) == -1841551249) {
                break;
            }

        }

        for (int i = -90; i < -76; i++) {
            bytes[238] = (byte) i;
            if (sha1_32(bytes) == -1519949104) {
                break;
            }

        }

        for (int i = -128; i < -119; i++) {
            bytes[239] = (byte) i;
            if (sha1_32(bytes) == 1829413889) {
                break;
            }

        }

        for (int i = -85; i < -69; i++) {
            bytes[240] = (byte) i;
            if (sha1_32(bytes) == 352564637) {
                break;
            }

        }

        for (int i = -128; i < -106; i++) {
            bytes[241] = (byte) i;
            if (sha1_32(bytes) == 952355271) {
                break;
            }

        }

        for (int i = 38; i < 55; i++) {
            bytes[242] = (byte) i;
            if (sha1_32(bytes) == 170047510) {
                break;
            }

        }

        for (int i = 63; i < 90; i++) {
            bytes[243] = (byte) i;
            if (sha1_32(bytes) == -1867918545) {
                break;
            }

        }

        for (int i = -102; i < -92; i++) {
            bytes[244] = (byte) i;
            if (sha1_32(bytes) == -87301727) {
                break;
            }

        }

        for (int i = -107; i < -91; i++) {
            bytes[245] = (byte) i;
            if (sha1_32(bytes) == 1754876116) {
                break;
            }

        }

        for (int i = -67; i < -48; i++) {
            bytes[246] = (byte) i;
            if (sha1_32(bytes) == -967141966) {
                break;
            }

        }

        for (int i = -84; i < -78; i++) {
            bytes[247] = (byte) i;
            if (sha1_32(bytes) == -1910240085) {
                break;
            }

        }

        for (int i = 27; i < 41; i++) {
            bytes[248] = (byte) i;
            if (sha1_32(bytes) == -2144770191) {
                break;
            }

        }

        for (int i = -56; i < -38; i++) {
            bytes[249] = (byte) i;
            if (sha1_32(bytes) == -42994647) {
                break;
            }

        }

        for (int i = 73; i < 81; i++) {
            bytes[250] = (byte) i;
            if (sha1_32(bytes) == -1159508897) {
                break;
            }

        }

        for (int i = 35; i < 54; i++) {
            bytes[251] = (byte) i;
            if (sha1_32(bytes) == -1882478608) {
                break;
            }

        }

        for (int i = 32; i < 37; i++) {
            bytes[252] = (byte) i;
            if (sha1_32(bytes) == 267032372) {
                break;
            }

        }

        for (int i = 118; i < 128; i++) {
            bytes[253] = (byte) i;
            if (sha1_32(bytes) == 654079521) {
                break;
            }

        }

        for (int i = 20; i < 40; i++) {
            bytes[254] = (byte) i;
            if (sha1_32(bytes) == 491434347) {
                break;
            }

        }

        for (int i = -78; i < -56; i++) {
            bytes[255] = (byte) i;
            if (sha1_32(bytes) == -2005328800) {
                break;
            }

        }

        for (int i = 100; i < 118; i++) {
            bytes[256] = (byte) i;
            if (sha1_32(bytes) == -1440058717) {
                break;
            }

        }

        for (int i = 114; i < 128; i++) {
            bytes[257] = (byte) i;
            if (sha1_32(bytes) == -496217643) {
                break;
            }

        }

        for (int i = -12; i < -1; i++) {
            bytes[258] = (byte) i;
            if (sha1_32(bytes) == 1880226437) {
                break;
            }

        }

        for (int i = -91; i < -77; i++) {
            bytes[259] = (byte) i;
            if (sha1_32(bytes) == -829130331) {
                break;
            }

        }

        for (int i = -31; i < -17; i++) {
            bytes[260] = (byte) i;
            if (sha1_32(bytes) == -882582210) {
                break;
            }

        }

        // One of the widest ranges: 31 values from 87 to 117. That means up to 31 full digests for
        // this byte alone.
        for (int i = 87; i < 118; i++) {
            bytes[261] = (byte) i;
            if (sha1_32(bytes) == 694002398) {
                break;
            }

        }

        for (int i = -50; i < -35; i++) {
            bytes[262] = (byte) i;
            if (sha1_32(bytes) == 456842718) {
                break;
            }

        }

        for (int i = 114; i < 128; i++) {
            bytes[263] = (byte) i;
            if (sha1_32(bytes) == 786048218) {
                break;
            }

        }

        for (int i = -9; i < -4; i++) {
            bytes[264] = (byte) i;
            if (sha1_32(bytes) == 1637464174) {
                break;
            }

        }

        for (int i = 8; i < 19; i++) {
            bytes[265] = (byte) i;
            if (sha1_32(bytes) == 232854310) {
                break;
            }

        }

        for (int i = 24; i < 39; i++) {
            bytes[266] = (byte) i;
            if (sha1_32(bytes) == -1042674832) {
                break;
            }

        }

        for (int i = 75; i < 87; i++) {
            bytes[267] = (byte) i;
            if (sha1_32(bytes) == -1267914437) {
                break;
            }

        }

        for (int i = 92; i < 97; i++) {
            bytes[268] = (byte) i;
            if (sha1_32(bytes) == 1270951792) {
                break;
            }

        }

        for (int i = -50; i < -32; i++) {
            bytes[269] = (byte) i;
            if (sha1_32(bytes) == 1514345055) {
                break;
            }

        }

        for (int i = 55; i < 70; i++) {
            bytes[270] = (byte) i;
            if (sha1_32(bytes) == 779271607) {
                break;
            }

        }

        for (int i = -55; i < -42; i++) {
            bytes[271] = (byte) i;
            if (sha1_32(bytes) == 1880869109) {
                break;
            }

        }

        for (int i = 110; i < 124; i++) {
            bytes[272] = (byte) i;
            if (sha1_32(bytes) == 128255292) {
                break;
            }

        }

        for (int i = 34; i < 55; i++) {
            bytes[273] = (byte) i;
            if (sha1_32(bytes) == -1692284547) {
                break;
            }

        }

        for (int i = 18; i < 35; i++) {
            bytes[274] = (byte) i;
            if (sha1_32(bytes) == -1779920282) {
                break;
            }

        }

        for (int i = -6; i < 12; i++) {
            bytes[275] = (byte) i;
            if (sha1_32(bytes) == -432276864) {
                break;
            }

        }

        for (int i = 110; i < 128; i++) {
            bytes[276] = (byte) i;
            if (sha1_32(bytes) == -1023113716) {
                break;
            }

        }

        for (int i = -76; i < -58; i++) {
            bytes[277] = (byte) i;
            if (sha1_32(bytes) == -1121572312) {
                break;
            }

        }

        for (int i = 114; i < 128; i++) {
            bytes[278] = (byte) i;
            if (sha1_32(bytes) == -1282966457) {
                break;
            }

        }

        for (int i = -73; i < -55; i++) {
            bytes[279] = (byte) i;
            if (sha1_32(bytes) == 1986768647) {
                break;
            }

        }

        for (int i = -55; i < -41; i++) {
            bytes[280] = (byte) i;
            if (sha1_32(bytes) == 1426281275) {
                break;
            }

        }

        for (int i = -116; i < -101; i++) {
            bytes[281] = (byte) i;
            if (sha1_32(bytes) == 1141127243) {
                break;
            }

        }

        for (int i = -103; i < -84; i++) {
            bytes[282] = (byte) i;
            if (sha1_32(bytes) == -144567669) {
                break;
            }

        }

        for (int i = -36; i < -16; i++) {
            bytes[283] = (byte) i;
            if (sha1_32(bytes) == -1393447246) {
                break;
            }

        }

        for (int i = -25; i < -3; i++) {
            bytes[284] = (byte) i;
            if (sha1_32(bytes) == 1712675946) {
                break;
            }

        }

        for (int i = -111; i < -86; i++) {
            bytes[285] = (byte) i;
            if (sha1_32(bytes) == 669569359) {
                break;
            }

        }

        for (int i = -86; i < -65; i++) {
            bytes[286] = (byte) i;
            if (sha1_32(bytes) == -917148541) {
                break;
            }

        }

        for (int i = 80; i < 89; i++) {
            bytes[287] = (byte) i;
            if (sha1_32(bytes) == 920706063) {
                break;
            }

        }

        for (int i = 91; i < 109; i++) {
            bytes[288] = (byte) i;
            if (sha1_32(bytes) == 1183139402) {
                break;
            }

        }

        for (int i = -30; i < -23; i++) {
            bytes[289] = (byte) i;
            if (sha1_32(bytes) == 18740273) {
                break;
            }

        }

        for (int i = 13; i < 20; i++) {
            bytes[290] = (byte) i;
            if (sha1_32(bytes) == -1641756366) {
                break;
            }

        }

        for (int i = 77; i < 94; i++) {
            bytes[291] = (byte) i;
            if (sha1_32(bytes) == -380778625) {
                break;
            }

        }

        for (int i = -34; i < -19; i++) {
            bytes[292] = (byte) i;
            if (sha1_32(bytes) == -1189714345) {
                break;
            }

        }

        for (int i = -117; i < -105; i++) {
            bytes[293] = (byte) i;
            if (sha1_32(bytes) == 520984241) {
                break;
            }

        }

        for (int i = -51; i < -25; i++) {
            bytes[294] = (byte) i;
            if (sha1_32(bytes) == 726524941) {
                break;
            }

        }

        for (int i = -27; i < -10; i++) {
            bytes[295] = (byte) i;
            if (sha1_32(bytes) == 506708537) {
                break;
            }

        }

        for (int i = -111; i < -103; i++) {
            bytes[296] = (byte) i;
            if (sha1_32(bytes) == -143766658) {
                break;
            }

        }

        for (int i = -101; i < -96; i++) {
            bytes[297] = (byte) i;
            if (sha1_32(bytes) == -735677790) {
                break;
            }

        }

        for (int i = 52; i < 65; i++) {
            bytes[298] = (byte) i;
            if (sha1_32(bytes) == -1139533379) {
                break;
            }

        }

        for (int i = -46; i < -29; i++) {
            bytes[299] = (byte) i;
            if (sha1_32(bytes) == 898112295) {
                break;
            }

        }

        for (int i = -50; i < -34; i++) {
            bytes[300] = (byte) i;
            if (sha1_32(bytes) == 1239608733) {
                break;
            }

        }

        for (int i = -3; i < 21; i++) {
            bytes[301] = (byte) i;
            if (sha1_32(bytes) == -1257231344) {
                break;
            }

        }

        for (int i = 28; i < 44; i++) {
            bytes[302] = (byte) i;
            if (sha1_32(bytes) == -674851862) {
                break;
            }

        }

        for (int i = -87; i < -81; i++) {
            bytes[303] = (byte) i;
            if (sha1_32(bytes) == 2021237736) {
                break;
            }

        }

        for (int i = 48; i < 58; i++) {
            bytes[304] = (byte) i;
            if (sha1_32(bytes) == 2065796222) {
                break;
            }

        }

        for (int i = 103; i < 110; i++) {
            bytes[305] = (byte) i;
            if (sha1_32(bytes) == -448236454) {
                break;
            }

        }

        for (int i = -107; i < -82; i++) {
            bytes[306] = (byte) i;
            if (sha1_32(bytes) == -1872170753) {
                break;
            }

        }

        for (int i = 98; i < 117; i++) {
            bytes[307] = (byte) i;
            if (sha1_32(bytes) == -1801014192) {
                break;
            }

        }

        for (int i = 34; i < 45; i++) {
            bytes[308] = (byte) i;
            if (sha1_32(bytes) == 42249150) {
                break;
            }

        }

        for (int i = 108; i < 126; i++) {
            bytes[309] = (byte) i;
            if (sha1_32(bytes) == 1505060560) {
                break;
            }

        }

        for (int i = -16; i < -1; i++) {
            bytes[310] = (byte) i;
            if (sha1_32(bytes) == 1280526097) {
                break;
            }

        }

        for (int i = -103; i < -98; i++) {
            bytes[311] = (byte) i;
            if (sha1_32(bytes) == -260284461) {
                break;
            }

        }

        for (int i = -20; i < -15; i++) {
            bytes[312] = (byte) i;
            if (sha1_32(bytes) == 782357975) {
                break;
            }

        }

        for (int i = 56; i < 81; i++) {
            bytes[313] = (byte) i;
            if (sha1_32(bytes) == -1444627180) {
                break;
            }

        }

        for (int i = -58; i < -46; i++) {
            bytes[314] = (byte) i;
            if (sha1_32(bytes) == -1036546695) {
                break;
            }

        }

        for (int i = -51; i < -45; i++) {
            bytes[315] = (byte) i;
            if (sha1_32(bytes) == 749182064) {
                break;
            }

        }

        for (int i = -86; i < -80; i++) {
            bytes[316] = (byte) i;
            if (sha1_32(bytes) == -1643790789) {
                break;
            }

        }

        for (int i = -56; i < -30; i++) {
            bytes[317] = (byte) i;
            if (sha1_32(bytes) == -291120200) {
                break;
            }

        }

        for (int i = -96; i < -81; i++) {
            bytes[318] = (byte) i;
            if (sha1_32(bytes) == 1128182795) {
                break;
            }

        }

        for (int i = 1; i < 17; i++) {
            bytes[319] = (byte) i;
            if (sha1_32(bytes) == 247120397) {
                break;
            }

        }

        for (int i = -113; i < -104; i++) {
            bytes[320] = (byte) i;
            if (sha1_32(bytes) == -297543069) {
                break;
            }

        }

        for (int i = 27; i < 37; i++) {
            bytes[321] = (byte) i;
            if (sha1_32(bytes) == 671577499) {
                break;
            }

        }

        for (int i = -52; i < -28; i++) {
            bytes[322] = (byte) i;
            if (sha1_32(bytes) == 987761772) {
                break;
            }

        }

        for (int i = 111; i < 128; i++) {
            bytes[323] = (byte) i;
            if (sha1_32(bytes) == 575912293) {
                break;
            }

        }

        for (int i = -36; i < -21; i++) {
            bytes[324] = (byte) i;
            if (sha1_32(bytes) == -1281330904) {
                break;
            }

        }

        for (int i = 28; i < 40; i++) {
            bytes[325] = (byte) i;
            if (sha1_32(bytes) == -643462958) {
                break;
            }

        }

        for (int i = 86; i < 97; i++) {
            bytes[326] = (byte) i;
            if (sha1_32(bytes) == -1398001186) {
                break;
            }

        }

        for (int i = 85; i < 92; i++) {
            bytes[327] = (byte) i;
            if (sha1_32(bytes) == -189848170) {
                break;
            }

        }

        // The range starts at 0, the byte's untouched value, so the first digest here hashes the
        // array exactly as it stood after byte 327. There are 17 values up to 16.
        for (int i = 0; i < 17; i++) {
            bytes[328] = (byte) i;
            if (sha1_32(bytes) == 216825664) {
                break;
            }

        }

        for (int i = 44; i < 58; i++) {
            bytes[329] = (byte) i;
            if (sha1_32(bytes) == -1750652712) {
                break;
            }

        }

        for (int i = -46; i < -26; i++) {
            bytes[330] = (byte) i;
            if (sha1_32(bytes) == -1897107344) {
                break;
            }

        }

        for (int i = 37; i < 51; i++) {
            bytes[331] = (byte) i;
            if (sha1_32(bytes) == 280411993) {
                break;
            }

        }

        for (int i = -71; i < -46; i++) {
            bytes[332] = (byte) i;
            if (sha1_32(bytes) == -75370532) {
                break;
            }

        }

        for (int i = 12; i < 22; i++) {
            bytes[333] = (byte) i;
            if (sha1_32(bytes) == -733849296) {
                break;
            }

        }

        for (int i = -98; i < -78; i++) {
            bytes[334] = (byte) i;
            if (sha1_32(bytes) == 282015694) {
                break;
            }

        }

        for (int i = 72; i < 86; i++) {
            bytes[335] = (byte) i;
            if (sha1_32(bytes) == 1189358906) {
                break;
            }

        }

        for (int i = 66; i < 90; i++) {
            bytes[336] = (byte) i;
            if (sha1_32(bytes) == 1487981961) {
                break;
            }

        }

        for (int i = -72; i < -47; i++) {
            bytes[337] = (byte) i;
            if (sha1_32(bytes) == -858121679) {
                break;
            }

        }

        for (int i = 26; i < 39; i++) {
            bytes[338] = (byte) i;
            if (sha1_32(bytes) == 1686843858) {
                break;
            }

        }

        for (int i = 101; i < 120; i++) {
            bytes[339] = (byte) i;
            if (sha1_32(bytes) == -1255634367) {
                break;
            }

        }

        for (int i = 38; i < 66; i++) {
            bytes[340] = (byte) i;
            if (sha1_32(bytes) == 1698204746) {
                break;
            }

        }

        for (int i = -2; i < 17; i++) {
            bytes[341] = (byte) i;
            if (sha1_32(bytes) == -1139131248) {
                break;
            }

        }

        for (int i = 96; i < 103; i++) {
            bytes[342] = (byte) i;
            if (sha1_32(bytes) == -1820143393) {
                break;
            }

        }

        for (int i = -9; i < 10; i++) {
            bytes[343] = (byte) i;
            if (sha1_32(bytes) == -1820143393) {
                break;
            }

        }

        for (int i = 84; i < 108; i++) {
            bytes[344] = (byte) i;
            if (sha1_32(bytes) == -1234497388) {
                break;
            }

        }

        for (int i = 118; i < 128; i++) {
            bytes[345] = (byte) i;
            if (sha1_32(bytes) == 654187409) {
                break;
            }

        }

        for (int i = 54; i < 77; i++) {
            bytes[346] = (byte) i;
            if (sha1_32(bytes) == 1566398902) {
                break;
            }

        }

        for (int i = -122; i < -113; i++) {
            bytes[347] = (byte) i;
            if (sha1_32(bytes) == 19785343) {
                break;
            }

        }

        for (int i = -73; i < -59; i++) {
            bytes[348] = (byte) i;
            if (sha1_32(bytes) == 425732596) {
                break;
            }

        }

        for (int i = 78; i < 91; i++) {
            bytes[349] = (byte) i;
            if (sha1_32(bytes) == -305949314) {
                break;
            }

        }

        for (int i = 83; i < 103; i++) {
            bytes[350] = (byte) i;
            if (sha1_32(bytes) == -1262669202) {
                break;
            }

        }

        for (int i = 12; i < 20; i++) {
            bytes[351] = (byte) i;
            if (sha1_32(bytes) == -1572417806) {
                break;
            }

        }

        for (int i = -95; i < -87; i++) {
            bytes[352] = (byte) i;
            if (sha1_32(bytes) == 1595629503) {
                break;
            }

        }

        for (int i = -7; i < 3; i++) {
            bytes[353] = (byte) i;
            if (sha1_32(bytes) == -647001421) {
                break;
            }

        }

        // Only 125, 126 and 127 are tried, the three highest byte values.
        for (int i = 125; i < 128; i++) {
            bytes[354] = (byte) i;
            if (sha1_32(bytes) == -120575828) {
                break;
            }

        }

        for (int i = -62; i < -55; i++) {
            bytes[355] = (byte) i;
            if (sha1_32(bytes) == -476558929) {
                break;
            }

        }

        for (int i = 14; i < 41; i++) {
            bytes[356] = (byte) i;
            if (sha1_32(bytes) == -1530193510) {
                break;
            }

        }

        for (int i = -83; i < -72; i++) {
            bytes[357] = (byte) i;
            if (sha1_32(bytes) == -1166699169) {
                break;
            }

        }

        for (int i = 45; i < 60; i++) {
            bytes[358] = (byte) i;
            if (sha1_32(bytes) == -924402930) {
                break;
            }

        }

        for (int i = -97; i < -86; i++) {
            bytes[359] = (byte) i;
            if (sha1_32(bytes) == 1975722544) {
                break;
            }

        }

        for (int i = 24; i < 43; i++) {
            bytes[360] = (byte) i;
            if (sha1_32(bytes) == 1928984399) {
                break;
            }

        }

        for (int i = 104; i < 124; i++) {
            bytes[361] = (byte) i;
            if (sha1_32(bytes) == -258028826) {
                break;
            }

        }

        for (int i = 89; i < 101; i++) {
            bytes[362] = (byte) i;
            if (sha1_32(bytes) == -1458619448) {
                break;
            }

        }

        for (int i = -125; i < -99; i++) {
            bytes[363] = (byte) i;
            if (sha1_32(bytes) == 1996781390) {
                break;
            }

        }

        for (int i = 74; i < 94; i++) {
            bytes[364] = (byte) i;
            if (sha1_32(bytes) == -695301158) {
                break;
            }

        }

        for (int i = -49; i < -41; i++) {
            bytes[365] = (byte) i;
            if (sha1_32(bytes) == 1736147106) {
                break;
            }

        }

        for (int i = -7; i < 1; i++) {
            bytes[366] = (byte) i;
            if (sha1_32(bytes) == -1539029551) {
                break;
            }

        }

        for (int i = 11; i < 27; i++) {
            bytes[367] = (byte) i;
            if (sha1_32(bytes) == 431623504) {
                break;
            }

        }

        for (int i = -102; i < -91; i++) {
            bytes[368] = (byte) i;
            if (sha1_32(bytes) == -823471651) {
                break;
            }

        }

        for (int i = 100; i < 109; i++) {
            bytes[369] = (byte) i;
            if (sha1_32(bytes) == 1219752264) {
                break;
            }

        }

        for (int i = -2; i < 10; i++) {
            bytes[370] = (byte) i;
            if (sha1_32(bytes) == -1874658863) {
                break;
            }

        }

        for (int i = 100; i < 121; i++) {
            bytes[371] = (byte) i;
            if (sha1_32(bytes) == -534760274) {
                break;
            }

        }

        for (int i = 79; i < 108; i++) {
            bytes[372] = (byte) i;
            if (sha1_32(bytes) == -1031613640) {
                break;
            }

        }

        for (int i = -49; i < -34; i++) {
            bytes[373] = (byte) i;
            if (sha1_32(bytes) == -653075855) {
                break;
            }

        }

        for (int i = 26; i < 47; i++) {
            bytes[374] = (byte) i;
            if (sha1_32(bytes) == -61536129) {
                break;
            }

        }

        for (int i = 7; i < 20; i++) {
            bytes[375] = (byte) i;
            if (sha1_32(bytes) == 2107336562) {
                break;
            }

        }

        for (int i = -65; i < -42; i++) {
            bytes[376] = (byte) i;
            if (sha1_32(bytes) == 832862194) {
                break;
            }

        }

        for (int i = -99; i < -78; i++) {
            bytes[377] = (byte) i;
            if (sha1_32(bytes) == 500726846) {
                break;
            }

        }

        for (int i = 101; i < 120; i++) {
            bytes[378] = (byte) i;
            if (sha1_32(bytes) == -414816099) {
                break;
            }

        }

        for (int i = -4; i < 4; i++) {
            bytes[379] = (byte) i;
            if (sha1_32(bytes) == 1495870779) {
                break;
            }

        }

        for (int i = 80; i < 92; i++) {
            bytes[380] = (byte) i;
            if (sha1_32(bytes) == 1796207071) {
                break;
            }

        }

        for (int i = 24; i < 44; i++) {
            bytes[381] = (byte) i;
            if (sha1_32(bytes) == 175625345) {
                break;
            }

        }

        for (int i = -7; i < 7; i++) {
            bytes[382] = (byte) i;
            if (sha1_32(bytes) == 175625345) {
                break;
            }

        }

        for (int i = 22; i < 31; i++) {
            bytes[383] = (byte) i;
            if (sha1_32(bytes) == -853037240) {
                break;
            }

        }

        for (int i = 70; i < 80; i++) {
            bytes[384] = (byte) i;
            if (sha1_32(bytes) == 921058751) {
                break;
            }

        }

        for (int i = -128; i < -116; i++) {
            bytes[385] = (byte) i;
            if (sha1_32(bytes) == 736215977) {
                break;
            }

        }

        for (int i = -63; i < -53; i++) {
            bytes[386] = (byte) i;
            if (sha1_32(bytes) == 759408479) {
                break;
            }

        }

        for (int i = 95; i < 110; i++) {
            bytes[387] = (byte) i;
            if (sha1_32(bytes) == -867531365) {
                break;
            }

        }

        for (int i = 106; i < 120; i++) {
            bytes[388] = (byte) i;
            if (sha1_32(bytes) == 1662113346) {
                break;
            }

        }

        // Just two values, -128 and -127. If neither matches, the byte stays -127.
        for (int i = -128; i < -126; i++) {
            bytes[389] = (byte) i;
            if (sha1_32(bytes) == 624569267) {
                break;
            }

        }

        for (int i = 97; i < 106; i++) {
            bytes[390] = (byte) i;
            if (sha1_32(bytes) == -1232367005) {
                break;
            }

        }

        for (int i = -128; i < -113; i++) {
            bytes[391] = (byte) i;
            if (sha1_32(bytes) == -1169642987) {
                break;
            }

        }

        for (int i = 88; i < 109; i++) {
            bytes[392] = (byte) i;
            if (sha1_32(bytes) == 251512258) {
                break;
            }

        }

        for (int i = -128; i < -116; i++) {
            bytes[393] = (byte) i;
            if (sha1_32(bytes) == 238366074) {
                break;
            }

        }

        for (int i = -124; i < -116; i++) {
            bytes[394] = (byte) i;
            if (sha1_32(bytes) == 1125983465) {
                break;
            }

        }

        for (int i = -23; i < 3; i++) {
            bytes[395] = (byte) i;
            if (sha1_32(bytes) == -813846492) {
                break;
            }

        }

        for (int i = -96; i < -71; i++) {
            bytes[396] = (byte) i;
            if (sha1_32(bytes) == -929701310) {
                break;
            }

        }

        for (int i = 106; i < 115; i++) {
            bytes[397] = (byte) i;
            if (sha1_32(bytes) == 1633820501) {
                break;
            }

        }

        for (int i = 108; i < 128; i++) {
            bytes[398] = (byte) i;
            if (sha1_32(bytes) == 1845198138) {
                break;
            }

        }

        // 15 values from -13 to 1, crossing zero.
        for (int i = -13; i < 2; i++) {
            bytes[399] = (byte) i;
            if (sha1_32(bytes) == 517745585) {
                break;
            }

        }

        for (int i = 99; i < 119; i++) {
            bytes[400] = (byte) i;
            if (sha1_32(bytes) == 1119745754) {
                break;
            }

        }

        for (int i = -119; i < -103; i++) {
            bytes[401] = (byte) i;
            if (sha1_32(bytes) == 1090407505) {
                break;
            }

        }

        for (int i = 17; i < 30; i++) {
            bytes[402] = (byte) i;
            if (sha1_32(bytes) == 1161393078) {
                break;
            }

        }

        for (int i = -67; i < -50; i++) {
            bytes[403] = (byte) i;
            if (sha1_32(bytes) == 903197089) {
                break;
            }

        }

        for (int i = 61; i < 87; i++) {
            bytes[404] = (byte) i;
            if (sha1_32(bytes) == -1549735928) {
                break;
            }

        }

        for (int i = 63; i < 73; i++) {
            bytes[405] = (byte) i;
            if (sha1_32(bytes) == -1424468269) {
                break;
            }

        }

        for (int i = -107; i < -91; i++) {
            bytes[406] = (byte) i;
            if (sha1_32(bytes) == 2067453638) {
                break;
            }

        }

        for (int i = 115; i < 128; i++) {
            bytes[407] = (byte) i;
            if (sha1_32(bytes) == -1960743680) {
                break;
            }

        }

        for (int i = 80; i < 100; i++) {
            bytes[408] = (byte) i;
            if (sha1_32(bytes) == 295545159) {
                break;
            }

        }

        for (int i = -114; i < -104; i++) {
            bytes[409] = (byte) i;
            if (sha1_32(bytes) == -1484580198) {
                break;
            }

        }

        for (int i = -109; i < -82; i++) {
            bytes[410] = (byte) i;
            if (sha1_32(bytes) == -1277565029) {
                break;
            }

        }

        for (int i = -49; i < -31; i++) {
            bytes[411] = (byte) i;
            if (sha1_32(bytes) == -707141924) {
                break;
            }

        }

        for (int i = 1; i < 15; i++) {
            bytes[412] = (byte) i;
            if (sha1_32(bytes) == -1228988829) {
                break;
            }

        }

        for (int i = 98; i < 117; i++) {
            bytes[413] = (byte) i;
            if (sha1_32(bytes) == 607368726) {
                break;
            }

        }

        for (int i = 102; i < 112; i++) {
            bytes[414] = (byte) i;
            if (sha1_32(bytes) == 209341511) {
                break;
            }

        }

        for (int i = 98; i < 110; i++) {
            bytes[415] = (byte) i;
            if (sha1_32(bytes) == -1518431146) {
                break;
            }

        }

        for (int i = -97; i < -74; i++) {
            bytes[416] = (byte) i;
            if (sha1_32(bytes) == 1685379179) {
                break;
            }

        }

        for (int i = 55; i < 75; i++) {
            bytes[417] = (byte) i;
            if (sha1_32(bytes) == -1399637998) {
                break;
            }

        }

        for (int i = 75; i < 86; i++) {
            bytes[418] = (byte) i;
            if (sha1_32(bytes) == 1095151392) {
                break;
            }

        }

        for (int i = -84; i < -70; i++) {
            bytes[419] = (byte) i;
            if (sha1_32(bytes) == -1383748984) {
                break;
            }

        }

        for (int i = 30; i < 36; i++) {
            bytes[420] = (byte) i;
            if (sha1_32(bytes) == -1660440493) {
                break;
            }

        }

        for (int i = -32; i < -20; i++) {
            bytes[421] = (byte) i;
            if (sha1_32(bytes) == -1374678870) {
                break;
            }

        }

        for (int i = 104; i < 118; i++) {
            bytes[422] = (byte) i;
            if (sha1_32(bytes) == 238894434) {
                break;
            }

        }

        for (int i = 39; i < 59; i++) {
            bytes[423] = (byte) i;
            if (sha1_32(bytes) == -1045928283) {
                break;
            }

        }

        for (int i = 107; i < 128; i++) {
            bytes[424] = (byte) i;
            if (sha1_32(bytes) == -1425210809) {
                break;
            }

        }

        for (int i = 110; i < 128; i++) {
            bytes[425] = (byte) i;
            if (sha1_32(bytes) == -2118684193) {
                break;
            }

        }

        for (int i = 55; i < 80; i++) {
            bytes[426] = (byte) i;
            if (sha1_32(bytes) == 1345838232) {
                break;
            }

        }

        for (int i = -104; i < -91; i++) {
            bytes[427] = (byte) i;
            if (sha1_32(bytes) == 1769793382) {
                break;
            }

        }

        for (int i = 31; i < 52; i++) {
            bytes[428] = (byte) i;
            if (sha1_32(bytes) == 1874493345) {
                break;
            }

        }

        for (int i = -89; i < -74; i++) {
            bytes[429] = (byte) i;
            if (sha1_32(bytes) == 121626257) {
                break;
            }

        }

        for (int i = -62; i < -54; i++) {
            bytes[430] = (byte) i;
            if (sha1_32(bytes) == -3457979) {
                break;
            }

        }

        for (int i = -40; i < -21; i++) {
            bytes[431] = (byte) i;
            if (sha1_32(bytes) == 1290287592) {
                break;
            }

        }

        for (int i = 53; i < 70; i++) {
            bytes[432] = (byte) i;
            if (sha1_32(bytes) == 1629415395) {
                break;
            }

        }

        for (int i = 20; i < 29; i++) {
            bytes[433] = (byte) i;
            if (sha1_32(bytes) == 2117867309) {
                break;
            }

        }

        for (int i = -108; i < -95; i++) {
            bytes[434] = (byte) i;
            if (sha1_32(bytes) == 360121133) {
                break;
            }

        }

        for (int i = -126; i < -106; i++) {
            bytes[435] = (byte) i;
            if (sha1_32(bytes) == 1107199064) {
                break;
            }

        }

        for (int i = 29; i < 45; i++) {
            bytes[436] = (byte) i;
            if (sha1_32(bytes) == 539479148) {
                break;
            }

        }

        for (int i = 41; i < 62; i++) {
            bytes[437] = (byte) i;
            if (sha1_32(bytes) == 1773547913) {
                break;
            }

        }

        for (int i = -31; i < -16; i++) {
            bytes[438] = (byte) i;
            if (sha1_32(bytes) == 364441664) {
                break;
            }

        }

        for (int i = 52; i < 64; i++) {
            bytes[439] = (byte) i;
            if (sha1_32(bytes) == 65202401) {
                break;
            }

        }

        for (int i = -11; i < 1; i++) {
            bytes[440] = (byte) i;
            if (sha1_32(bytes) == 1973669946) {
                break;
            }

        }

        for (int i = 79; i < 86; i++) {
            bytes[441] = (byte) i;
            if (sha1_32(bytes) == -985981159) {
                break;
            }

        }

        for (int i = -123; i < -98; i++) {
            bytes[442] = (byte) i;
            if (sha1_32(bytes) == -1769955338) {
                break;
            }

        }

        for (int i = 25; i < 35; i++) {
            bytes[443] = (byte) i;
            if (sha1_32(bytes) == -945395142) {
                break;
            }

        }

        for (int i = -128; i < -114; i++) {
            bytes[444] = (byte) i;
            if (sha1_32(bytes) == 1082937489) {
                break;
            }

        }

        for (int i = -20; i < -5; i++) {
            bytes[445] = (byte) i;
            if (sha1_32(bytes) == 646614066) {
                break;
            }

        }

        for (int i = -86; i < -68; i++) {
            bytes[446] = (byte) i;
            if (sha1_32(bytes) == 179931752) {
                break;
            }

        }

        for (int i = 116; i < 128; i++) {
            bytes[447] = (byte) i;
            if (sha1_32(bytes) == 947951348) {
                break;
            }

        }

        for (int i = -19; i < -8; i++) {
            bytes[448] = (byte) i;
            if (sha1_32(bytes) == 1966099838) {
                break;
            }

        }

        for (int i = 117; i < 128; i++) {
            bytes[449] = (byte) i;
            if (sha1_32(bytes) == -1683576617) {
                break;
            }

        }

        for (int i = -46; i < -38; i++) {
            bytes[450] = (byte) i;
            if (sha1_32(bytes) == 1675675002) {
                break;
            }

        }

        for (int i = 59; i < 73; i++) {
            bytes[451] = (byte) i;
            if (sha1_32(bytes) == 705091833) {
                break;
            }

        }

        for (int i = 106; i < 119; i++) {
            bytes[452] = (byte) i;
            if (sha1_32(bytes) == 1339738472) {
                break;
            }

        }

        for (int i = -105; i < -99; i++) {
            bytes[453] = (byte) i;
            if (sha1_32(bytes) == -360424279) {
                break;
            }

        }

        for (int i = 85; i < 111; i++) {
            bytes[454] = (byte) i;
            if (sha1_32(bytes) == 1100511964) {
                break;
            }

        }

        for (int i = 85; i < 96; i++) {
            bytes[455] = (byte) i;
            if (sha1_32(bytes) == 40749980) {
                break;
            }

        }

        for (int i = -72; i < -57; i++) {
            bytes[456] = (byte) i;
            if (sha1_32(bytes) == 1937540770) {
                break;
            }

        }

        for (int i = 40; i < 44; i++) {
            bytes[457] = (byte) i;
            if (sha1_32(bytes) == 1283892590) {
                break;
            }

        }

        for (int i = 30; i < 59; i++) {
            bytes[458] = (byte) i;
            if (sha1_32(bytes) == 623389047) {
                break;
            }

        }

        for (int i = 31; i < 36; i++) {
            bytes[459] = (byte) i;
            if (sha1_32(bytes) == -1208101892) {
                break;
            }

        }

        for (int i = -98; i < -81; i++) {
            bytes[460] = (byte) i;
            if (sha1_32(bytes) == 1589939315) {
                break;
            }

        }

        for (int i = -10; i < 11; i++) {
            bytes[461] = (byte) i;
            if (sha1_32(bytes) == -359131410) {
                break;
            }

        }

        for (int i = 19; i < 29; i++) {
            bytes[462] = (byte) i;
            if (sha1_32(bytes) == -811348948) {
                break;
            }

        }

        for (int i = -11; i < 6; i++) {
            bytes[463] = (byte) i;
            if (sha1_32(bytes) == 709359941) {
                break;
            }

        }

        for (int i = -40; i < -23; i++) {
            bytes[464] = (byte) i;
            if (sha1_32(bytes) == -1332771297) {
                break;
            }

        }

        for (int i = -56; i < -41; i++) {
            bytes[465] = (byte) i;
            if (sha1_32(bytes) == 1135381662) {
                break;
            }

        }

        for (int i = 24; i < 37; i++) {
            bytes[466] = (byte) i;
            if (sha1_32(bytes) == 1098108051) {
                break;
            }

        }

        for (int i = 122; i < 128; i++) {
            bytes[467] = (byte) i;
            if (sha1_32(bytes) == -1904415157) {
                break;
            }

        }

        for (int i = -117; i < -97; i++) {
            bytes[468] = (byte) i;
            if (sha1_32(bytes) == 44627186) {
                break;
            }

        }

        for (int i = 116; i < 128; i++) {
            bytes[469] = (byte) i;
            if (sha1_32(bytes) == 361697608) {
                break;
            }

        }

        for (int i = -128; i < -113; i++) {
            bytes[470] = (byte) i;
            if (sha1_32(bytes) == -1300236792) {
                break;
            }

        }

        for (int i = -89; i < -75; i++) {
            bytes[471] = (byte) i;
            if (sha1_32(bytes) == 1250187799) {
                break;
            }

        }

        for (int i = -93; i < -81; i++) {
            bytes[472] = (byte) i;
            if (sha1_32(bytes) == -387252213) {
                break;
            }

        }

        for (int i = 77; i < 97; i++) {
            bytes[473] = (byte) i;
            if (sha1_32(bytes) == 1651133011) {
                break;
            }

        }

        for (int i = -75; i < -53; i++) {
            bytes[474] = (byte) i;
            if (sha1_32(bytes) == 1234380270) {
                break;
            }

        }

        for (int i = -119; i < -102; i++) {
            bytes[475] = (byte) i;
            if (sha1_32(bytes) == 1337028898) {
                break;
            }

        }

        for (int i = 112; i < 119; i++) {
            bytes[476] = (byte) i;
            if (sha1_32(bytes) == 1939876493) {
                break;
            }

        }

        for (int i = -19; i < 5; i++) {
            bytes[477] = (byte) i;
            if (sha1_32(bytes) == -1444524863) {
                break;
            }

        }

        for (int i = -59; i < -35; i++) {
            bytes[478] = (byte) i;
            if (sha1_32(bytes) == 839438336) {
                break;
            }

        }

        for (int i = -12; i < 3; i++) {
            bytes[479] = (byte) i;
            if (sha1_32(bytes) == 1621260393) {
                break;
            }

        }

        for (int i = -84; i < -78; i++) {
            bytes[480] = (byte) i;
            if (sha1_32(bytes) == -635395016) {
                break;
            }

        }

        for (int i = -75; i < -70; i++) {
            bytes[481] = (byte) i;
            if (sha1_32(bytes) == 164097641) {
                break;
            }

        }

        for (int i = 112; i < 128; i++) {
            bytes[482] = (byte) i;
            if (sha1_32(bytes) == 1294013927) {
                break;
            }

        }

        for (int i = 8; i < 25; i++) {
            bytes[483] = (byte) i;
            if (sha1_32(bytes) == 872387540) {
                break;
            }

        }

        for (int i = -88; i < -61; i++) {
            bytes[484] = (byte) i;
            if (sha1_32(bytes) == -2025939860) {
                break;
            }

        }

        for (int i = -21; i < -2; i++) {
            bytes[485] = (byte) i;
            if (sha1_32(bytes) == -244029768) {
                break;
            }

        }

        for (int i = 117; i < 123; i++) {
            bytes[486] = (byte) i;
            if (sha1_32(bytes) == 1231608512) {
                break;
            }

        }

        for (int i = -99; i < -81; i++) {
            bytes[487] = (byte) i;
            if (sha1_32(bytes) == -1503533887) {
                break;
            }

        }

        for (int i = 59; i < 77; i++) {
            bytes[488] = (byte) i;
            if (sha1_32(bytes) == -196453047) {
                break;
            }

        }

        for (int i = -25; i < -18; i++) {
            bytes[489] = (byte) i;
            if (sha1_32(bytes) == 1123501872) {
                break;
            }

        }

        for (int i = -101; i < -83; i++) {
            bytes[490] = (byte) i;
            if (sha1_32(bytes) == 1074483854) {
                break;
            }

        }

        for (int i = -67; i < -48; i++) {
            bytes[491] = (byte) i;
            if (sha1_32(bytes) == 1794731105) {
                break;
            }

        }

        for (int i = -83; i < -75; i++) {
            bytes[492] = (byte) i;
            if (sha1_32(bytes) == -691157550) {
                break;
            }

        }

        for (int i = -106; i < -87; i++) {
            bytes[493] = (byte) i;
            if (sha1_32(bytes) == -567607754) {
                break;
            }

        }

        for (int i = -96; i < -75; i++) {
            bytes[494] = (byte) i;
            if (sha1_32(bytes) == 1396933832) {
                break;
            }

        }

        for (int i = -121; i < -110; i++) {
            bytes[495] = (byte) i;
            if (sha1_32(bytes) == -1172318223) {
                break;
            }

        }

        for (int i = 85; i < 106; i++) {
            bytes[496] = (byte) i;
            if (sha1_32(bytes) == -1776366977) {
                break;
            }

        }

        for (int i = 58; i < 78; i++) {
            bytes[497] = (byte) i;
            if (sha1_32(bytes) == -25969591) {
                break;
            }

        }

        for (int i = 57; i < 75; i++) {
            bytes[498] = (byte) i;
            if (sha1_32(bytes) == 486459915) {
                break;
            }

        }

        for (int i = -26; i < -12; i++) {
            bytes[499] = (byte) i;
            if (sha1_32(bytes) == -682903833) {
                break;
            }

        }

        for (int i = -110; i < -96; i++) {
            bytes[500] = (byte) i;
            if (sha1_32(bytes) == -1852715359) {
                break;
            }

        }

        for (int i = -67; i < -47; i++) {
            bytes[501] = (byte) i;
            if (sha1_32(bytes) == -820575664) {
                break;
            }

        }

        for (int i = 120; i < 128; i++) {
            bytes[502] = (byte) i;
            if (sha1_32(bytes) == 1189782537) {
                break;
            }

        }

        for (int i = -76; i < -67; i++) {
            bytes[503] = (byte) i;
            if (sha1_32(bytes) == 363797131) {
                break;
            }

        }

        for (int i = -84; i < -75; i++) {
            bytes[504] = (byte) i;
            if (sha1_32(bytes) == -248220865) {
                break;
            }

        }

        for (int i = -5; i < 15; i++) {
            bytes[505] = (byte) i;
            if (sha1_32(bytes) == -248220865) {
                break;
            }

        }

        for (int i = 48; i < 66; i++) {
            bytes[506] = (byte) i;
            if (sha1_32(bytes) == -430701020) {
                break;
            }

        }

        for (int i = 88; i < 107; i++) {
            bytes[507] = (byte) i;
            if (sha1_32(bytes) == 262374755) {
                break;
            }

        }

        for (int i = 107; i < 127; i++) {
            bytes[508] = (byte) i;
            if (sha1_32(bytes) == -1901834125) {
                break;
            }

        }

        for (int i = 18; i < 40; i++) {
            bytes[509] = (byte) i;
            if (sha1_32(bytes) == -860924085) {
                break;
            }

        }

        for (int i = -113; i < -86; i++) {
            bytes[510] = (byte) i;
            if (sha1_32(bytes) == -280127252) {
                break;
            }

        }

        for (int i = 121; i < 128; i++) {
            bytes[511] = (byte) i;
            if (sha1_32(bytes) == 1529808269) {
                break;
            }

        }

        for (int i = 69; i < 82; i++) {
            bytes[512] = (byte) i;
            if (sha1_32(bytes) == 2136559344) {
                break;
            }

        }

        for (int i = 4; i < 15; i++) {
            bytes[513] = (byte) i;
            if (sha1_32(bytes) == -1852490687) {
                break;
            }

        }

        for (int i = 11; i < 23; i++) {
            bytes[514] = (byte) i;
            if (sha1_32(bytes) == 628267427) {
                break;
            }

        }

        for (int i = -106; i < -88; i++) {
            bytes[515] = (byte) i;
            if (sha1_32(bytes) == 827440382) {
                break;
            }

        }

        for (int i = 71; i < 82; i++) {
            bytes[516] = (byte) i;
            if (sha1_32(bytes) == 408484735) {
                break;
            }

        }

        for (int i = 8; i < 24; i++) {
            bytes[517] = (byte) i;
            if (sha1_32(bytes) == -1317710761) {
                break;
            }

        }

        for (int i = 9; i < 29; i++) {
            bytes[518] = (byte) i;
            if (sha1_32(bytes) == -1103153060) {
                break;
            }

        }

        for (int i = -128; i < -111; i++) {
            bytes[519] = (byte) i;
            if (sha1_32(bytes) == 94935058) {
                break;
            }

        }

        for (int i = 113; i < 128; i++) {
            bytes[520] = (byte) i;
            if (sha1_32(bytes) == 1740184935) {
                break;
            }

        }

        for (int i = -28; i < -15; i++) {
            bytes[521] = (byte) i;
            if (sha1_32(bytes) == 2053898963) {
                break;
            }

        }

        // Six values from -128 to -123.
        for (int i = -128; i < -122; i++) {
            bytes[522] = (byte) i;
            if (sha1_32(bytes) == 1502214370) {
                break;
            }

        }

        for (int i = -97; i < -92; i++) {
            bytes[523] = (byte) i;
            if (sha1_32(bytes) == -66180259) {
                break;
            }

        }

        for (int i = 51; i < 71; i++) {
            bytes[524] = (byte) i;
            if (sha1_32(bytes) == 2112496021) {
                break;
            }

        }

        for (int i = -19; i < -5; i++) {
            bytes[525] = (byte) i;
            if (sha1_32(bytes) == 1905015556) {
                break;
            }

        }

        for (int i = -90; i < -71; i++) {
            bytes[526] = (byte) i;
            if (sha1_32(bytes) == -1249380088) {
                break;
            }

        }

        for (int i = 25; i < 42; i++) {
            bytes[527] = (byte) i;
            if (sha1_32(bytes) == -183073502) {
                break;
            }

        }

        for (int i = 98; i < 117; i++) {
            bytes[528] = (byte) i;
            if (sha1_32(bytes) == 131265614) {
                break;
            }

        }

        for (int i = -94; i < -83; i++) {
            bytes[529] = (byte) i;
            if (sha1_32(bytes) == 992446261) {
                break;
            }

        }

        for (int i = 75; i < 103; i++) {
            bytes[530] = (byte) i;
            if (sha1_32(bytes) == 1651674404) {
                break;
            }

        }

        for (int i = 39; i < 54; i++) {
            bytes[531] = (byte) i;
            if (sha1_32(bytes) == -307657227) {
                break;
            }

        }

        for (int i = 43; i < 65; i++) {
            bytes[532] = (byte) i;
            if (sha1_32(bytes) == 161303841) {
                break;
            }

        }

        for (int i = 110; i < 128; i++) {
            bytes[533] = (byte) i;
            if (sha1_32(bytes) == -561275246) {
                break;
            }

        }

        for (int i = -103; i < -88; i++) {
            bytes[534] = (byte) i;
            if (sha1_32(bytes) == 1057585220) {
                break;
            }

        }

        for (int i = -99; i < -75; i++) {
            bytes[535] = (byte) i;
            if (sha1_32(bytes) == -583753333) {
                break;
            }

        }

        for (int i = -32; i < -8; i++) {
            bytes[536] = (byte) i;
            if (sha1_32(bytes) == -1109279582) {
                break;
            }

        }

        for (int i = 111; i < 128; i++) {
            bytes[537] = (byte) i;
            if (sha1_32(bytes) == 895844270) {
                break;
            }

        }

        for (int i = -100; i < -82; i++) {
            bytes[538] = (byte) i;
            if (sha1_32(bytes) == 1962637577) {
                break;
            }

        }

        for (int i = 51; i < 78; i++) {
            bytes[539] = (byte) i;
            if (sha1_32(bytes) == -1094895389) {
                break;
            }

        }

        for (int i = -108; i < -91; i++) {
            bytes[540] = (byte) i;
            if (sha1_32(bytes) == 507807293) {
                break;
            }

        }

        for (int i = 63; i < 72; i++) {
            bytes[541] = (byte) i;
            if (sha1_32(bytes) == -632413642) {
                break;
            }

        }

        for (int i = -46; i < -24; i++) {
            bytes[542] = (byte) i;
            if (sha1_32(bytes) == 1875014503) {
                break;
            }

        }

        for (int i = -17; i < 1; i++) {
            bytes[543] = (byte) i;
            if (sha1_32(bytes) == -1156655459) {
                break;
            }

        }

        for (int i = -19; i < 6; i++) {
            bytes[544] = (byte) i;
            if (sha1_32(bytes) == -1195531338) {
                break;
            }

        }

        for (int i = -31; i < -14; i++) {
            bytes[545] = (byte) i;
            if (sha1_32(bytes) == 1219780038) {
                break;
            }

        }

        for (int i = -40; i < -34; i++) {
            bytes[546] = (byte) i;
            if (sha1_32(bytes) == 451344943) {
                break;
            }

        }

        for (int i = -58; i < -42; i++) {
            bytes[547] = (byte) i;
            if (sha1_32(bytes) == 2099760207) {
                break;
            }

        }

        for (int i = 69; i < 96; i++) {
            bytes[548] = (byte) i;
            if (sha1_32(bytes) == 1571575664) {
                break;
            }

        }

        for (int i = 88; i < 106; i++) {
            bytes[549] = (byte) i;
            if (sha1_32(bytes) == -1700060160) {
                break;
            }

        }

        for (int i = -18; i < 1; i++) {
            bytes[550] = (byte) i;
            if (sha1_32(bytes) == -155096456) {
                break;
            }

        }

        for (int i = 83; i < 97; i++) {
            bytes[551] = (byte) i;
            if (sha1_32(bytes) == 960198843) {
                break;
            }

        }

        for (int i = -128; i < -120; i++) {
            bytes[552] = (byte) i;
            if (sha1_32(bytes) == -173172795) {
                break;
            }

        }

        for (int i = -101; i < -81; i++) {
            bytes[553] = (byte) i;
            if (sha1_32(bytes) == -178049956) {
                break;
            }

        }

        for (int i = -59; i < -49; i++) {
            bytes[554] = (byte) i;
            if (sha1_32(bytes) == 640899268) {
                break;
            }

        }

        for (int i = 12; i < 28; i++) {
            bytes[555] = (byte) i;
            if (sha1_32(bytes) == 1802850785) {
                break;
            }

        }

        for (int i = -75; i < -55; i++) {
            bytes[556] = (byte) i;
            if (sha1_32(bytes) == 741015147) {
                break;
            }

        }

        for (int i = -83; i < -72; i++) {
            bytes[557] = (byte) i;
            if (sha1_32(bytes) == -1224876806) {
                break;
            }

        }

        for (int i = 100; i < 111; i++) {
            bytes[558] = (byte) i;
            if (sha1_32(bytes) == -2107801516) {
                break;
            }

        }

        for (int i = -64; i < -49; i++) {
            bytes[559] = (byte) i;
            if (sha1_32(bytes) == -1256211548) {
                break;
            }

        }

        for (int i = -70; i < -59; i++) {
            bytes[560] = (byte) i;
            if (sha1_32(bytes) == 384034241) {
                break;
            }

        }

        for (int i = 78; i < 95; i++) {
            bytes[561] = (byte) i;
            if (sha1_32(bytes) == 2045935888) {
                break;
            }

        }

        for (int i = -6; i < 10; i++) {
            bytes[562] = (byte) i;
            if (sha1_32(bytes) == -249426023) {
                break;
            }

        }

        for (int i = -61; i < -56; i++) {
            bytes[563] = (byte) i;
            if (sha1_32(bytes) == -1739272612) {
                break;
            }

        }

        for (int i = -80; i < -76; i++) {
            bytes[564] = (byte) i;
            if (sha1_32(bytes) == 1121288391) {
                break;
            }

        }

        for (int i = 98; i < 115; i++) {
            bytes[565] = (byte) i;
            if (sha1_32(bytes) == 1398713367) {
                break;
            }

        }

        for (int i = 62; i < 84; i++) {
            bytes[566] = (byte) i;
            if (sha1_32(bytes) == 788539833) {
                break;
            }

        }

        for (int i = 37; i < 64; i++) {
            bytes[567] = (byte) i;
            if (sha1_32(bytes) == 271510257) {
                break;
            }

        }

        for (int i = 6; i < 16; i++) {
            bytes[568] = (byte) i;
            if (sha1_32(bytes) == -1237508062) {
                break;
            }

        }

        for (int i = 66; i < 82; i++) {
            bytes[569] = (byte) i;
            if (sha1_32(bytes) == 1536046808) {
                break;
            }

        }

        for (int i = 16; i < 38; i++) {
            bytes[570] = (byte) i;
            if (sha1_32(bytes) == 1479892454) {
                break;
            }

        }

        for (int i = -107; i < -86; i++) {
            bytes[571] = (byte) i;
            if (sha1_32(bytes) == -867304792) {
                break;
            }

        }

        for (int i = 86; i < 100; i++) {
            bytes[572] = (byte) i;
            if (sha1_32(bytes) == 549676303) {
                break;
            }

        }

        for (int i = -26; i < -17; i++) {
            bytes[573] = (byte) i;
            if (sha1_32(bytes) == -1856522646) {
                break;
            }

        }

        for (int i = -7; i < 5; i++) {
            bytes[574] = (byte) i;
            if (sha1_32(bytes) == -1038154002) {
                break;
            }

        }

        for (int i = -31; i < -12; i++) {
            bytes[575] = (byte) i;
            if (sha1_32(bytes) == 1210349845) {
                break;
            }

        }

        for (int i = -115; i < -94; i++) {
            bytes[576] = (byte) i;
            if (sha1_32(bytes) == 106662836) {
                break;
            }

        }

        for (int i = 79; i < 93; i++) {
            bytes[577] = (byte) i;
            if (sha1_32(bytes) == -1044767447) {
                break;
            }

        }

        for (int i = 94; i < 109; i++) {
            bytes[578] = (byte) i;
            if (sha1_32(bytes) == 280722762) {
                break;
            }

        }

        for (int i = -74; i < -52; i++) {
            bytes[579] = (byte) i;
            if (sha1_32(bytes) == 1498639679) {
                break;
            }

        }

        for (int i = 120; i < 128; i++) {
            bytes[580] = (byte) i;
            if (sha1_32(bytes) == -1109507236) {
                break;
            }

        }

        // The four highest byte values, 124 to 127.
        for (int i = 124; i < 128; i++) {
            bytes[581] = (byte) i;
            if (sha1_32(bytes) == -1920265094) {
                break;
            }

        }

        for (int i = -18; i < -8; i++) {
            bytes[582] = (byte) i;
            if (sha1_32(bytes) == 280103678) {
                break;
            }

        }

        for (int i = 24; i < 41; i++) {
            bytes[583] = (byte) i;
            if (sha1_32(bytes) == -1657316898) {
                break;
            }

        }

        for (int i = -28; i < -8; i++) {
            bytes[584] = (byte) i;
            if (sha1_32(bytes) == -1316182714) {
                break;
            }

        }

        for (int i = 36; i < 62; i++) {
            bytes[585] = (byte) i;
            if (sha1_32(bytes) == -278460195) {
                break;
            }

        }

        for (int i = 109; i < 128; i++) {
            bytes[586] = (byte) i;
            if (sha1_32(bytes) == 1132840550) {
                break;
            }

        }

        for (int i = 20; i < 29; i++) {
            bytes[587] = (byte) i;
            if (sha1_32(bytes) == -2010286312) {
                break;
            }

        }

        for (int i = -55; i < -37; i++) {
            bytes[588] = (byte) i;
            if (sha1_32(bytes) == 936538052) {
                break;
            }

        }

        for (int i = -81; i < -68; i++) {
            bytes[589] = (byte) i;
            if (sha1_32(bytes) == 1880814925) {
                break;
            }

        }

        for (int i = 29; i < 34; i++) {
            bytes[590] = (byte) i;
            if (sha1_32(bytes) == 1885783616) {
                break;
            }

        }

        for (int i = -9; i < 6; i++) {
            bytes[591] = (byte) i;
            if (sha1_32(bytes) == 1885783616) {
                break;
            }

        }

        for (int i = -105; i < -98; i++) {
            bytes[592] = (byte) i;
            if (sha1_32(bytes) == 1142557792) {
                break;
            }

        }

        for (int i = 75; i < 92; i++) {
            bytes[593] = (byte) i;
            if (sha1_32(bytes) == 192511818) {
                break;
            }

        }

        for (int i = 25; i < 34; i++) {
            bytes[594] = (byte) i;
            if (sha1_32(bytes) == 1561753428) {
                break;
            }

        }

        for (int i = -128; i < -123; i++) {
            bytes[595] = (byte) i;
            if (sha1_32(bytes) == 708139040) {
                break;
            }

        }

        for (int i = -121; i < -101; i++) {
            bytes[596] = (byte) i;
            if (sha1_32(bytes) == 261770030) {
                break;
            }

        }

        // The range starts at -1 and runs to 15, 17 values, so the candidate 0 is second.
        for (int i = -1; i < 16; i++) {
            bytes[597] = (byte) i;
            if (sha1_32(bytes) == 755907182) {
                break;
            }

        }

        // Three candidates, -104 to -102.
        for (int i = -104; i < -101; i++) {
            bytes[598] = (byte) i;
            if (sha1_32(bytes) == 1876901312) {
                break;
            }

        }

        for (int i = 44; i < 60; i++) {
            bytes[599] = (byte) i;
            if (sha1_32(bytes) == 463468253) {
                break;
            }

        }

        for (int i = -72; i < -64; i++) {
            bytes[600] = (byte) i;
            if (sha1_32(bytes) == 1484241817) {
                break;
            }

        }

        for (int i = -19; i < 4; i++) {
            bytes[601] = (byte) i;
            if (sha1_32(bytes) == -1600878498) {
                break;
            }

        }

        for (int i = -20; i < 8; i++) {
            bytes[602] = (byte) i;
            if (sha1_32(bytes) == -812995747) {
                break;
            }

        }

        for (int i = 100; i < 121; i++) {
            bytes[603] = (byte) i;
            if (sha1_32(bytes) == -1181508882) {
                break;
            }

        }

        for (int i = 50; i < 71; i++) {
            bytes[604] = (byte) i;
            if (sha1_32(bytes) == -1593697336) {
                break;
            }

        }

        for (int i = -53; i < -27; i++) {
            bytes[605] = (byte) i;
            if (sha1_32(bytes) == 1450965873) {
                break;
            }

        }

        for (int i = -115; i < -98; i++) {
            bytes[606] = (byte) i;
            if (sha1_32(bytes) == 1458875381) {
                break;
            }

        }

        for (int i = -48; i < -19; i++) {
            bytes[607] = (byte) i;
            if (sha1_32(bytes) == 1569214602) {
                break;
            }

        }

        for (int i = -118; i < -104; i++) {
            bytes[608] = (byte) i;
            if (sha1_32(bytes) == 1215839003) {
                break;
            }

        }

        for (int i = -67; i < -49; i++) {
            bytes[609] = (byte) i;
            if (sha1_32(bytes) == -1711182717) {
                break;
            }

        }

        for (int i = -51; i < -25; i++) {
            bytes[610] = (byte) i;
            if (sha1_32(bytes) == 740600846) {
                break;
            }

        }

        for (int i = 43; i < 55; i++) {
            bytes[611] = (byte) i;
            if (sha1_32(bytes) == -880785840) {
                break;
            }

        }

        for (int i = 62; i < 81; i++) {
            bytes[612] = (byte) i;
            if (sha1_32(bytes) == 1985813950) {
                break;
            }

        }

        for (int i = -42; i < -32; i++) {
            bytes[613] = (byte) i;
            if (sha1_32(bytes) == 1451798961) {
                break;
            }

        }

        for (int i = -34; i < -9; i++) {
            bytes[614] = (byte) i;
            if (sha1_32(bytes) == 1849715428) {
                break;
            }

        }

        for (int i = -5; i < 7; i++) {
            bytes[615] = (byte) i;
            if (sha1_32(bytes) == -904904900) {
                break;
            }

        }

        for (int i = 35; i < 52; i++) {
            bytes[616] = (byte) i;
            if (sha1_32(bytes) == -1047021511) {
                break;
            }

        }

        for (int i = 106; i < 126; i++) {
            bytes[617] = (byte) i;
            if (sha1_32(bytes) == -950573901) {
                break;
            }

        }

        for (int i = 2; i < 22; i++) {
            bytes[618] = (byte) i;
            if (sha1_32(bytes) == 1414805291) {
                break;
            }

        }

        for (int i = 93; i < 110; i++) {
            bytes[619] = (byte) i;
            if (sha1_32(bytes) == 2128768177) {
                break;
            }

        }

        for (int i = 80; i < 94; i++) {
            bytes[620] = (byte) i;
            if (sha1_32(bytes) == 1246955296) {
                break;
            }

        }

        for (int i = -128; i < -104; i++) {
            bytes[621] = (byte) i;
            if (sha1_32(bytes) == 874575212) {
                break;
            }

        }

        for (int i = 64; i < 78; i++) {
            bytes[622] = (byte) i;
            if (sha1_32(bytes) == -500003847) {
                break;
            }

        }

        for (int i = -22; i < -6; i++) {
            bytes[623] = (byte) i;
            if (sha1_32(bytes) == -739985279) {
                break;
            }

        }

        for (int i = 86; i < 98; i++) {
            bytes[624] = (byte) i;
            if (sha1_32(bytes) == 383581652) {
                break;
            }

        }

        for (int i = 36; i < 61; i++) {
            bytes[625] = (byte) i;
            if (sha1_32(bytes) == 2105684528) {
                break;
            }

        }

        for (int i = 92; i < 119; i++) {
            bytes[626] = (byte) i;
            if (sha1_32(bytes) == 788201986) {
                break;
            }

        }

        for (int i = -128; i < -109; i++) {
            bytes[627] = (byte) i;
            if (sha1_32(bytes) == -1992828343) {
                break;
            }

        }

        for (int i = 17; i < 43; i++) {
            bytes[628] = (byte) i;
            if (sha1_32(bytes) == 483176887) {
                break;
            }

        }

        for (int i = 55; i < 78; i++) {
            bytes[629] = (byte) i;
            if (sha1_32(bytes) == 34622365) {
                break;
            }

        }

        for (int i = -3; i < 4; i++) {
            bytes[630] = (byte) i;
            if (sha1_32(bytes) == -257350749) {
                break;
            }

        }

        for (int i = -18; i < 0; i++) {
            bytes[631] = (byte) i;
            if (sha1_32(bytes) == -1299794219) {
                break;
            }

        }

        for (int i = -17; i < 0; i++) {
            bytes[632] = (byte) i;
            if (sha1_32(bytes) == -1200652725) {
                break;
            }

        }

        for (int i = 8; i < 26; i++) {
            bytes[633] = (byte) i;
            if (sha1_32(bytes) == -161668862) {
                break;
            }

        }

        for (int i = -38; i < -22; i++) {
            bytes[634] = (byte) i;
            if (sha1_32(bytes) == 474530724) {
                break;
            }

        }

        for (int i = 93; i < 98; i++) {
            bytes[635] = (byte) i;
            if (sha1_32(bytes) == 1724227474) {
                break;
            }

        }

        for (int i = 94; i < 111; i++) {
            bytes[636] = (byte) i;
            if (sha1_32(bytes) == -140435611) {
                break;
            }

        }

        for (int i = 58; i < 84; i++) {
            bytes[637] = (byte) i;
            if (sha1_32(bytes) == 1076683845) {
                break;
            }

        }

        for (int i = 24; i < 48; i++) {
            bytes[638] = (byte) i;
            if (sha1_32(bytes) == 1715250448) {
                break;
            }

        }

        for (int i = 52; i < 73; i++) {
            bytes[639] = (byte) i;
            if (sha1_32(bytes) == 2089328012) {
                break;
            }

        }

        for (int i = 53; i < 56; i++) {
            bytes[640] = (byte) i;
            if (sha1_32(bytes) == -975283150) {
                break;
            }

        }

        for (int i = -68; i < -57; i++) {
            bytes[641] = (byte) i;
            if (sha1_32(bytes) == -1452760368) {
                break;
            }

        }

        for (int i = 32; i < 51; i++) {
            bytes[642] = (byte) i;
            if (sha1_32(bytes) == -856430415) {
                break;
            }

        }

        for (int i = 28; i < 42; i++) {
            bytes[643] = (byte) i;
            if (sha1_32(bytes) == -1803619478) {
                break;
            }

        }

        for (int i = 67; i < 93; i++) {
            bytes[644] = (byte) i;
            if (sha1_32(bytes) == 986515713) {
                break;
            }

        }

        for (int i = 40; i < 54; i++) {
            bytes[645] = (byte) i;
            if (sha1_32(bytes) == -1626518380) {
                break;
            }

        }

        for (int i = 14; i < 27; i++) {
            bytes[646] = (byte) i;
            if (sha1_32(bytes) == 1212075755) {
                break;
            }

        }

        for (int i = -115; i < -103; i++) {
            bytes[647] = (byte) i;
            if (sha1_32(bytes) == 2045702638) {
                break;
            }

        }

        for (int i = -128; i < -110; i++) {
            bytes[648] = (byte) i;
            if (sha1_32(bytes) == 1793525916) {
                break;
            }

        }

        // A single candidate, -123. This byte is always -123.
        for (int i = -123; i < -122; i++) {
            bytes[649] = (byte) i;
            if (sha1_32(bytes) == 1704444944) {
                break;
            }

        }

        for (int i = -77; i < -55; i++) {
            bytes[650] = (byte) i;
            if (sha1_32(bytes) == -1835744860) {
                break;
            }

        }

        for (int i = -93; i < -81; i++) {
            bytes[651] = (byte) i;
            if (sha1_32(bytes) == -1436493863) {
                break;
            }

        }

        for (int i = -37; i < -24; i++) {
            bytes[652] = (byte) i;
            if (sha1_32(bytes) == -155440139) {
                break;
            }

        }

        for (int i = -2; i < 18; i++) {
            bytes[653] = (byte) i;
            if (sha1_32(bytes) == -2088965579) {
                break;
            }

        }

        for (int i = 97; i < 113; i++) {
            bytes[654] = (byte) i;
            if (sha1_32(bytes) == 119638612) {
                break;
            }

        }

        for (int i = -93; i < -78; i++) {
            bytes[655] = (byte) i;
            if (sha1_32(bytes) == 1018502455) {
                break;
            }

        }

        for (int i = -97; i < -77; i++) {
            bytes[656] = (byte) i;
            if (sha1_32(bytes) == 1901472553) {
                break;
            }

        }

        for (int i = -125; i < -111; i++) {
            bytes[657] = (byte) i;
            if (sha1_32(bytes) == -372153089) {
                break;
            }

        }

        for (int i = 71; i < 94; i++) {
            bytes[658] = (byte) i;
            if (sha1_32(bytes) == 524800444) {
                break;
            }

        }

        for (int i = -117; i < -113; i++) {
            bytes[659] = (byte) i;
            if (sha1_32(bytes) == -875494421) {
                break;
            }

        }

        for (int i = -128; i < -118; i++) {
            bytes[660] = (byte) i;
            if (sha1_32(bytes) == 1919482970) {
                break;
            }

        }

        for (int i = 64; i < 86; i++) {
            bytes[661] = (byte) i;
            if (sha1_32(bytes) == -1731483013) {
                break;
            }

        }

        for (int i = -66; i < -51; i++) {
            bytes[662] = (byte) i;
            if (sha1_32(bytes) == 1074601505) {
                break;
            }

        }

        for (int i = 85; i < 100; i++) {
            bytes[663] = (byte) i;
            if (sha1_32(bytes) == -1622530073) {
                break;
            }

        }

        for (int i = 95; i < 101; i++) {
            bytes[664] = (byte) i;
            if (sha1_32(bytes) == -551854725) {
                break;
            }

        }

        for (int i = -46; i < -38; i++) {
            bytes[665] = (byte) i;
            if (sha1_32(bytes) == -175416811) {
                break;
            }

        }

        for (int i = 73; i < 101; i++) {
            bytes[666] = (byte) i;
            if (sha1_32(bytes) == -342589896) {
                break;
            }

        }

        for (int i = 28; i < 44; i++) {
            bytes[667] = (byte) i;
            if (sha1_32(bytes) == -910250418) {
                break;
            }

        }

        for (int i = -52; i < -34; i++) {
            bytes[668] = (byte) i;
            if (sha1_32(bytes) == 1069985025) {
                break;
            }

        }

        for (int i = -119; i < -104; i++) {
            bytes[669] = (byte) i;
            if (sha1_32(bytes) == -1394459479) {
                break;
            }

        }

        for (int i = -123; i < -105; i++) {
            bytes[670] = (byte) i;
            if (sha1_32(bytes) == 216223520) {
                break;
            }

        }

        for (int i = -18; i < -13; i++) {
            bytes[671] = (byte) i;
            if (sha1_32(bytes) == 1768064371) {
                break;
            }

        }

        for (int i = -68; i < -52; i++) {
            bytes[672] = (byte) i;
            if (sha1_32(bytes) == -542849275) {
                break;
            }

        }

        for (int i = -35; i < -14; i++) {
            bytes[673] = (byte) i;
            if (sha1_32(bytes) == -942556402) {
                break;
            }

        }

        for (int i = 83; i < 103; i++) {
            bytes[674] = (byte) i;
            if (sha1_32(bytes) == -665734616) {
                break;
            }

        }

        for (int i = -29; i < -12; i++) {
            bytes[675] = (byte) i;
            if (sha1_32(bytes) == -2078611057) {
                break;
            }

        }

        for (int i = -21; i < 2; i++) {
            bytes[676] = (byte) i;
            if (sha1_32(bytes) == 26576705) {
                break;
            }

        }

        for (int i = -5; i < 14; i++) {
            bytes[677] = (byte) i;
            if (sha1_32(bytes) == -1101734967) {
                break;
            }

        }

        for (int i = -67; i < -46; i++) {
            bytes[678] = (byte) i;
            if (sha1_32(bytes) == 885658822) {
                break;
            }

        }

        for (int i = -96; i < -83; i++) {
            bytes[679] = (byte) i;
            if (sha1_32(bytes) == -294106165) {
                break;
            }

        }

        for (int i = -69; i < -57; i++) {
            bytes[680] = (byte) i;
            if (sha1_32(bytes) == -1718283756) {
                break;
            }

        }

        for (int i = 65; i < 76; i++) {
            bytes[681] = (byte) i;
            if (sha1_32(bytes) == -553126240) {
                break;
            }

        }

        for (int i = -105; i < -94; i++) {
            bytes[682] = (byte) i;
            if (sha1_32(bytes) == 356428062) {
                break;
            }

        }

        for (int i = 22; i < 39; i++) {
            bytes[683] = (byte) i;
            if (sha1_32(bytes) == 1193159512) {
                break;
            }

        }

        for (int i = 20; i < 34; i++) {
            bytes[684] = (byte) i;
            if (sha1_32(bytes) == 672022641) {
                break;
            }

        }

        for (int i = -128; i < -118; i++) {
            bytes[685] = (byte) i;
            if (sha1_32(bytes) == 1602150097) {
                break;
            }

        }

        for (int i = 112; i < 128; i++) {
            bytes[686] = (byte) i;
            if (sha1_32(bytes) == 1831896464) {
                break;
            }

        }

        for (int i = -94; i < -68; i++) {
            bytes[687] = (byte) i;
            if (sha1_32(bytes) == 1740409668) {
                break;
            }

        }

        for (int i = 61; i < 83; i++) {
            bytes[688] = (byte) i;
            if (sha1_32(bytes) == -346404653) {
                break;
            }

        }

        for (int i = 121; i < 128; i++) {
            bytes[689] = (byte) i;
            if (sha1_32(bytes) == 1842053095) {
                break;
            }

        }

        for (int i = -26; i < -17; i++) {
            bytes[690] = (byte) i;
            if (sha1_32(bytes) == 475079858) {
                break;
            }

        }

        for (int i = 94; i < 108; i++) {
            bytes[691] = (byte) i;
            if (sha1_32(bytes) == -1473110231) {
                break;
            }

        }

        for (int i = 74; i < 96; i++) {
            bytes[692] = (byte) i;
            if (sha1_32(bytes) == -1372230869) {
                break;
            }

        }

        for (int i = 89; i < 99; i++) {
            bytes[693] = (byte) i;
            if (sha1_32(bytes) == -1446724883) {
                break;
            }

        }

        for (int i = -77; i < -67; i++) {
            bytes[694] = (byte) i;
            if (sha1_32(bytes) == 2117689619) {
                break;
            }

        }

        for (int i = 55; i < 76; i++) {
            bytes[695] = (byte) i;
            if (sha1_32(bytes) == 341669199) {
                break;
            }

        }

        for (int i = -51; i < -45; i++) {
            bytes[696] = (byte) i;
            if (sha1_32(bytes) == 1944810892) {
                break;
            }

        }

        for (int i = 27; i < 48; i++) {
            bytes[697] = (byte) i;
            if (sha1_32(bytes) == -1731498623) {
                break;
            }

        }

        for (int i = -57; i < -34; i++) {
            bytes[698] = (byte) i;
            if (sha1_32(bytes) == -491316146) {
                break;
            }

        }

        for (int i = -30; i < -16; i++) {
            bytes[699] = (byte) i;
            if (sha1_32(bytes) == 880203079) {
                break;
            }

        }

        for (int i = 18; i < 35; i++) {
            bytes[700] = (byte) i;
            if (sha1_32(bytes) == 2144103586) {
                break;
            }

        }

        for (int i = -53; i < -37; i++) {
            bytes[701] = (byte) i;
            if (sha1_32(bytes) == -397121723) {
                break;
            }

        }

        for (int i = 36; i < 56; i++) {
            bytes[702] = (byte) i;
            if (sha1_32(bytes) == 396782961) {
                break;
            }

        }

        for (int i = 19; i < 29; i++) {
            bytes[703] = (byte) i;
            if (sha1_32(bytes) == 186001515) {
                break;
            }

        }

        for (int i = 72; i < 79; i++) {
            bytes[704] = (byte) i;
            if (sha1_32(bytes) == -417119015) {
                break;
            }

        }

        for (int i = 99; i < 115; i++) {
            bytes[705] = (byte) i;
            if (sha1_32(bytes) == 1452159793) {
                break;
            }

        }

        for (int i = -30; i < -14; i++) {
            bytes[706] = (byte) i;
            if (sha1_32(bytes) == 1219722250) {
                break;
            }

        }

        for (int i = 39; i < 63; i++) {
            bytes[707] = (byte) i;
            if (sha1_32(bytes) == 181463170) {
                break;
            }

        }

        for (int i = 57; i < 65; i++) {
            bytes[708] = (byte) i;
            if (sha1_32(bytes) == 1068786591) {
                break;
            }

        }

        for (int i = 58; i < 79; i++) {
            bytes[709] = (byte) i;
            if (sha1_32(bytes) == 1726187782) {
                break;
            }

        }

        for (int i = -38; i < -18; i++) {
            bytes[710] = (byte) i;
            if (sha1_32(bytes) == 1024612583) {
                break;
            }

        }

        // Two candidates, 126 and 127. The fallback is 127, the top of the byte range.
        for (int i = 126; i < 128; i++) {
            bytes[711] = (byte) i;
            if (sha1_32(bytes) == -856889969) {
                break;
            }

        }

        for (int i = -19; i < -2; i++) {
            bytes[712] = (byte) i;
            if (sha1_32(bytes) == 1911411669) {
                break;
            }

        }

        for (int i = -75; i < -68; i++) {
            bytes[713] = (byte) i;
            if (sha1_32(bytes) == -232672764) {
                break;
            }

        }

        for (int i = -4; i < 23; i++) {
            bytes[714] = (byte) i;
            if (sha1_32(bytes) == -1019047414) {
                break;
            }

        }

        for (int i = 96; i < 108; i++) {
            bytes[715] = (byte) i;
            if (sha1_32(bytes) == -219160088) {
                break;
            }

        }

        for (int i = 26; i < 46; i++) {
            bytes[716] = (byte) i;
            if (sha1_32(bytes) == -254559362) {
                break;
            }

        }

        for (int i = 31; i < 59; i++) {
            bytes[717] = (byte) i;
            if (sha1_32(bytes) == -690663783) {
                break;
            }

        }

        for (int i = 107; i < 116; i++) {
            bytes[718] = (byte) i;
            if (sha1_32(bytes) == 851799083) {
                break;
            }

        }

        for (int i = -128; i < -121; i++) {
            bytes[719] = (byte) i;
            if (sha1_32(bytes) == 177752846) {
                break;
            }

        }

        for (int i = 28; i < 42; i++) {
            bytes[720] = (byte) i;
            if (sha1_32(bytes) == -83705174) {
                break;
            }

        }

        for (int i = -17; i < 5; i++) {
            bytes[721] = (byte) i;
            if (sha1_32(bytes) == -2005612039) {
                break;
            }

        }

        for (int i = -80; i < -67; i++) {
            bytes[722] = (byte) i;
            if (sha1_32(bytes) == -1971775846) {
                break;
            }

        }

        for (int i = -77; i < -55; i++) {
            bytes[723] = (byte) i;
            if (sha1_32(bytes) == -347368480) {
                break;
            }

        }

        for (int i = 28; i < 52; i++) {
            bytes[724] = (byte) i;
            if (sha1_32(bytes) == -1033844673) {
                break;
            }

        }

        for (int i = 42; i < 67; i++) {
            bytes[725] = (byte) i;
            if (sha1_32(bytes) == 978279268) {
                break;
            }

        }

        for (int i = 73; i < 78; i++) {
            bytes[726] = (byte) i;
            if (sha1_32(bytes) == -851588948) {
                break;
            }

        }

        for (int i = -99; i < -85; i++) {
            bytes[727] = (byte) i;
            if (sha1_32(bytes) == 1152545460) {
                break;
            }

        }

        for (int i = -123; i < -105; i++) {
            bytes[728] = (byte) i;
            if (sha1_32(bytes) == -398608916) {
                break;
            }

        }

        // A single candidate, 41, so byte 729 is always 41.
        for (int i = 41; i < 42; i++) {
            bytes[729] = (byte) i;
            if (sha1_32(bytes) == -566769543) {
                break;
            }

        }

        for (int i = -100; i < -72; i++) {
            bytes[730] = (byte) i;
            if (sha1_32(bytes) == 586336812) {
                break;
            }

        }

        for (int i = -41; i < -15; i++) {
            bytes[731] = (byte) i;
            if (sha1_32(bytes) == 990497875) {
                break;
            }

        }

        for (int i = -106; i < -86; i++) {
            bytes[732] = (byte) i;
            if (sha1_32(bytes) == 650440969) {
                break;
            }

        }

        for (int i = -58; i < -30; i++) {
            bytes[733] = (byte) i;
            if (sha1_32(bytes) == -1517013125) {
                break;
            }

        }

        for (int i = -20; i < -4; i++) {
            bytes[734] = (byte) i;
            if (sha1_32(bytes) == -1403278659) {
                break;
            }

        }

        for (int i = 7; i < 10; i++) {
            bytes[735] = (byte) i;
            if (sha1_32(bytes) == 1379361978) {
                break;
            }

        }

        for (int i = -25; i < -4; i++) {
            bytes[736] = (byte) i;
            if (sha1_32(bytes) == 114113509) {
                break;
            }

        }

        for (int i = -126; i < -122; i++) {
            bytes[737] = (byte) i;
            if (sha1_32(bytes) == -1026111524) {
                break;
            }

        }

        for (int i = 44; i < 59; i++) {
            bytes[738] = (byte) i;
            if (sha1_32(bytes) == 1641923569) {
                break;
            }

        }

        for (int i = 101; i < 122; i++) {
            bytes[739] = (byte) i;
            if (sha1_32(bytes) == 493885757) {
                break;
            }

        }

        for (int i = -76; i < -56; i++) {
            bytes[740] = (byte) i;
            if (sha1_32(bytes) == -1873451791) {
                break;
            }

        }

        for (int i = -79; i < -66; i++) {
            bytes[741] = (byte) i;
            if (sha1_32(bytes) == -989261903) {
                break;
            }

        }

        for (int i = -63; i < -41; i++) {
            bytes[742] = (byte) i;
            if (sha1_32(bytes) == -392340198) {
                break;
            }

        }

        for (int i = -83; i < -55; i++) {
            bytes[743] = (byte) i;
            if (sha1_32(bytes) == -1214814409) {
                break;
            }

        }

        for (int i = -84; i < -69; i++) {
            bytes[744] = (byte) i;
            if (sha1_32(bytes) == 616611560) {
                break;
            }

        }

        for (int i = -30; i < -10; i++) {
            bytes[745] = (byte) i;
            if (sha1_32(bytes) == 1052964743) {
                break;
            }

        }

        for (int i = -29; i < -5; i++) {
            bytes[746] = (byte) i;
            if (sha1_32(bytes) == -393703901) {
                break;
            }

        }

        for (int i = 70; i < 93; i++) {
            bytes[747] = (byte) i;
            if (sha1_32(bytes) == 733783026) {
                break;
            }

        }

        for (int i = -119; i < -111; i++) {
            bytes[748] = (byte) i;
            if (sha1_32(bytes) == -1260707979) {
                break;
            }

        }

        for (int i = -104; i < -88; i++) {
            bytes[749] = (byte) i;
            if (sha1_32(bytes) == 840805442) {
                break;
            }

        }

        for (int i = -18; i < -10; i++) {
            bytes[750] = (byte) i;
            if (sha1_32(bytes) == -513343066) {
                break;
            }

        }

        for (int i = -110; i < -92; i++) {
            bytes[751] = (byte) i;
            if (sha1_32(bytes) == 1559124563) {
                break;
            }

        }

        for (int i = 73; i < 80; i++) {
            bytes[752] = (byte) i;
            if (sha1_32(bytes) == 267049158) {
                break;
            }

        }

        for (int i = -104; i < -76; i++) {
            bytes[753] = (byte) i;
            if (sha1_32(bytes) == 1548746273) {
                break;
            }

        }

        for (int i = -128; i < -108; i++) {
            bytes[754] = (byte) i;
            if (sha1_32(bytes) == 1941212142) {
                break;
            }

        }

        for (int i = -125; i < -110; i++) {
            bytes[755] = (byte) i;
            if (sha1_32(bytes) == -851107217) {
                break;
            }

        }

        for (int i = 35; i < 42; i++) {
            bytes[756] = (byte) i;
            if (sha1_32(bytes) == -1910768318) {
                break;
            }

        }

        for (int i = 18; i < 33; i++) {
            bytes[757] = (byte) i;
            if (sha1_32(bytes) == -1809834153) {
                break;
            }

        }

        for (int i = -63; i < -48; i++) {
            bytes[758] = (byte) i;
            if (sha1_32(bytes) == -1769931914) {
                break;
            }

        }

        for (int i = 83; i < 104; i++) {
            bytes[759] = (byte) i;
            if (sha1_32(bytes) == -999687770) {
                break;
            }

        }

        for (int i = -92; i < -86; i++) {
            bytes[760] = (byte) i;
            if (sha1_32(bytes) == -1247781508) {
                break;
            }

        }

        for (int i = 1; i < 19; i++) {
            bytes[761] = (byte) i;
            if (sha1_32(bytes) == 1946603704) {
                break;
            }

        }

        for (int i = -11; i < -5; i++) {
            bytes[762] = (byte) i;
            if (sha1_32(bytes) == 1065385810) {
                break;
            }

        }

        for (int i = -18; i < -4; i++) {
            bytes[763] = (byte) i;
            if (sha1_32(bytes) == 84652199) {
                break;
            }

        }

        for (int i = -33; i < -18; i++) {
            bytes[764] = (byte) i;
            if (sha1_32(bytes) == -811455826) {
                break;
            }

        }

        for (int i = -76; i < -53; i++) {
            bytes[765] = (byte) i;
            if (sha1_32(bytes) == -1881538253) {
                break;
            }

        }

        for (int i = 45; i < 69; i++) {
            bytes[766] = (byte) i;
            if (sha1_32(bytes) == 605586618) {
                break;
            }

        }

        for (int i = 29; i < 39; i++) {
            bytes[767] = (byte) i;
            if (sha1_32(bytes) == -695392292) {
                break;
            }

        }

        for (int i = -54; i < -48; i++) {
            bytes[768] = (byte) i;
            if (sha1_32(bytes) == 1121572042) {
                break;
            }

        }

        for (int i = -91; i < -85; i++) {
            bytes[769] = (byte) i;
            if (sha1_32(bytes) == 1875112771) {
                break;
            }

        }

        for (int i = 68; i < 74; i++) {
            bytes[770] = (byte) i;
            if (sha1_32(bytes) == -800340568) {
                break;
            }

        }

        for (int i = 74; i < 94; i++) {
            bytes[771] = (byte) i;
            if (sha1_32(bytes) == 1617398388) {
                break;
            }

        }

        for (int i = -30; i < -14; i++) {
            bytes[772] = (byte) i;
            if (sha1_32(bytes) == -723662639) {
                break;
            }

        }

        for (int i = 76; i < 89; i++) {
            bytes[773] = (byte) i;
            if (sha1_32(bytes) == -1814459681) {
                break;
            }

        }

        for (int i = 33; i < 39; i++) {
            bytes[774] = (byte) i;
            if (sha1_32(bytes) == -808501247) {
                break;
            }

        }

        for (int i = -91; i < -72; i++) {
            bytes[775] = (byte) i;
            if (sha1_32(bytes) == -1524425895) {
                break;
            }

        }

        for (int i = -90; i < -66; i++) {
            bytes[776] = (byte) i;
            if (sha1_32(bytes) == 994736649) {
                break;
            }

        }

        for (int i = -84; i < -76; i++) {
            bytes[777] = (byte) i;
            if (sha1_32(bytes) == 674560690) {
                break;
            }

        }

        for (int i = 62; i < 66; i++) {
            bytes[778] = (byte) i;
            if (sha1_32(bytes) == 1246372901) {
                break;
            }

        }

        for (int i = -127; i < -110; i++) {
            bytes[779] = (byte) i;
            if (sha1_32(bytes) == -1838282563) {
                break;
            }

        }

        for (int i = 49; i < 67; i++) {
            bytes[780] = (byte) i;
            if (sha1_32(bytes) == 1605912879) {
                break;
            }

        }

        for (int i = 94; i < 121; i++) {
            bytes[781] = (byte) i;
            if (sha1_32(bytes) == 1750817121) {
                break;
            }

        }

        for (int i = 6; i < 27; i++) {
            bytes[782] = (byte) i;
            if (sha1_32(bytes) == 2125133395) {
                break;
            }

        }

        for (int i = -29; i < -18; i++) {
            bytes[783] = (byte) i;
            if (sha1_32(bytes) == 214991965) {
                break;
            }

        }

        for (int i = 59; i < 89; i++) {
            bytes[784] = (byte) i;
            if (sha1_32(bytes) == 162276822) {
                break;
            }

        }

        for (int i = 77; i < 97; i++) {
            bytes[785] = (byte) i;
            if (sha1_32(bytes) == -1294705561) {
                break;
            }

        }

        for (int i = 68; i < 76; i++) {
            bytes[786] = (byte) i;
            if (sha1_32(bytes) == -934763704) {
                break;
            }

        }

        for (int i = -54; i < -38; i++) {
            bytes[787] = (byte) i;
            if (sha1_32(bytes) == -56537706) {
                break;
            }

        }

        for (int i = 49; i < 71; i++) {
            bytes[788] = (byte) i;
            if (sha1_32(bytes) == -1134175853) {
                break;
            }

        }

        for (int i = 25; i < 44; i++) {
            bytes[789] = (byte) i;
            if (sha1_32(bytes) == -2035871465) {
                break;
            }

        }

        for (int i = 43; i < 55; i++) {
            bytes[790] = (byte) i;
            if (sha1_32(bytes) == 1335488404) {
                break;
            }

        }

        for (int i = 9; i < 29; i++) {
            bytes[791] = (byte) i;
            if (sha1_32(bytes) == 728383746) {
                break;
            }

        }

        for (int i = -122; i < -101; i++) {
            bytes[792] = (byte) i;
            if (sha1_32(bytes) == 1630459016) {
                break;
            }

        }

        for (int i = -53; i < -41; i++) {
            bytes[793] = (byte) i;
            if (sha1_32(bytes) == -1569182011) {
                break;
            }

        }

        for (int i = -70; i < -43; i++) {
            bytes[794] = (byte) i;
            if (sha1_32(bytes) == -154093135) {
                break;
            }

        }

        for (int i = -54; i < -30; i++) {
            bytes[795] = (byte) i;
            if (sha1_32(bytes) == 538358319) {
                break;
            }

        }

        for (int i = -128; i < -111; i++) {
            bytes[796] = (byte) i;
            if (sha1_32(bytes) == 1447199055) {
                break;
            }

        }

        for (int i = 28; i < 49; i++) {
            bytes[797] = (byte) i;
            if (sha1_32(bytes) == 1028057704) {
                break;
            }

        }

        for (int i = 60; i < 71; i++) {
            bytes[798] = (byte) i;
            if (sha1_32(bytes) == 148309599) {
                break;
            }

        }

        for (int i = 17; i < 27; i++) {
            bytes[799] = (byte) i;
            if (sha1_32(bytes) == 704922998) {
                break;
            }

        }

        for (int i = 64; i < 83; i++) {
            bytes[800] = (byte) i;
            if (sha1_32(bytes) == -62889862) {
                break;
            }

        }

        for (int i = -13; i < -3; i++) {
            bytes[801] = (byte) i;
            if (sha1_32(bytes) == 991103351) {
                break;
            }

        }

        for (int i = 25; i < 36; i++) {
            bytes[802] = (byte) i;
            if (sha1_32(bytes) == -707050615) {
                break;
            }

        }

        for (int i = 115; i < 123; i++) {
            bytes[803] = (byte) i;
            if (sha1_32(bytes) == 1794856877) {
                break;
            }

        }

        for (int i = -78; i < -65; i++) {
            bytes[804] = (byte) i;
            if (sha1_32(bytes) == -1448115255) {
                break;
            }

        }

        for (int i = -87; i < -80; i++) {
            bytes[805] = (byte) i;
            if (sha1_32(bytes) == 214917994) {
                break;
            }

        }

        for (int i = 27; i < 43; i++) {
            bytes[806] = (byte) i;
            if (sha1_32(bytes) == -1329631548) {
                break;
            }

        }

        for (int i = -54; i < -40; i++) {
            bytes[807] = (byte) i;
            if (sha1_32(bytes) == -1533400740) {
                break;
            }

        }

        for (int i = 36; i < 47; i++) {
            bytes[808] = (byte) i;
            if (sha1_32(bytes) == 814037762) {
                break;
            }

        }

        for (int i = 109; i < 125; i++) {
            bytes[809] = (byte) i;
            if (sha1_32(bytes) == 1209748266) {
                break;
            }

        }

        for (int i = -93; i < -64; i++) {
            bytes[810] = (byte) i;
            if (sha1_32(bytes) == 1551627231) {
                break;
            }

        }

        for (int i = -73; i < -48; i++) {
            bytes[811] = (byte) i;
            if (sha1_32(bytes) == -2140790904) {
                break;
            }

        }

        for (int i = 69; i < 84; i++) {
            bytes[812] = (byte) i;
            if (sha1_32(bytes) == 587014016) {
                break;
            }

        }

        for (int i = 109; i < 128; i++) {
            bytes[813] = (byte) i;
            if (sha1_32(bytes) == -1206329248) {
                break;
            }

        }

        for (int i = 99; i < 108; i++) {
            bytes[814] = (byte) i;
            if (sha1_32(bytes) == 1513108433) {
                break;
            }

        }

        for (int i = -94; i < -78; i++) {
            bytes[815] = (byte) i;
            if (sha1_32(bytes) == 1905994409) {
                break;
            }

        }

        for (int i = -69; i < -53; i++) {
            bytes[816] = (byte) i;
            if (sha1_32(bytes) == -1746696160) {
                break;
            }

        }

        for (int i = 71; i < 87; i++) {
            bytes[817] = (byte) i;
            if (sha1_32(bytes) == -697793742) {
                break;
            }

        }

        for (int i = -128; i < -116; i++) {
            bytes[818] = (byte) i;
            if (sha1_32(bytes) == -2077717479) {
                break;
            }

        }

        for (int i = -34; i < -15; i++) {
            bytes[819] = (byte) i;
            if (sha1_32(bytes) == 576525448) {
                break;
            }

        }

        // Three values, -5 to -3.
        for (int i = -5; i < -2; i++) {
            bytes[820] = (byte) i;
            if (sha1_32(bytes) == -329984210) {
                break;
            }

        }

        for (int i = -63; i < -52; i++) {
            bytes[821] = (byte) i;
            if (sha1_32(bytes) == -1972529431) {
                break;
            }

        }

        for (int i = 51; i < 64; i++) {
            bytes[822] = (byte) i;
            if (sha1_32(bytes) == 874224503) {
                break;
            }

        }

        for (int i = 53; i < 69; i++) {
            bytes[823] = (byte) i;
            if (sha1_32(bytes) == 635101434) {
                break;
            }

        }

        for (int i = -126; i < -107; i++) {
            bytes[824] = (byte) i;
            if (sha1_32(bytes) == -1520395813) {
                break;
            }

        }

        for (int i = 123; i < 128; i++) {
            bytes[825] = (byte) i;
            if (sha1_32(bytes) == -1202178893) {
                break;
            }

        }

        for (int i = -65; i < -39; i++) {
            bytes[826] = (byte) i;
            if (sha1_32(bytes) == 1452209845) {
                break;
            }

        }

        for (int i = 12; i < 32; i++) {
            bytes[827] = (byte) i;
            if (sha1_32(bytes) == -1494079966) {
                break;
            }

        }

        for (int i = 85; i < 109; i++) {
            bytes[828] = (byte) i;
            if (sha1_32(bytes) == -928844003) {
                break;
            }

        }

        for (int i = 58; i < 74; i++) {
            bytes[829] = (byte) i;
            if (sha1_32(bytes) == 1704809108) {
                break;
            }

        }

        for (int i = -33; i < -18; i++) {
            bytes[830] = (byte) i;
            if (sha1_32(bytes) == -315767047) {
                break;
            }

        }

        for (int i = -67; i < -60; i++) {
            bytes[831] = (byte) i;
            if (sha1_32(bytes) == 1641883846) {
                break;
            }

        }

        for (int i = -53; i < -31; i++) {
            bytes[832] = (byte) i;
            if (sha1_32(bytes) == 1074296925) {
                break;
            }

        }

        for (int i = 42; i < 58; i++) {
            bytes[833] = (byte) i;
            if (sha1_32(bytes) == 1285643583) {
                break;
            }

        }

        for (int i = 78; i < 96; i++) {
            bytes[834] = (byte) i;
            if (sha1_32(bytes) == -2060407267) {
                break;
            }

        }

        for (int i = -37; i < -26; i++) {
            bytes[835] = (byte) i;
            if (sha1_32(bytes) == -810139882) {
                break;
            }

        }

        for (int i = 44; i < 62; i++) {
            bytes[836] = (byte) i;
            if (sha1_32(bytes) == 247125051) {
                break;
            }

        }

        for (int i = -36; i < -10; i++) {
            bytes[837] = (byte) i;
            if (sha1_32(bytes) == 274603674) {
                break;
            }

        }

        for (int i = -49; i < -31; i++) {
            bytes[838] = (byte) i;
            if (sha1_32(bytes) == 824255821) {
                break;
            }

        }

        for (int i = 88; i < 95; i++) {
            bytes[839] = (byte) i;
            if (sha1_32(bytes) == 1130886838) {
                break;
            }

        }

        for (int i = -42; i < -33; i++) {
            bytes[840] = (byte) i;
            if (sha1_32(bytes) == 779477936) {
                break;
            }

        }

        // Three values, -74 to -72.
        for (int i = -74; i < -71; i++) {
            bytes[841] = (byte) i;
            if (sha1_32(bytes) == 33030643) {
                break;
            }

        }

        for (int i = -14; i < 4; i++) {
            bytes[842] = (byte) i;
            if (sha1_32(bytes) == -251783653) {
                break;
            }

        }

        for (int i = -25; i < -10; i++) {
            bytes[843] = (byte) i;
            if (sha1_32(bytes) == 1817200110) {
                break;
            }

        }

        for (int i = -117; i < -88; i++) {
            bytes[844] = (byte) i;
            if (sha1_32(bytes) == 2120088309) {
                break;
            }

        }

        for (int i = -121; i < -106; i++) {
            bytes[845] = (byte) i;
            if (sha1_32(bytes) == 403286056) {
                break;
            }

        }

        for (int i = 53; i < 65; i++) {
            bytes[846] = (byte) i;
            if (sha1_32(bytes) == -1321143865) {
                break;
            }

        }

        for (int i = -34; i < -9; i++) {
            bytes[847] = (byte) i;
            if (sha1_32(bytes) == -2140681052) {
                break;
            }

        }

        for (int i = 108; i < 125; i++) {
            bytes[848] = (byte) i;
            if (sha1_32(bytes) == -162001508) {
                break;
            }

        }

        for (int i = -104; i < -83; i++) {
            bytes[849] = (byte) i;
            if (sha1_32(bytes) == -225095960) {
                break;
            }

        }

        for (int i = -14; i < 12; i++) {
            bytes[850] = (byte) i;
            if (sha1_32(bytes) == -225095960) {
                break;
            }

        }

        for (int i = -52; i < -41; i++) {
            bytes[851] = (byte) i;
            if (sha1_32(bytes) == -254352395) {
                break;
            }

        }

        for (int i = -84; i < -70; i++) {
            bytes[852] = (byte) i;
            if (sha1_32(bytes) == 996566593) {
                break;
            }

        }

        for (int i = -19; i < -12; i++) {
            bytes[853] = (byte) i;
            if (sha1_32(bytes) == 716541445) {
                break;
            }

        }

        for (int i = 90; i < 110; i++) {
            bytes[854] = (byte) i;
            if (sha1_32(bytes) == -765355563) {
                break;
            }

        }

        for (int i = -95; i < -76; i++) {
            bytes[855] = (byte) i;
            if (sha1_32(bytes) == 1042758552) {
                break;
            }

        }

        // 28 values from -1 to 26. The candidate 0 is tried second.
        for (int i = -1; i < 27; i++) {
            bytes[856] = (byte) i;
            if (sha1_32(bytes) == 1862747192) {
                break;
            }

        }

        for (int i = 12; i < 40; i++) {
            bytes[857] = (byte) i;
            if (sha1_32(bytes) == -1079818751) {
                break;
            }

        }

        for (int i = 57; i < 65; i++) {
            bytes[858] = (byte) i;
            if (sha1_32(bytes) == 848211274) {
                break;
            }

        }

        for (int i = 54; i < 69; i++) {
            bytes[859] = (byte) i;
            if (sha1_32(bytes) == 1225895579) {
                break;
            }

        }

        for (int i = -28; i < -18; i++) {
            bytes[860] = (byte) i;
            if (sha1_32(bytes) == -997304993) {
                break;
            }

        }

        for (int i = 96; i < 114; i++) {
            bytes[861] = (byte) i;
            if (sha1_32(bytes) == 471303345) {
                break;
            }

        }

        for (int i = 82; i < 105; i++) {
            bytes[862] = (byte) i;
            if (sha1_32(bytes) == 576915948) {
                break;
            }

        }

        for (int i = -89; i < -75; i++) {
            bytes[863] = (byte) i;
            if (sha1_32(bytes) == -56562027) {
                break;
            }

        }

        for (int i = -117; i < -106; i++) {
            bytes[864] = (byte) i;
            if (sha1_32(bytes) == 1900170859) {
                break;
            }

        }

        for (int i = 48; i < 57; i++) {
            bytes[865] = (byte) i;
            if (sha1_32(bytes) == 1573761450) {
                break;
            }

        }

        for (int i = -55; i < -37; i++) {
            bytes[866] = (byte) i;
            if (sha1_32(bytes) == 530201571) {
                break;
            }

        }

        for (int i = -45; i < -35; i++) {
            bytes[867] = (byte) i;
            if (sha1_32(bytes) == 1426191888) {
                break;
            }

        }

        for (int i = 71; i < 88; i++) {
            bytes[868] = (byte) i;
            if (sha1_32(bytes) == 433985113) {
                break;
            }

        }

        for (int i = -40; i < -27; i++) {
            bytes[869] = (byte) i;
            if (sha1_32(bytes) == -1351003773) {
                break;
            }

        }

        for (int i = 15; i < 30; i++) {
            bytes[870] = (byte) i;
            if (sha1_32(bytes) == -126098509) {
                break;
            }

        }

        for (int i = -37; i < -23; i++) {
            bytes[871] = (byte) i;
            if (sha1_32(bytes) == -2047993516) {
                break;
            }

        }

        for (int i = -35; i < -25; i++) {
            bytes[872] = (byte) i;
            if (sha1_32(bytes) == -520656064) {
                break;
            }

        }

        for (int i = 96; i < 126; i++) {
            bytes[873] = (byte) i;
            if (sha1_32(bytes) == 1312310552) {
                break;
            }

        }

        for (int i = -70; i < -50; i++) {
            bytes[874] = (byte) i;
            if (sha1_32(bytes) == 656585436) {
                break;
            }

        }

        for (int i = 35; i < 63; i++) {
            bytes[875] = (byte) i;
            if (sha1_32(bytes) == -1250402760) {
                break;
            }

        }

        for (int i = 57; i < 65; i++) {
            bytes[876] = (byte) i;
            if (sha1_32(bytes) == 1734620091) {
                break;
            }

        }

        for (int i = 37; i < 50; i++) {
            bytes[877] = (byte) i;
            if (sha1_32(bytes) == -1089486224) {
                break;
            }

        }

        for (int i = -88; i < -62; i++) {
            bytes[878] = (byte) i;
            if (sha1_32(bytes) == 1588014652) {
                break;
            }

        }

        for (int i = -29; i < -18; i++) {
            bytes[879] = (byte) i;
            if (sha1_32(bytes) == -1899523326) {
                break;
            }

        }

        for (int i = -126; i < -105; i++) {
            bytes[880] = (byte) i;
            if (sha1_32(bytes) == 971549070) {
                break;
            }

        }

        for (int i = -50; i < -36; i++) {
            bytes[881] = (byte) i;
            if (sha1_32(bytes) == 828234419) {
                break;
            }

        }

        for (int i = -83; i < -72; i++) {
            bytes[882] = (byte) i;
            if (sha1_32(bytes) == 1207274121) {
                break;
            }

        }

        for (int i = 50; i < 67; i++) {
            bytes[883] = (byte) i;
            if (sha1_32(bytes) == 653389729) {
                break;
            }

        }

        for (int i = 53; i < 59; i++) {
            bytes[884] = (byte) i;
            if (sha1_32(bytes) == -1726407732) {
                break;
            }

        }

        for (int i = 57; i < 69; i++) {
            bytes[885] = (byte) i;
            if (sha1_32(bytes) == -145731898) {
                break;
            }

        }

        for (int i = -53; i < -30; i++) {
            bytes[886] = (byte) i;
            if (sha1_32(bytes) == -592092490) {
                break;
            }

        }

        for (int i = -30; i < -7; i++) {
            bytes[887] = (byte) i;
            if (sha1_32(bytes) == 1178039469) {
                break;
            }

        }

        for (int i = -40; i < -15; i++) {
            bytes[888] = (byte) i;
            if (sha1_32(bytes) == 435622857) {
                break;
            }

        }

        for (int i = 22; i < 45; i++) {
            bytes[889] = (byte) i;
            if (sha1_32(bytes) == 2144471608) {
                break;
            }

        }

        for (int i = 57; i < 75; i++) {
            bytes[890] = (byte) i;
            if (sha1_32(bytes) == -1854959198) {
                break;
            }

        }

        for (int i = -66; i < -60; i++) {
            bytes[891] = (byte) i;
            if (sha1_32(bytes) == 1528483536) {
                break;
            }

        }

        for (int i = 56; i < 70; i++) {
            bytes[892] = (byte) i;
            if (sha1_32(bytes) == -623352518) {
                break;
            }

        }

        for (int i = -69; i < -52; i++) {
            bytes[893] = (byte) i;
            if (sha1_32(bytes) == -1112064463) {
                break;
            }

        }

        for (int i = 83; i < 97; i++) {
            bytes[894] = (byte) i;
            if (sha1_32(bytes) == 1905833329) {
                break;
            }

        }

        for (int i = -77; i < -68; i++) {
            bytes[895] = (byte) i;
            if (sha1_32(bytes) == -1158407587) {
                break;
            }

        }

        for (int i = 1; i < 18; i++) {
            bytes[896] = (byte) i;
            if (sha1_32(bytes) == -349417072) {
                break;
            }

        }

        for (int i = -60; i < -50; i++) {
            bytes[897] = (byte) i;
            if (sha1_32(bytes) == 975649908) {
                break;
            }

        }

        for (int i = -64; i < -42; i++) {
            bytes[898] = (byte) i;
            if (sha1_32(bytes) == -953696596) {
                break;
            }

        }

        for (int i = -128; i < -117; i++) {
            bytes[899] = (byte) i;
            if (sha1_32(bytes) == -1314147572) {
                break;
            }

        }

        for (int i = 118; i < 128; i++) {
            bytes[900] = (byte) i;
            if (sha1_32(bytes) == -966763707) {
                break;
            }

        }

        for (int i = -60; i < -43; i++) {
            bytes[901] = (byte) i;
            if (sha1_32(bytes) == 1079214761) {
                break;
            }

        }

        for (int i = -15; i < 9; i++) {
            bytes[902] = (byte) i;
            if (sha1_32(bytes) == -594840958) {
                break;
            }

        }

        for (int i = 50; i < 66; i++) {
            bytes[903] = (byte) i;
            if (sha1_32(bytes) == 1794233791) {
                break;
            }

        }

        for (int i = -39; i < -26; i++) {
            bytes[904] = (byte) i;
            if (sha1_32(bytes) == 1833077188) {
                break;
            }

        }

        for (int i = -117; i < -94; i++) {
            bytes[905] = (byte) i;
            if (sha1_32(bytes) == 650218998) {
                break;
            }

        }

        for (int i = 3; i < 12; i++) {
            bytes[906] = (byte) i;
            if (sha1_32(bytes) == 630592700) {
                break;
            }

        }

        for (int i = -95; i < -80; i++) {
            bytes[907] = (byte) i;
            if (sha1_32(bytes) == 1564953279) {
                break;
            }

        }

        for (int i = -94; i < -79; i++) {
            bytes[908] = (byte) i;
            if (sha1_32(bytes) == -1931557402) {
                break;
            }

        }

        // 30 values from -49 to -20.
        for (int i = -49; i < -19; i++) {
            bytes[909] = (byte) i;
            if (sha1_32(bytes) == -2037023764) {
                break;
            }

        }

        for (int i = -46; i < -35; i++) {
            bytes[910] = (byte) i;
            if (sha1_32(bytes) == -897917683) {
                break;
            }

        }

        for (int i = -99; i < -80; i++) {
            bytes[911] = (byte) i;
            if (sha1_32(bytes) == -1190136694) {
                break;
            }

        }

        for (int i = -104; i < -82; i++) {
            bytes[912] = (byte) i;
            if (sha1_32(bytes) == -1096609816) {
                break;
            }

        }

        for (int i = -9; i < -3; i++) {
            bytes[913] = (byte) i;
            if (sha1_32(bytes) == 1453432228) {
                break;
            }

        }

        for (int i = -62; i < -45; i++) {
            bytes[914] = (byte) i;
            if (sha1_32(bytes) == 1632732635) {
                break;
            }

        }

        for (int i = -34; i < -7; i++) {
            bytes[915] = (byte) i;
            if (sha1_32(bytes) == -243620365) {
                break;
            }

        }

        for (int i = -38; i < -26; i++) {
            bytes[916] = (byte) i;
            if (sha1_32(bytes) == 1721492851) {
                break;
            }

        }

        for (int i = -10; i < 13; i++) {
            bytes[917] = (byte) i;
            if (sha1_32(bytes) == 334337846) {
                break;
            }

        }

        for (int i = -49; i < -28; i++) {
            bytes[918] = (byte) i;
            if (sha1_32(bytes) == -103547500) {
                break;
            }

        }

        for (int i = -76; i < -60; i++) {
            bytes[919] = (byte) i;
            if (sha1_32(bytes) == 1781036942) {
                break;
            }

        }

        // The range starts at 0, the untouched value, and runs to 10.
        for (int i = 0; i < 11; i++) {
            bytes[920] = (byte) i;
            if (sha1_32(bytes) == 933067270) {
                break;
            }

        }

        for (int i = -72; i < -45; i++) {
            bytes[921] = (byte) i;
            if (sha1_32(bytes) == -961807523) {
                break;
            }

        }

        for (int i = -15; i < -11; i++) {
            bytes[922] = (byte) i;
            if (sha1_32(bytes) == -1428727738) {
                break;
            }

        }

        for (int i = -22; i < -3; i++) {
            bytes[923] = (byte) i;
            if (sha1_32(bytes) == 1186880568) {
                break;
            }

        }

        for (int i = 69; i < 94; i++) {
            bytes[924] = (byte) i;
            if (sha1_32(bytes) == -1611396208) {
                break;
            }

        }

        for (int i = -115; i < -92; i++) {
            bytes[925] = (byte) i;
            if (sha1_32(bytes) == -764833800) {
                break;
            }

        }

        for (int i = -111; i < -94; i++) {
            bytes[926] = (byte) i;
            if (sha1_32(bytes) == 469917648) {
                break;
            }

        }

        for (int i = -100; i < -84; i++) {
            bytes[927] = (byte) i;
            if (sha1_32(bytes) == 1794489358) {
                break;
            }

        }

        for (int i = 111; i < 122; i++) {
            bytes[928] = (byte) i;
            if (sha1_32(bytes) == -2004005345) {
                break;
            }

        }

        for (int i = 21; i < 44; i++) {
            bytes[929] = (byte) i;
            if (sha1_32(bytes) == 2115584545) {
                break;
            }

        }

        for (int i = -22; i < -6; i++) {
            bytes[930] = (byte) i;
            if (sha1_32(bytes) == -2131183101) {
                break;
            }

        }

        for (int i = 108; i < 128; i++) {
            bytes[931] = (byte) i;
            if (sha1_32(bytes) == -1464505366) {
                break;
            }

        }

        // 31 values from -51 to -21, among the widest ranges in this method.
        for (int i = -51; i < -20; i++) {
            bytes[932] = (byte) i;
            if (sha1_32(bytes) == 491093543) {
                break;
            }

        }

        for (int i = -112; i < -92; i++) {
            bytes[933] = (byte) i;
            if (sha1_32(bytes) == -1299303683) {
                break;
            }

        }

        for (int i = 25; i < 42; i++) {
            bytes[934] = (byte) i;
            if (sha1_32(bytes) == -1494425220) {
                break;
            }

        }

        for (int i = 27; i < 43; i++) {
            bytes[935] = (byte) i;
            if (sha1_32(bytes) == -348047735) {
                break;
            }

        }

        for (int i = -128; i < -110; i++) {
            bytes[936] = (byte) i;
            if (sha1_32(bytes) == -1187136702) {
                break;
            }

        }

        for (int i = 88; i < 106; i++) {
            bytes[937] = (byte) i;
            if (sha1_32(bytes) == 539449588) {
                break;
            }

        }

        for (int i = -35; i < -29; i++) {
            bytes[938] = (byte) i;
            if (sha1_32(bytes) == -1905679035) {
                break;
            }

        }

        for (int i = -90; i < -70; i++) {
            bytes[939] = (byte) i;
            if (sha1_32(bytes) == 1956398175) {
                break;
            }

        }

        for (int i = 23; i < 43; i++) {
            bytes[940] = (byte) i;
            if (sha1_32(bytes) == -723914399) {
                break;
            }

        }

        for (int i = -25; i < -18; i++) {
            bytes[941] = (byte) i;
            if (sha1_32(bytes) == -578774701) {
                break;
            }

        }

        for (int i = -57; i < -27; i++) {
            bytes[942] = (byte) i;
            if (sha1_32(bytes) == -648027868) {
                break;
            }

        }

        for (int i = -43; i < -22; i++) {
            bytes[943] = (byte) i;
            if (sha1_32(bytes) == 365552239) {
                break;
            }

        }

        for (int i = 12; i < 32; i++) {
            bytes[944] = (byte) i;
            if (sha1_32(bytes) == -1170304659) {
                break;
            }

        }

        for (int i = 115; i < 128; i++) {
            bytes[945] = (byte) i;
            if (sha1_32(bytes) == 1644375668) {
                break;
            }

        }

        // Four values, 124 to 127, ending at the top of the byte range.
        for (int i = 124; i < 128; i++) {
            bytes[946] = (byte) i;
            if (sha1_32(bytes) == -795300214) {
                break;
            }

        }

        for (int i = 15; i < 35; i++) {
            bytes[947] = (byte) i;
            if (sha1_32(bytes) == -1268593386) {
                break;
            }

        }

        for (int i = -121; i < -117; i++) {
            bytes[948] = (byte) i;
            if (sha1_32(bytes) == 1440561617) {
                break;
            }

        }

        for (int i = -20; i < -5; i++) {
            bytes[949] = (byte) i;
            if (sha1_32(bytes) == -1451906856) {
                break;
            }

        }

        for (int i = 31; i < 44; i++) {
            bytes[950] = (byte) i;
            if (sha1_32(bytes) == 382197324) {
                break;
            }

        }

        for (int i = 40; i < 61; i++) {
            bytes[951] = (byte) i;
            if (sha1_32(bytes) == -34563090) {
                break;
            }

        }

        for (int i = 59; i < 78; i++) {
            bytes[952] = (byte) i;
            if (sha1_32(bytes) == -1069398319) {
                break;
            }

        }

        for (int i = -31; i < -19; i++) {
            bytes[953] = (byte) i;
            if (sha1_32(bytes) == -1458404114) {
                break;
            }

        }

        for (int i = -78; i < -62; i++) {
            bytes[954] = (byte) i;
            if (sha1_32(bytes) == -517682109) {
                break;
            }

        }

        for (int i = -116; i < -86; i++) {
            bytes[955] = (byte) i;
            if (sha1_32(bytes) == -786382156) {
                break;
            }

        }

        for (int i = 34; i < 49; i++) {
            bytes[956] = (byte) i;
            if (sha1_32(bytes) == 649232486) {
                break;
            }

        }

        for (int i = 53; i < 76; i++) {
            bytes[957] = (byte) i;
            if (sha1_32(bytes) == -1176766763) {
                break;
            }

        }

        for (int i = -48; i < -22; i++) {
            bytes[958] = (byte) i;
            if (sha1_32(bytes) == -219076368) {
                break;
            }

        }

        for (int i = -16; i < 11; i++) {
            bytes[959] = (byte) i;
            if (sha1_32(bytes) == 276348010) {
                break;
            }

        }

        for (int i = 110; i < 126; i++) {
            bytes[960] = (byte) i;
            if (sha1_32(bytes) == 1974130273) {
                break;
            }

        }

        for (int i = -101; i < -74; i++) {
            bytes[961] = (byte) i;
            if (sha1_32(bytes) == 30081186) {
                break;
            }

        }

        for (int i = -6; i < 6; i++) {
            bytes[962] = (byte) i;
            if (sha1_32(bytes) == 1123064116) {
                break;
            }

        }

        for (int i = 27; i < 45; i++) {
            bytes[963] = (byte) i;
            if (sha1_32(bytes) == -1668195913) {
                break;
            }

        }

        for (int i = -13; i < 9; i++) {
            bytes[964] = (byte) i;
            if (sha1_32(bytes) == 484623935) {
                break;
            }

        }

        for (int i = -51; i < -33; i++) {
            bytes[965] = (byte) i;
            if (sha1_32(bytes) == 207034355) {
                break;
            }

        }

        for (int i = -113; i < -98; i++) {
            bytes[966] = (byte) i;
            if (sha1_32(bytes) == 356739720) {
                break;
            }

        }

        for (int i = -21; i < 7; i++) {
            bytes[967] = (byte) i;
            if (sha1_32(bytes) == 79484161) {
                break;
            }

        }

        for (int i = -24; i < -1; i++) {
            bytes[968] = (byte) i;
            if (sha1_32(bytes) == -491437591) {
                break;
            }

        }

        for (int i = 40; i < 47; i++) {
            bytes[969] = (byte) i;
            if (sha1_32(bytes) == 866091718) {
                break;
            }

        }

        for (int i = -18; i < -1; i++) {
            bytes[970] = (byte) i;
            if (sha1_32(bytes) == 1688342500) {
                break;
            }

        }

        for (int i = -57; i < -50; i++) {
            bytes[971] = (byte) i;
            if (sha1_32(bytes) == -541599593) {
                break;
            }

        }

        for (int i = -67; i < -54; i++) {
            bytes[972] = (byte) i;
            if (sha1_32(bytes) == 759854179) {
                break;
            }

        }

        for (int i = -122; i < -112; i++) {
            bytes[973] = (byte) i;
            if (sha1_32(bytes) == -1301975281) {
                break;
            }

        }

        for (int i = 95; i < 116; i++) {
            bytes[974] = (byte) i;
            if (sha1_32(bytes) == 1774206543) {
                break;
            }

        }

        for (int i = -128; i < -119; i++) {
            bytes[975] = (byte) i;
            if (sha1_32(bytes) == -1969121882) {
                break;
            }

        }

        for (int i = -65; i < -51; i++) {
            bytes[976] = (byte) i;
            if (sha1_32(bytes) == -872340917) {
                break;
            }

        }

        for (int i = -109; i < -83; i++) {
            bytes[977] = (byte) i;
            if (sha1_32(bytes) == -604355957) {
                break;
            }

        }

        for (int i = -44; i < -29; i++) {
            bytes[978] = (byte) i;
            if (sha1_32(bytes) == 77565876) {
                break;
            }

        }

        // Three values, 43 to 45.
        for (int i = 43; i < 46; i++) {
            bytes[979] = (byte) i;
            if (sha1_32(bytes) == 798067091) {
                break;
            }

        }

        for (int i = 9; i < 33; i++) {
            bytes[980] = (byte) i;
            if (sha1_32(bytes) == 1702171828) {
                break;
            }

        }

        for (int i = 77; i < 83; i++) {
            bytes[981] = (byte) i;
            if (sha1_32(bytes) == 1634560339) {
                break;
            }

        }

        for (int i = -122; i < -106; i++) {
            bytes[982] = (byte) i;
            if (sha1_32(bytes) == -364058048) {
                break;
            }

        }

        for (int i = -10; i < 21; i++) {
            bytes[983] = (byte) i;
            if (sha1_32(bytes) == 819401359) {
                break;
            }

        }

        for (int i = 77; i < 89; i++) {
            bytes[984] = (byte) i;
            if (sha1_32(bytes) == -1422598674) {
                break;
            }

        }

        for (int i = 17; i < 29; i++) {
            bytes[985] = (byte) i;
            if (sha1_32(bytes) == 754125834) {
                break;
            }

        }

        // Three values, 72 to 74.
        for (int i = 72; i < 75; i++) {
            bytes[986] = (byte) i;
            if (sha1_32(bytes) == 506752249) {
                break;
            }

        }

        for (int i = -46; i < -37; i++) {
            bytes[987] = (byte) i;
            if (sha1_32(bytes) == -858403555) {
                break;
            }

        }

        for (int i = -128; i < -114; i++) {
            bytes[988] = (byte) i;
            if (sha1_32(bytes) == -843715153) {
                break;
            }

        }

        for (int i = -123; i < -110; i++) {
            bytes[989] = (byte) i;
            if (sha1_32(bytes) == 716087439) {
                break;
            }

        }

        for (int i = -128; i < -105; i++) {
            bytes[990] = (byte) i;
            if (sha1_32(bytes) == 1949358042) {
                break;
            }

        }

        for (int i = 13; i < 40; i++) {
            bytes[991] = (byte) i;
            if (sha1_32(bytes) == -343779675) {
                break;
            }

        }

        for (int i = -103; i < -80; i++) {
            bytes[992] = (byte) i;
            if (sha1_32(bytes) == 1369036908) {
                break;
            }

        }

        for (int i = -73; i < -47; i++) {
            bytes[993] = (byte) i;
            if (sha1_32(bytes) == -1719896163) {
                break;
            }

        }

        // Three values at the bottom of the byte range, -128 to -126.
        for (int i = -128; i < -125; i++) {
            bytes[994] = (byte) i;
            if (sha1_32(bytes) == -1019183977) {
                break;
            }

        }

        for (int i = -9; i < 12; i++) {
            bytes[995] = (byte) i;
            if (sha1_32(bytes) == 794863636) {
                break;
            }

        }

        for (int i = 27; i < 53; i++) {
            bytes[996] = (byte) i;
            if (sha1_32(bytes) == -977288898) {
                break;
            }

        }

        for (int i = 65; i < 78; i++) {
            bytes[997] = (byte) i;
            if (sha1_32(bytes) == -2129564150) {
                break;
            }

        }

        for (int i = -68; i < -58; i++) {
            bytes[998] = (byte) i;
            if (sha1_32(bytes) == -895796179) {
                break;
            }

        }

        for (int i = 19; i < 34; i++) {
            bytes[999] = (byte) i;
            if (sha1_32(bytes) == -2013757533) {
                break;
            }

        }

        for (int i = 19; i < 30; i++) {
            bytes[1000] = (byte) i;
            if (sha1_32(bytes) == -339285067) {
                break;
            }

        }

        for (int i = 13; i < 40; i++) {
            bytes[1001] = (byte) i;
            if (sha1_32(bytes) == -993131185) {
                break;
            }

        }

        for (int i = -28; i < -12; i++) {
            bytes[1002] = (byte) i;
            if (sha1_32(bytes) == -912371482) {
                break;
            }

        }

        for (int i = -104; i < -85; i++) {
            bytes[1003] = (byte) i;
            if (sha1_32(bytes) == -1323287102) {
                break;
            }

        }

        for (int i = 77; i < 84; i++) {
            bytes[1004] = (byte) i;
            if (sha1_32(bytes) == -1211931248) {
                break;
            }

        }

        for (int i = -9; i < 5; i++) {
            bytes[1005] = (byte) i;
            if (sha1_32(bytes) == -1164114714) {
                break;
            }

        }

        for (int i = -34; i < -21; i++) {
            bytes[1006] = (byte) i;
            if (sha1_32(bytes) == 1426676138) {
                break;
            }

        }

        for (int i = -43; i < -24; i++) {
            bytes[1007] = (byte) i;
            if (sha1_32(bytes) == -1966720449) {
                break;
            }

        }

        for (int i = 23; i < 49; i++) {
            bytes[1008] = (byte) i;
            if (sha1_32(bytes) == 2062724029) {
                break;
            }

        }

        for (int i = 70; i < 88; i++) {
            bytes[1009] = (byte) i;
            if (sha1_32(bytes) == -1831318379) {
                break;
            }

        }

        for (int i = 84; i < 90; i++) {
            bytes[1010] = (byte) i;
            if (sha1_32(bytes) == -1674198902) {
                break;
            }

        }

        for (int i = -102; i < -96; i++) {
            bytes[1011] = (byte) i;
            if (sha1_32(bytes) == -1801109295) {
                break;
            }

        }

        for (int i = -58; i < -49; i++) {
            bytes[1012] = (byte) i;
            if (sha1_32(bytes) == 401993897) {
                break;
            }

        }

        for (int i = 23; i < 28; i++) {
            bytes[1013] = (byte) i;
            if (sha1_32(bytes) == -1556173630) {
                break;
            }

        }

        for (int i = 46; i < 55; i++) {
            bytes[1014] = (byte) i;
            if (sha1_32(bytes) == 1158722300) {
                break;
            }

        }

        for (int i = -25; i < -9; i++) {
            bytes[1015] = (byte) i;
            if (sha1_32(bytes) == 1951582406) {
                break;
            }

        }

        for (int i = 58; i < 69; i++) {
            bytes[1016] = (byte) i;
            if (sha1_32(bytes) == 687496350) {
                break;
            }

        }

        for (int i = -9; i < 7; i++) {
            bytes[1017] = (byte) i;
            if (sha1_32(bytes) == -1897250369) {
                break;
            }

        }

        for (int i = 68; i < 91; i++) {
            bytes[1018] = (byte) i;
            if (sha1_32(bytes) == -144507307) {
                break;
            }

        }

        for (int i = 86; i < 92; i++) {
            bytes[1019] = (byte) i;
            if (sha1_32(bytes) == -2062616690) {
                break;
            }

        }

        for (int i = 101; i < 122; i++) {
            bytes[1020] = (byte) i;
            if (sha1_32(bytes) == -1497138547) {
                break;
            }

        }

        for (int i = -18; i < -6; i++) {
            bytes[1021] = (byte) i;
            if (sha1_32(bytes) == 1571736836) {
                break;
            }

        }

        // Four values, -128 to -125.
        for (int i = -128; i < -124; i++) {
            bytes[1022] = (byte) i;
            if (sha1_32(bytes) == 70087180) {
                break;
            }

        }

        for (int i = 103; i < 127; i++) {
            bytes[1023] = (byte) i;
            if (sha1_32(bytes) == 177010688) {
                break;
            }

        }

        for (int i = 21; i < 33; i++) {
            bytes[1024] = (byte) i;
            if (sha1_32(bytes) == 509461729) {
                break;
            }

        }

        for (int i = 30; i < 40; i++) {
            bytes[1025] = (byte) i;
            if (sha1_32(bytes) == -1129870987) {
                break;
            }

        }

        for (int i = 88; i < 109; i++) {
            bytes[1026] = (byte) i;
            if (sha1_32(bytes) == -726445402) {
                break;
            }

        }

        for (int i = 96; i < 106; i++) {
            bytes[1027] = (byte) i;
            if (sha1_32(bytes) == 778994210) {
                break;
            }

        }

        for (int i = 16; i < 40; i++) {
            bytes[1028] = (byte) i;
            if (sha1_32(bytes) == 206805464) {
                break;
            }

        }

        for (int i = 43; i < 65; i++) {
            bytes[1029] = (byte) i;
            if (sha1_32(bytes) == -754948970) {
                break;
            }

        }

        for (int i = -73; i < -59; i++) {
            bytes[1030] = (byte) i;
            if (sha1_32(bytes) == 1438588180) {
                break;
            }

        }

        for (int i = -39; i < -35; i++) {
            bytes[1031] = (byte) i;
            if (sha1_32(bytes) == 1358179255) {
                break;
            }

        }

        for (int i = 1; i < 27; i++) {
            bytes[1032] = (byte) i;
            if (sha1_32(bytes) == -1780364523) {
                break;
            }

        }

        for (int i = -107; i < -103; i++) {
            bytes[1033] = (byte) i;
            if (sha1_32(bytes) == -607460695) {
                break;
            }

        }

        for (int i = 101; i < 125; i++) {
            bytes[1034] = (byte) i;
            if (sha1_32(bytes) == 286065863) {
                break;
            }

        }

        for (int i = 105; i < 116; i++) {
            bytes[1035] = (byte) i;
            if (sha1_32(bytes) == 1254771544) {
                break;
            }

        }

        for (int i = 64; i < 86; i++) {
            bytes[1036] = (byte) i;
            if (sha1_32(bytes) == -714416872) {
                break;
            }

        }

        for (int i = -47; i < -28; i++) {
            bytes[1037] = (byte) i;
            if (sha1_32(bytes) == -1737778893) {
                break;
            }

        }

        for (int i = 64; i < 84; i++) {
            bytes[1038] = (byte) i;
            if (sha1_32(bytes) == -1747343451) {
                break;
            }

        }

        for (int i = 60; i < 64; i++) {
            bytes[1039] = (byte) i;
            if (sha1_32(bytes) == 1749936222) {
                break;
            }

        }

        for (int i = -27; i < -8; i++) {
            bytes[1040] = (byte) i;
            if (sha1_32(bytes) == 1271094074) {
                break;
            }

        }

        for (int i = -49; i < -36; i++) {
            bytes[1041] = (byte) i;
            if (sha1_32(bytes) == 1206319952) {
                break;
            }

        }

        for (int i = 36; i < 55; i++) {
            bytes[1042] = (byte) i;
            if (sha1_32(bytes) == -1451355616) {
                break;
            }

        }

        for (int i = 23; i < 36; i++) {
            bytes[1043] = (byte) i;
            if (sha1_32(bytes) == 794535198) {
                break;
            }

        }

        for (int i = 6; i < 26; i++) {
            bytes[1044] = (byte) i;
            if (sha1_32(bytes) == -250052477) {
                break;
            }

        }

        for (int i = 113; i < 128; i++) {
            bytes[1045] = (byte) i;
            if (sha1_32(bytes) == 943519751) {
                break;
            }

        }

        for (int i = 71; i < 92; i++) {
            bytes[1046] = (byte) i;
            if (sha1_32(bytes) == 98376910) {
                break;
            }

        }

        for (int i = 72; i < 85; i++) {
            bytes[1047] = (byte) i;
            if (sha1_32(bytes) == 2136720573) {
                break;
            }

        }

        for (int i = 65; i < 91; i++) {
            bytes[1048] = (byte) i;
            if (sha1_32(bytes) == 1603891645) {
                break;
            }

        }

        for (int i = 33; i < 52; i++) {
            bytes[1049] = (byte) i;
            if (sha1_32(bytes) == 957000526) {
                break;
            }

        }

        // Two values, 60 and 61. The fallback is 61.
        for (int i = 60; i < 62; i++) {
            bytes[1050] = (byte) i;
            if (sha1_32(bytes) == -1028776444) {
                break;
            }

        }

        for (int i = -128; i < -114; i++) {
            bytes[1051] = (byte) i;
            if (sha1_32(bytes) == -984768986) {
                break;
            }

        }

        for (int i = 113; i < 128; i++) {
            bytes[1052] = (byte) i;
            if (sha1_32(bytes) == 826944066) {
                break;
            }

        }

        for (int i = -99; i < -69; i++) {
            bytes[1053] = (byte) i;
            if (sha1_32(bytes) == 1406589600) {
                break;
            }

        }

        for (int i = -72; i < -61; i++) {
            bytes[1054] = (byte) i;
            if (sha1_32(bytes) == 500453731) {
                break;
            }

        }

        for (int i = -23; i < -4; i++) {
            bytes[1055] = (byte) i;
            if (sha1_32(bytes) == -1554355467) {
                break;
            }

        }

        for (int i = -85; i < -73; i++) {
            bytes[1056] = (byte) i;
            if (sha1_32(bytes) == 1711258125) {
                break;
            }

        }

        for (int i = 63; i < 69; i++) {
            bytes[1057] = (byte) i;
            if (sha1_32(bytes) == -541979108) {
                break;
            }

        }

        for (int i = -91; i < -75; i++) {
            bytes[1058] = (byte) i;
            if (sha1_32(bytes) == -80797462) {
                break;
            }

        }

        for (int i = 33; i < 42; i++) {
            bytes[1059] = (byte) i;
            if (sha1_32(bytes) == -2044388073) {
                break;
            }

        }

        for (int i = 84; i < 110; i++) {
            bytes[1060] = (byte) i;
            if (sha1_32(bytes) == 2049598296) {
                break;
            }

        }

        for (int i = -19; i < -7; i++) {
            bytes[1061] = (byte) i;
            if (sha1_32(bytes) == -1737712192) {
                break;
            }

        }

        for (int i = -125; i < -101; i++) {
            bytes[1062] = (byte) i;
            if (sha1_32(bytes) == -1582971070) {
                break;
            }

        }

        for (int i = -62; i < -46; i++) {
            bytes[1063] = (byte) i;
            if (sha1_32(bytes) == 907239197) {
                break;
            }

        }

        for (int i = -31; i < -15; i++) {
            bytes[1064] = (byte) i;
            if (sha1_32(bytes) == 1029457518) {
                break;
            }

        }

        for (int i = 42; i < 49; i++) {
            bytes[1065] = (byte) i;
            if (sha1_32(bytes) == 150855881) {
                break;
            }

        }

        for (int i = -112; i < -104; i++) {
            bytes[1066] = (byte) i;
            if (sha1_32(bytes) == -1646523076) {
                break;
            }

        }

        for (int i = 110; i < 128; i++) {
            bytes[1067] = (byte) i;
            if (sha1_32(bytes) == -1943506629) {
                break;
            }

        }

        for (int i = -5; i < 15; i++) {
            bytes[1068] = (byte) i;
            if (sha1_32(bytes) == 975299787) {
                break;
            }

        }

        // Three values, -127 to -125. Unlike most low ranges, this one does not start at -128.
        for (int i = -127; i < -124; i++) {
            bytes[1069] = (byte) i;
            if (sha1_32(bytes) == -63780676) {
                break;
            }

        }

        for (int i = -23; i < -6; i++) {
            bytes[1070] = (byte) i;
            if (sha1_32(bytes) == 1428980590) {
                break;
            }

        }

        for (int i = 87; i < 101; i++) {
            bytes[1071] = (byte) i;
            if (sha1_32(bytes) == 303882646) {
                break;
            }

        }

        for (int i = -75; i < -66; i++) {
            bytes[1072] = (byte) i;
            if (sha1_32(bytes) == 1249420496) {
                break;
            }

        }

        for (int i = 54; i < 62; i++) {
            bytes[1073] = (byte) i;
            if (sha1_32(bytes) == 1895662956) {
                break;
            }

        }

        for (int i = 30; i < 42; i++) {
            bytes[1074] = (byte) i;
            if (sha1_32(bytes) == -1974249197) {
                break;
            }

        }

        for (int i = 1; i < 30; i++) {
            bytes[1075] = (byte) i;
            if (sha1_32(bytes) == 718002164) {
                break;
            }

        }

        for (int i = -119; i < -96; i++) {
            bytes[1076] = (byte) i;
            if (sha1_32(bytes) == 1479701558) {
                break;
            }

        }

        for (int i = -45; i < -37; i++) {
            bytes[1077] = (byte) i;
            if (sha1_32(bytes) == -1690929598) {
                break;
            }

        }

        for (int i = -62; i < -43; i++) {
            bytes[1078] = (byte) i;
            if (sha1_32(bytes) == 254159065) {
                break;
            }

        }

        for (int i = 17; i < 32; i++) {
            bytes[1079] = (byte) i;
            if (sha1_32(bytes) == -1816535406) {
                break;
            }

        }

        for (int i = -76; i < -65; i++) {
            bytes[1080] = (byte) i;
            if (sha1_32(bytes) == 560417905) {
                break;
            }

        }

        for (int i = 44; i < 66; i++) {
            bytes[1081] = (byte) i;
            if (sha1_32(bytes) == 1343841076) {
                break;
            }

        }

        for (int i = 18; i < 40; i++) {
            bytes[1082] = (byte) i;
            if (sha1_32(bytes) == -1913450074) {
                break;
            }

        }

        for (int i = -14; i < 5; i++) {
            bytes[1083] = (byte) i;
            if (sha1_32(bytes) == 1875469253) {
                break;
            }

        }

        for (int i = -114; i < -85; i++) {
            bytes[1084] = (byte) i;
            if (sha1_32(bytes) == 1761732819) {
                break;
            }

        }

        for (int i = -38; i < -14; i++) {
            bytes[1085] = (byte) i;
            if (sha1_32(bytes) == -1849622417) {
                break;
            }

        }

        for (int i = 100; i < 116; i++) {
            bytes[1086] = (byte) i;
            if (sha1_32(bytes) == 17664714) {
                break;
            }

        }

        for (int i = 42; i < 59; i++) {
            bytes[1087] = (byte) i;
            if (sha1_32(bytes) == 2044331270) {
                break;
            }

        }

        for (int i = -100; i < -82; i++) {
            bytes[1088] = (byte) i;
            if (sha1_32(bytes) == 1493392623) {
                break;
            }

        }

        for (int i = 101; i < 116; i++) {
            bytes[1089] = (byte) i;
            if (sha1_32(bytes) == -1972904645) {
                break;
            }

        }

        for (int i = 61; i < 86; i++) {
            bytes[1090] = (byte) i;
            if (sha1_32(bytes) == 416513365) {
                break;
            }

        }

        for (int i = -61; i < -46; i++) {
            bytes[1091] = (byte) i;
            if (sha1_32(bytes) == -2004012263) {
                break;
            }

        }

        for (int i = -111; i < -87; i++) {
            bytes[1092] = (byte) i;
            if (sha1_32(bytes) == -783699128) {
                break;
            }

        }

        for (int i = 84; i < 98; i++) {
            bytes[1093] = (byte) i;
            if (sha1_32(bytes) == -688409512) {
                break;
            }

        }

        for (int i = 7; i < 18; i++) {
            bytes[1094] = (byte) i;
            if (sha1_32(bytes) == -972723024) {
                break;
            }

        }

        for (int i = -94; i < -76; i++) {
            bytes[1095] = (byte) i;
            if (sha1_32(bytes) == -1592993325) {
                break;
            }

        }

        for (int i = -55; i < -31; i++) {
            bytes[1096] = (byte) i;
            if (sha1_32(bytes) == -1031171207) {
                break;
            }

        }

        for (int i = 107; i < 116; i++) {
            bytes[1097] = (byte) i;
            if (sha1_32(bytes) == -1036666819) {
                break;
            }

        }

        for (int i = -114; i < -97; i++) {
            bytes[1098] = (byte) i;
            if (sha1_32(bytes) == 1957684452) {
                break;
            }

        }

        for (int i = -63; i < -41; i++) {
            bytes[1099] = (byte) i;
            if (sha1_32(bytes) == -987197624) {
                break;
            }

        }

        for (int i = -66; i < -43; i++) {
            bytes[1100] = (byte) i;
            if (sha1_32(bytes) == -162173757) {
                break;
            }

        }

        for (int i = -51; i < -42; i++) {
            bytes[1101] = (byte) i;
            if (sha1_32(bytes) == 1672730526) {
                break;
            }

        }

        for (int i = -50; i < -33; i++) {
            bytes[1102] = (byte) i;
            if (sha1_32(bytes) == -958260569) {
                break;
            }

        }

        for (int i = -12; i < 9; i++) {
            bytes[1103] = (byte) i;
            if (sha1_32(bytes) == 1602385194) {
                break;
            }

        }

        for (int i = -36; i < -17; i++) {
            bytes[1104] = (byte) i;
            if (sha1_32(bytes) == -289547046) {
                break;
            }

        }

        for (int i = 27; i < 48; i++) {
            bytes[1105] = (byte) i;
            if (sha1_32(bytes) == -1083657855) {
                break;
            }

        }

        // 31 values from 53 to 83. This is a wide search for one byte.
        for (int i = 53; i < 84; i++) {
            bytes[1106] = (byte) i;
            if (sha1_32(bytes) == -466708823) {
                break;
            }

        }

        for (int i = -103; i < -78; i++) {
            bytes[1107] = (byte) i;
            if (sha1_32(bytes) == 121416992) {
                break;
            }

        }

        for (int i = -25; i < 5; i++) {
            bytes[1108] = (byte) i;
            if (sha1_32(bytes) == 1300404954) {
                break;
            }

        }

        for (int i = 66; i < 82; i++) {
            bytes[1109] = (byte) i;
            if (sha1_32(bytes) == -1387252241) {
                break;
            }

        }

        for (int i = -76; i < -58; i++) {
            bytes[1110] = (byte) i;
            if (sha1_32(bytes) == 354924630) {
                break;
            }

        }

        for (int i = -19; i < 4; i++) {
            bytes[1111] = (byte) i;
            if (sha1_32(bytes) == -1266752552) {
                break;
            }

        }

        for (int i = 12; i < 31; i++) {
            bytes[1112] = (byte) i;
            if (sha1_32(bytes) == -114643577) {
                break;
            }

        }

        for (int i = -37; i < -19; i++) {
            bytes[1113] = (byte) i;
            if (sha1_32(bytes) == -1950362963) {
                break;
            }

        }

        for (int i = -76; i < -61; i++) {
            bytes[1114] = (byte) i;
            if (sha1_32(bytes) == 180888500) {
                break;
            }

        }

        for (int i = 89; i < 101; i++) {
            bytes[1115] = (byte) i;
            if (sha1_32(bytes) == 664313612) {
                break;
            }

        }

        for (int i = 24; i < 34; i++) {
            bytes[1116] = (byte) i;
            if (sha1_32(bytes) == -506733895) {
                break;
            }

        }

        for (int i = -121; i < -103; i++) {
            bytes[1117] = (byte) i;
            if (sha1_32(bytes) == -478210632) {
                break;
            }

        }

        for (int i = -65; i < -56; i++) {
            bytes[1118] = (byte) i;
            if (sha1_32(bytes) == -1610276710) {
                break;
            }

        }

        for (int i = -47; i < -32; i++) {
            bytes[1119] = (byte) i;
            if (sha1_32(bytes) == -1969561513) {
                break;
            }

        }

        for (int i = 17; i < 33; i++) {
            bytes[1120] = (byte) i;
            if (sha1_32(bytes) == 1952125707) {
                break;
            }

        }

        for (int i = 27; i < 43; i++) {
            bytes[1121] = (byte) i;
            if (sha1_32(bytes) == 1618837403) {
                break;
            }

        }

        for (int i = -66; i < -51; i++) {
            bytes[1122] = (byte) i;
            if (sha1_32(bytes) == -795142761) {
                break;
            }

        }

        for (int i = -16; i < -8; i++) {
            bytes[1123] = (byte) i;
            if (sha1_32(bytes) == 1150074169) {
                break;
            }

        }

        for (int i = -113; i < -89; i++) {
            bytes[1124] = (byte) i;
            if (sha1_32(bytes) == 1319243758) {
                break;
            }

        }

        for (int i = 50; i < 72; i++) {
            bytes[1125] = (byte) i;
            if (sha1_32(bytes) == 696903478) {
                break;
            }

        }

        for (int i = -28; i < -5; i++) {
            bytes[1126] = (byte) i;
            if (sha1_32(bytes) == -2079387275) {
                break;
            }

        }

        for (int i = -26; i < -17; i++) {
            bytes[1127] = (byte) i;
            if (sha1_32(bytes) == -1081143089) {
                break;
            }

        }

        for (int i = -49; i < -37; i++) {
            bytes[1128] = (byte) i;
            if (sha1_32(bytes) == -428399417) {
                break;
            }

        }

        for (int i = -126; i < -110; i++) {
            bytes[1129] = (byte) i;
            if (sha1_32(bytes) == 1019381116) {
                break;
            }

        }

        for (int i = 65; i < 76; i++) {
            bytes[1130] = (byte) i;
            if (sha1_32(bytes) == 424134152) {
                break;
            }

        }

        for (int i = -113; i < -99; i++) {
            bytes[1131] = (byte) i;
            if (sha1_32(bytes) == -641845041) {
                break;
            }

        }

        for (int i = -3; i < 23; i++) {
            bytes[1132] = (byte) i;
            if (sha1_32(bytes) == 119548418) {
                break;
            }

        }

        for (int i = 66; i < 84; i++) {
            bytes[1133] = (byte) i;
            if (sha1_32(bytes) == -2042055494) {
                break;
            }

        }

        for (int i = -50; i < -34; i++) {
            bytes[1134] = (byte) i;
            if (sha1_32(bytes) == -1352874220) {
                break;
            }

        }

        for (int i = 8; i < 25; i++) {
            bytes[1135] = (byte) i;
            if (sha1_32(bytes) == 1080166108) {
                break;
            }

        }

        for (int i = -61; i < -41; i++) {
            bytes[1136] = (byte) i;
            if (sha1_32(bytes) == -1830401334) {
                break;
            }

        }

        for (int i = 93; i < 113; i++) {
            bytes[1137] = (byte) i;
            if (sha1_32(bytes) == -1634006292) {
                break;
            }

        }

        for (int i = -88; i < -79; i++) {
            bytes[1138] = (byte) i;
            if (sha1_32(bytes) == -1635202167) {
                break;
            }

        }

        for (int i = -68; i < -60; i++) {
            bytes[1139] = (byte) i;
            if (sha1_32(bytes) == 1799018633) {
                break;
            }

        }

        for (int i = -73; i < -56; i++) {
            bytes[1140] = (byte) i;
            if (sha1_32(bytes) == 213596256) {
                break;
            }

        }

        for (int i = -14; i < 4; i++) {
            bytes[1141] = (byte) i;
            if (sha1_32(bytes) == 978137654) {
                break;
            }

        }

        for (int i = -128; i < -105; i++) {
            bytes[1142] = (byte) i;
            if (sha1_32(bytes) == 1316657528) {
                break;
            }

        }

        for (int i = 105; i < 113; i++) {
            bytes[1143] = (byte) i;
            if (sha1_32(bytes) == -2138415634) {
                break;
            }

        }

        for (int i = -85; i < -69; i++) {
            bytes[1144] = (byte) i;
            if (sha1_32(bytes) == 267804732) {
                break;
            }

        }

        for (int i = 105; i < 111; i++) {
            bytes[1145] = (byte) i;
            if (sha1_32(bytes) == 2026985387) {
                break;
            }

        }

        for (int i = -72; i < -54; i++) {
            bytes[1146] = (byte) i;
            if (sha1_32(bytes) == 556072984) {
                break;
            }

        }

        for (int i = 107; i < 128; i++) {
            bytes[1147] = (byte) i;
            if (sha1_32(bytes) == 2009787443) {
                break;
            }

        }

        for (int i = -61; i < -43; i++) {
            bytes[1148] = (byte) i;
            if (sha1_32(bytes) == 1275892304) {
                break;
            }

        }

        // A single candidate, -128. Byte 1149 is always the lowest byte value.
        for (int i = -128; i < -127; i++) {
            bytes[1149] = (byte) i;
            if (sha1_32(bytes) == -660467012) {
                break;
            }

        }

        for (int i = -39; i < -30; i++) {
            bytes[1150] = (byte) i;
            if (sha1_32(bytes) == -1849224993) {
                break;
            }

        }

        for (int i = 12; i < 25; i++) {
            bytes[1151] = (byte) i;
            if (sha1_32(bytes) == -1705443385) {
                break;
            }

        }

        for (int i = -49; i < -30; i++) {
            bytes[1152] = (byte) i;
            if (sha1_32(bytes) == 2007523598) {
                break;
            }

        }

        for (int i = 6; i < 24; i++) {
            bytes[1153] = (byte) i;
            if (sha1_32(bytes) == 884320391) {
                break;
            }

        }

        for (int i = -81; i < -62; i++) {
            bytes[1154] = (byte) i;
            if (sha1_32(bytes) == 1566679440) {
                break;
            }

        }

        for (int i = -88; i < -72; i++) {
            bytes[1155] = (byte) i;
            if (sha1_32(bytes) == 1923621901) {
                break;
            }

        }

        for (int i = 52; i < 66; i++) {
            bytes[1156] = (byte) i;
            if (sha1_32(bytes) == -1043028879) {
                break;
            }

        }

        // The range starts at 0, the byte's untouched value, and covers 13 values up to 12.
        for (int i = 0; i < 13; i++) {
            bytes[1157] = (byte) i;
            if (sha1_32(bytes) == -837624496) {
                break;
            }

        }

        // Two values, 111 and 112.
        for (int i = 111; i < 113; i++) {
            bytes[1158] = (byte) i;
            if (sha1_32(bytes) == -1917803765) {
                break;
            }

        }

        for (int i = 28; i < 35; i++) {
            bytes[1159] = (byte) i;
            if (sha1_32(bytes) == -267588804) {
                break;
            }

        }

        for (int i = 99; i < 111; i++) {
            bytes[1160] = (byte) i;
            if (sha1_32(bytes) == -1772259785) {
                break;
            }

        }

        for (int i = 61; i < 79; i++) {
            bytes[1161] = (byte) i;
            if (sha1_32(bytes) == -1733729846) {
                break;
            }

        }

        for (int i = -84; i < -68; i++) {
            bytes[1162] = (byte) i;
            if (sha1_32(bytes) == -1839656572) {
                break;
            }

        }

        for (int i = -41; i < -22; i++) {
            bytes[1163] = (byte) i;
            if (sha1_32(bytes) == 273628952) {
                break;
            }

        }

        for (int i = 111; i < 128; i++) {
            bytes[1164] = (byte) i;
            if (sha1_32(bytes) == -1008686420) {
                break;
            }

        }

        for (int i = -93; i < -68; i++) {
            bytes[1165] = (byte) i;
            if (sha1_32(bytes) == -1834697385) {
                break;
            }

        }

        for (int i = -102; i < -83; i++) {
            bytes[1166] = (byte) i;
            if (sha1_32(bytes) == -446124676) {
                break;
            }

        }

        for (int i = 67; i < 75; i++) {
            bytes[1167] = (byte) i;
            if (sha1_32(bytes) == 1979666926) {
                break;
            }

        }

        for (int i = -88; i < -71; i++) {
            bytes[1168] = (byte) i;
            if (sha1_32(bytes) == 1405522599) {
                break;
            }

        }

        for (int i = 41; i < 58; i++) {
            bytes[1169] = (byte) i;
            if (sha1_32(bytes) == -1989120560) {
                break;
            }

        }

        for (int i = -4; i < 11; i++) {
            bytes[1170] = (byte) i;
            if (sha1_32(bytes) == -1542930205) {
                break;
            }

        }

        for (int i = 111; i < 128; i++) {
            bytes[1171] = (byte) i;
            if (sha1_32(bytes) == 356599922) {
                break;
            }

        }

        for (int i = 118; i < 126; i++) {
            bytes[1172] = (byte) i;
            if (sha1_32(bytes) == 889173676) {
                break;
            }

        }

        for (int i = -90; i < -67; i++) {
            bytes[1173] = (byte) i;
            if (sha1_32(bytes) == 1977261430) {
                break;
            }

        }

        for (int i = -30; i < -9; i++) {
            bytes[1174] = (byte) i;
            if (sha1_32(bytes) == 1821768234) {
                break;
            }

        }

        for (int i = -78; i < -63; i++) {
            bytes[1175] = (byte) i;
            if (sha1_32(bytes) == -1306370777) {
                break;
            }

        }

        for (int i = 67; i < 75; i++) {
            bytes[1176] = (byte) i;
            if (sha1_32(bytes) == 353396853) {
                break;
            }

        }

        for (int i = -48; i < -33; i++) {
            bytes[1177] = (byte) i;
            if (sha1_32(bytes) == 406995621) {
                break;
            }

        }

        for (int i = -101; i < -84; i++) {
            bytes[1178] = (byte) i;
            if (sha1_32(bytes) == -131189022) {
                break;
            }

        }

        for (int i = 102; i < 122; i++) {
            bytes[1179] = (byte) i;
            if (sha1_32(bytes) == 2142803766) {
                break;
            }

        }

        for (int i = -72; i < -53; i++) {
            bytes[1180] = (byte) i;
            if (sha1_32(bytes) == -925841286) {
                break;
            }

        }

        for (int i = 63; i < 92; i++) {
            bytes[1181] = (byte) i;
            if (sha1_32(bytes) == -772559175) {
                break;
            }

        }

        // 21 values from -1 to 19, crossing zero.
        for (int i = -1; i < 20; i++) {
            bytes[1182] = (byte) i;
            if (sha1_32(bytes) == -1885697290) {
                break;
            }

        }

        for (int i = 75; i < 89; i++) {
            bytes[1183] = (byte) i;
            if (sha1_32(bytes) == 1479527556) {
                break;
            }

        }

        for (int i = 58; i < 65; i++) {
            bytes[1184] = (byte) i;
            if (sha1_32(bytes) == -367866104) {
                break;
            }

        }

        for (int i = 75; i < 89; i++) {
            bytes[1185] = (byte) i;
            if (sha1_32(bytes) == 2045736855) {
                break;
            }

        }

        for (int i = -33; i < -12; i++) {
            bytes[1186] = (byte) i;
            if (sha1_32(bytes) == -1192611127) {
                break;
            }

        }

        for (int i = -38; i < -28; i++) {
            bytes[1187] = (byte) i;
            if (sha1_32(bytes) == 934265851) {
                break;
            }

        }

        for (int i = -35; i < -26; i++) {
            bytes[1188] = (byte) i;
            if (sha1_32(bytes) == -998110917) {
                break;
            }

        }

        for (int i = 39; i < 54; i++) {
            bytes[1189] = (byte) i;
            if (sha1_32(bytes) == -1126687493) {
                break;
            }

        }

        for (int i = -46; i < -21; i++) {
            bytes[1190] = (byte) i;
            if (sha1_32(bytes) == 249989206) {
                break;
            }

        }

        for (int i = 108; i < 124; i++) {
            bytes[1191] = (byte) i;
            if (sha1_32(bytes) == -1931867648) {
                break;
            }

        }

        for (int i = 50; i < 57; i++) {
            bytes[1192] = (byte) i;
            if (sha1_32(bytes) == 2101653785) {
                break;
            }

        }

        for (int i = -39; i < -29; i++) {
            bytes[1193] = (byte) i;
            if (sha1_32(bytes) == 707171329) {
                break;
            }

        }

        for (int i = 68; i < 80; i++) {
            bytes[1194] = (byte) i;
            if (sha1_32(bytes) == -711385766) {
                break;
            }

        }

        for (int i = 57; i < 78; i++) {
            bytes[1195] = (byte) i;
            if (sha1_32(bytes) == 786340286) {
                break;
            }

        }

        for (int i = 64; i < 82; i++) {
            bytes[1196] = (byte) i;
            if (sha1_32(bytes) == 1548764945) {
                break;
            }

        }

        for (int i = -108; i < -83; i++) {
            bytes[1197] = (byte) i;
            if (sha1_32(bytes) == -1749337427) {
                break;
            }

        }

        for (int i = -67; i < -60; i++) {
            bytes[1198] = (byte) i;
            if (sha1_32(bytes) == -760389388) {
                break;
            }

        }

        for (int i = 119; i < 128; i++) {
            bytes[1199] = (byte) i;
            if (sha1_32(bytes) == -2091111958) {
                break;
            }

        }

        for (int i = -76; i < -61; i++) {
            bytes[1200] = (byte) i;
            if (sha1_32(bytes) == -180946962) {
                break;
            }

        }

        for (int i = 76; i < 88; i++) {
            bytes[1201] = (byte) i;
            if (sha1_32(bytes) == -1346564108) {
                break;
            }

        }

        for (int i = 51; i < 71; i++) {
            bytes[1202] = (byte) i;
            if (sha1_32(bytes) == 1035943985) {
                break;
            }

        }

        for (int i = -33; i < -20; i++) {
            bytes[1203] = (byte) i;
            if (sha1_32(bytes) == -1389359336) {
                break;
            }

        }

        for (int i = 69; i < 75; i++) {
            bytes[1204] = (byte) i;
            if (sha1_32(bytes) == 117464471) {
                break;
            }

        }

        for (int i = 86; i < 104; i++) {
            bytes[1205] = (byte) i;
            if (sha1_32(bytes) == -1088534872) {
                break;
            }

        }

        for (int i = 46; i < 57; i++) {
            bytes[1206] = (byte) i;
            if (sha1_32(bytes) == 596371308) {
                break;
            }

        }

        for (int i = 42; i < 50; i++) {
            bytes[1207] = (byte) i;
            if (sha1_32(bytes) == -18290464) {
                break;
            }

        }

        for (int i = -113; i < -99; i++) {
            bytes[1208] = (byte) i;
            if (sha1_32(bytes) == -1562359937) {
                break;
            }

        }

        for (int i = 111; i < 128; i++) {
            bytes[1209] = (byte) i;
            if (sha1_32(bytes) == -1644696189) {
                break;
            }

        }

        for (int i = 57; i < 75; i++) {
            bytes[1210] = (byte) i;
            if (sha1_32(bytes) == -1212220760) {
                break;
            }

        }

        for (int i = -58; i < -33; i++) {
            bytes[1211] = (byte) i;
            if (sha1_32(bytes) == -881924964) {
                break;
            }

        }

        for (int i = 33; i < 42; i++) {
            bytes[1212] = (byte) i;
            if (sha1_32(bytes) == -850806523) {
                break;
            }

        }

        for (int i = 64; i < 82; i++) {
            bytes[1213] = (byte) i;
            if (sha1_32(bytes) == -2033008862) {
                break;
            }

        }

        for (int i = -49; i < -31; i++) {
            bytes[1214] = (byte) i;
            if (sha1_32(bytes) == -967749745) {
                break;
            }

        }

        for (int i = -6; i < 10; i++) {
            bytes[1215] = (byte) i;
            if (sha1_32(bytes) == 588768151) {
                break;
            }

        }

        for (int i = 17; i < 45; i++) {
            bytes[1216] = (byte) i;
            if (sha1_32(bytes) == -1918188205) {
                break;
            }

        }

        for (int i = -87; i < -78; i++) {
            bytes[1217] = (byte) i;
            if (sha1_32(bytes) == -1129903500) {
                break;
            }

        }

        for (int i = 26; i < 38; i++) {
            bytes[1218] = (byte) i;
            if (sha1_32(bytes) == 221458659) {
                break;
            }

        }

        for (int i = 59; i < 67; i++) {
            bytes[1219] = (byte) i;
            if (sha1_32(bytes) == -1947445091) {
                break;
            }

        }

        for (int i = 47; i < 70; i++) {
            bytes[1220] = (byte) i;
            if (sha1_32(bytes) == -2040827665) {
                break;
            }

        }

        for (int i = 82; i < 86; i++) {
            bytes[1221] = (byte) i;
            if (sha1_32(bytes) == 652230726) {
                break;
            }

        }

        for (int i = 24; i < 43; i++) {
            bytes[1222] = (byte) i;
            if (sha1_32(bytes) == 872253053) {
                break;
            }

        }

        for (int i = -128; i < -120; i++) {
            bytes[1223] = (byte) i;
            if (sha1_32(bytes) == -2105773886) {
                break;
            }

        }

        for (int i = -65; i < -49; i++) {
            bytes[1224] = (byte) i;
            if (sha1_32(bytes) == -678421299) {
                break;
            }

        }

        for (int i = -43; i < -18; i++) {
            bytes[1225] = (byte) i;
            if (sha1_32(bytes) == -613262186) {
                break;
            }

        }

        for (int i = -64; i < -48; i++) {
            bytes[1226] = (byte) i;
            if (sha1_32(bytes) == -1473813792) {
                break;
            }

        }

        for (int i = -64; i < -56; i++) {
            bytes[1227] = (byte) i;
            if (sha1_32(bytes) == 529138138) {
                break;
            }

        }

        for (int i = 37; i < 54; i++) {
            bytes[1228] = (byte) i;
            if (sha1_32(bytes) == 685333910) {
                break;
            }

        }

        for (int i = -9; i < 12; i++) {
            bytes[1229] = (byte) i;
            if (sha1_32(bytes) == 222261718) {
                break;
            }

        }

        for (int i = 103; i < 119; i++) {
            bytes[1230] = (byte) i;
            if (sha1_32(bytes) == 628775798) {
                break;
            }

        }

        for (int i = 24; i < 41; i++) {
            bytes[1231] = (byte) i;
            if (sha1_32(bytes) == -519680275) {
                break;
            }

        }

        for (int i = 2; i < 32; i++) {
            bytes[1232] = (byte) i;
            if (sha1_32(bytes) == -1261383716) {
                break;
            }

        }

        for (int i = -28; i < -13; i++) {
            bytes[1233] = (byte) i;
            if (sha1_32(bytes) == -1323475698) {
                break;
            }

        }

        for (int i = 20; i < 28; i++) {
            bytes[1234] = (byte) i;
            if (sha1_32(bytes) == -1447700799) {
                break;
            }

        }

        for (int i = 30; i < 51; i++) {
            bytes[1235] = (byte) i;
            if (sha1_32(bytes) == 1479837269) {
                break;
            }

        }

        for (int i = 14; i < 25; i++) {
            bytes[1236] = (byte) i;
            if (sha1_32(bytes) == 224357929) {
                break;
            }

        }

        for (int i = 117; i < 128; i++) {
            bytes[1237] = (byte) i;
            if (sha1_32(bytes) == 2027413692) {
                break;
            }

        }

        for (int i = 103; i < 108; i++) {
            bytes[1238] = (byte) i;
            if (sha1_32(bytes) == 1113943330) {
                break;
            }

        }

        for (int i = -85; i < -66; i++) {
            bytes[1239] = (byte) i;
            if (sha1_32(bytes) == 1506559074) {
                break;
            }

        }

        for (int i = -63; i < -48; i++) {
            bytes[1240] = (byte) i;
            if (sha1_32(bytes) == -636546467) {
                break;
            }

        }

        for (int i = -69; i < -60; i++) {
            bytes[1241] = (byte) i;
            if (sha1_32(bytes) == 1271270360) {
                break;
            }

        }

        for (int i = -12; i < 8; i++) {
            bytes[1242] = (byte) i;
            if (sha1_32(bytes) == 1271270360) {
                break;
            }

        }

        for (int i = -23; i < -10; i++) {
            bytes[1243] = (byte) i;
            if (sha1_32(bytes) == 1053103440) {
                break;
            }

        }

        // Four values, -90 to -87.
        for (int i = -90; i < -86; i++) {
            bytes[1244] = (byte) i;
            if (sha1_32(bytes) == -1758856632) {
                break;
            }

        }

        for (int i = -94; i < -83; i++) {
            bytes[1245] = (byte) i;
            if (sha1_32(bytes) == -2094579187) {
                break;
            }

        }

        for (int i = 96; i < 107; i++) {
            bytes[1246] = (byte) i;
            if (sha1_32(bytes) == -534592489) {
                break;
            }

        }

        for (int i = -8; i < 1; i++) {
            bytes[1247] = (byte) i;
            if (sha1_32(bytes) == -2127309479) {
                break;
            }

        }

        for (int i = 34; i < 56; i++) {
            bytes[1248] = (byte) i;
            if (sha1_32(bytes) == 551356441) {
                break;
            }

        }

        for (int i = 97; i < 118; i++) {
            bytes[1249] = (byte) i;
            if (sha1_32(bytes) == -1563377865) {
                break;
            }

        }

        // Six values, 122 to 127.
        for (int i = 122; i < 128; i++) {
            bytes[1250] = (byte) i;
            if (sha1_32(bytes) == -1516323413) {
                break;
            }

        }

        for (int i = 94; i < 122; i++) {
            bytes[1251] = (byte) i;
            if (sha1_32(bytes) == -1257976188) {
                break;
            }

        }

        for (int i = 116; i < 128; i++) {
            bytes[1252] = (byte) i;
            if (sha1_32(bytes) == -1571678307) {
                break;
            }

        }

        for (int i = 9; i < 25; i++) {
            bytes[1253] = (byte) i;
            if (sha1_32(bytes) == -848135605) {
                break;
            }

        }

        for (int i = -36; i < -8; i++) {
            bytes[1254] = (byte) i;
            if (sha1_32(bytes) == -273143827) {
                break;
            }

        }

        for (int i = -59; i < -39; i++) {
            bytes[1255] = (byte) i;
            if (sha1_32(bytes) == 263845750) {
                break;
            }

        }

        for (int i = 55; i < 75; i++) {
            bytes[1256] = (byte) i;
            if (sha1_32(bytes) == -467784284) {
                break;
            }

        }

        for (int i = 14; i < 30; i++) {
            bytes[1257] = (byte) i;
            if (sha1_32(bytes) == 923697147) {
                break;
            }

        }

        for (int i = 92; i < 105; i++) {
            bytes[1258] = (byte) i;
            if (sha1_32(bytes) == 76673459) {
                break;
            }

        }

        for (int i = -17; i < 4; i++) {
            bytes[1259] = (byte) i;
            if (sha1_32(bytes) == 1363472740) {
                break;
            }

        }

        for (int i = -35; i < -18; i++) {
            bytes[1260] = (byte) i;
            if (sha1_32(bytes) == -114948420) {
                break;
            }

        }

        for (int i = 15; i < 38; i++) {
            bytes[1261] = (byte) i;
            if (sha1_32(bytes) == 248359312) {
                break;
            }

        }

        for (int i = 103; i < 125; i++) {
            bytes[1262] = (byte) i;
            if (sha1_32(bytes) == 333597377) {
                break;
            }

        }

        // Two values, -56 and -55. If neither matches, -55 is kept.
        for (int i = -56; i < -54; i++) {
            bytes[1263] = (byte) i;
            if (sha1_32(bytes) == 1739569372) {
                break;
            }

        }

        for (int i = 14; i < 30; i++) {
            bytes[1264] = (byte) i;
            if (sha1_32(bytes) == -1598408458) {
                break;
            }

        }

        // This is the last index, 1265. After this loop no byte is still at its initial zero
        // unless its own search chose or fell back to 0. It is tried with the 16 values 13 to 28.
        for (int i = 13; i < 29; i++) {
            bytes[1265] = (byte) i;
            if (sha1_32(bytes) == 1683856447) {
                break;
            }

        }

        // Every element from 0 to 1265 has now been written once, and the array is returned to the
        // caller. Nothing is cached, so the next call repeats the entire search.
        return bytes;
    }
}
