/*
 * Holds one entry of a Jifen record: credit amount, icon, title and time, all kept as strings.
 */
package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

public class JifenItem implements Serializable {
    /**
     * "credit": "60",
     * "icon": "http://image.baidu.com:888/2018/d8f4e005b4974bf25037cbb848e3fb99.png",
     * "title": "style1",
     * "c_time": "1530169678"
     */
    public String credit;
    public String icon;
    public String title;
    /**
     * A numeric timestamp that arrives as a string, as in the sample above.
     */
    public String c_time;
}
