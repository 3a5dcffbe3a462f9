/*
 * Holds one prize entry, an icon and a name, listed under a LevelTagItem.
 */
package com.bratetix.commonapp.pojo.common;

import java.io.Serializable;

public class LevelPrizeItem implements Serializable {
    public String icon;
    public String name;
}
