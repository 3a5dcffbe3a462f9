/*
 * Day ranking page: passes the period type "day" and the user id to RankListFragment.
 */
package com.bratetix.commonapp.module.rank.contribu.daylist;

import com.bratetix.commonapp.module.rank.contribu.RankListFragment;

public class DayRankFragment extends RankListFragment {
    public DayRankFragment(String userid) {
        super("day", userid);
    }
}
