/*
 * Serializable holder for a single string tag, with no logic.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class BuyDataChange implements Serializable {
    public String tag;
}
