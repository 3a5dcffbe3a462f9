/*
 * Describes one level with its open flag and the prizes listed for it.
 */
package com.bratetix.commonapp.pojo.common;

import java.io.Serializable;
import java.util.ArrayList;

public class LevelTagItem implements Serializable {
    /**
     *
     {
     "level": "1",
     "is_open": 1,
     "prize": [
     {
     "level": "1",
     "name": "钻石头像框"
     }
     ]
     }
     */
    public String level;
    /**
     * Kept as a string although the sample above shows a number, so compare it against "1" or "0"
     * as text.
     */
    public String is_open;//0不开启，1开启
    public ArrayList<LevelPrizeItem> prize;
}
