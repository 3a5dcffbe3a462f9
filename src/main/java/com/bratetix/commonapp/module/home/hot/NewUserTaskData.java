/*
 * Holds one task entry as public string fields, including its exp and credit rewards and its
 * finished, claimed and reward-set flags.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class NewUserTaskData implements Serializable {
    public String name;
    public String icon;
    public String add_exp;
    public String add_credit;
    public String is_finish; // 该任务是否完成(1:已完成;0:未完成)
    public String is_receive; //是否已领取任务的奖品了
    public String has_item; //是否设置了该任务的奖品
    public String item;
    public String tid;
    public String id;

}
