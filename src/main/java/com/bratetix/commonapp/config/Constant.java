/*
 * Holds mutable static switches read across the app; both start false and change only when code
 * assigns them.
 */
package com.bratetix.commonapp.config;

public class Constant {
    /**
     * Recharge through the H5 pay page instead of the WeChat or Alipay app; off until the
     * recharge screen turns it on.
     */
    public static boolean WXH5PAY = false;
    public static boolean ALIH5PAY = false;
}
