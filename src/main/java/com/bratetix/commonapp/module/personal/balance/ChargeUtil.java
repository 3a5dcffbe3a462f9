/*
 * Both checks are exact string matches, so only "1" returns true, while null, "0" or " 1" return
 * false.
 */
package com.bratetix.commonapp.module.personal.balance;

/**
 * Reads the charge list's androidalitype / androidwxtype: "1" offers that way to pay.
 */
public class ChargeUtil {

    public static boolean notifyAliChargeUse(String type) {
        return "1".equals(type);
    }

    public static boolean notifyWxChargeUse(String type) {
        return "1".equals(type);
    }
}
