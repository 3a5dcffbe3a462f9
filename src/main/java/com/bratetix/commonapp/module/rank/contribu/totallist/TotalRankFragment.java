/*
 * Ranking page of period type "total", passed with the user id to RankListFragment.
 */
package com.bratetix.commonapp.module.rank.contribu.totallist;

import com.bratetix.commonapp.module.rank.contribu.RankListFragment;

public class TotalRankFragment extends RankListFragment {
    public TotalRankFragment(String userid) {
        super("total", userid);
    }
}
