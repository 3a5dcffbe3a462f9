/*
 * Holder with public text fields; balance must be parsed as an integer before any sum.
 */
package com.bratetix.commonapp.pojo.setting;

import java.io.Serializable;

/**
 * A recharge package: its price in yuan (an integer, as text) and a label such as "热门".
 */
public class BalanceItem implements Serializable {
    public String balance;
    public String label;
}
