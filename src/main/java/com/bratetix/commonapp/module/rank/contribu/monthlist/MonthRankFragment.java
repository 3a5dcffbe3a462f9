/*
 * Month ranking page: hands period type "month" and the user id to RankListFragment.
 */
package com.bratetix.commonapp.module.rank.contribu.monthlist;

import com.bratetix.commonapp.module.rank.contribu.RankListFragment;

public class MonthRankFragment extends RankListFragment {
    public MonthRankFragment(String userid) {
        super("month", userid);
    }
}
