/*
 * Exposes an appId and a 32-byte appSign as public static constants. The array reference is final,
 * but its bytes stay writable by any code that holds it.
 */
package com.bratetix.commonapp.module.room.anchor;

public class GetAppIdConfig {
    public final static long appId = 0L; // 替换为实际的 appId

    // 替换为实际的 appSign
    public final static byte[] appSign = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };
}
