/*
 * Carries the result of signing in as four strings: today's flag, the credit earned, the prize
 * name and the streak length.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class SignBackData implements Serializable {
    public String today_issign;//今日是否签到(1:是;0:否)
    public String credit;//今日签到获得打赏收入
    public String prize;//签到的奖品名
    public String series;//连续签到天数

}
