/*
 * Defines the integer tab ids that both bottom bars' select methods switch on, plus a Serializable
 * holder for one such id.
 */
package com.bratetix.commonapp.module.main.view;

import java.io.Serializable;

public class MainTag implements Serializable {
    public static final int HOME = 0;
    public static final int FOUND = 1;
    public static final int SHOP = 2;
    public static final int PERSONAL = 3;
    public static final int HOME1 = 4;
    public static final int FOCUS = 5;
    public static final int MSG = 6;

    /**
     * Stores the value as given; it is not checked against the constants.
     */
    public MainTag(int tag) {
        this.tag = tag;
    }

    public int tag;
}
