/*
 * Shows one contribution ranking list. A subclass fixes the period type and the caller passes the
 * user id. Once the view exists, the list is filled from NetConfig.ranklistperson for that user
 * and type.
 */
package com.bratetix.commonapp.module.rank.contribu;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.config.NetConfig;

/**
 * One page of a user's contribution ranking.
 */
public abstract class RankListFragment extends BaseFragment {
    private final String mType;
    private final String mUserId;

    protected RankListFragment(String type, String userid) {
        mType = type;
        mUserId = userid;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_rank_list);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.lv_rank);
        // This runs after the layout is set, so both the list and tv_empty exist when
        // RankList.load receives them.
        RankList.load(NetConfig.ranklistperson, mUserId, mType, list, findViewById(R.id.tv_empty));
    }
}
