/*
 * Serializable record of one task, with every field held as a plain string and no parsing or
 * defaults.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class DayUserTaskData implements Serializable {
    public String add_credit;
    public String add_exp;
    public String has_item;
    public String icon;
    public String id;
    public String is_finish;
    public String is_receive;
    public String item;
    public String name;
    public String tid;
}
