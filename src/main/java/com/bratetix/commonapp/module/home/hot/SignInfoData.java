/*
 * Carries current sign-in status as strings: today's flag, streak days, chosen prize and the
 * credit on offer.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class SignInfoData implements Serializable {
    public String today_issign;//今日是否签到(1:是;0:否)
    public String series;//连续签到的天数
    public String prize;//你当前设置的签到的奖品
    public String credit;//签到可获得的信用币
}
