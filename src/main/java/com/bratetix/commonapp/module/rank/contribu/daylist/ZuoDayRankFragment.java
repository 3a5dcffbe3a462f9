/*
 * Ranking page of period type "zuori", the same type ZuoRiBangDialog passes to RankList.load.
 */
package com.bratetix.commonapp.module.rank.contribu.daylist;

import com.bratetix.commonapp.module.rank.contribu.RankListFragment;

public class ZuoDayRankFragment extends RankListFragment {
    public ZuoDayRankFragment(String userid) {
        super("zuori", userid);
    }
}
