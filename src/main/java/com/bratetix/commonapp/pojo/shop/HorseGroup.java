/*
 * Wraps the list of mounts under the key horses.
 */
package com.bratetix.commonapp.pojo.shop;

import java.util.ArrayList;

public class HorseGroup {
    public ArrayList<HorseItem> horses;
}
