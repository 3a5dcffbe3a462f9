/*
 * Puts one ContributionFragment into fl_contribution and finishes when the fragment calls onClose.
 * afterOnCreate reuses a fragment the manager already holds, as it does after recreation, and only
 * builds and adds a new one when none is found.
 */
package com.bratetix.commonapp.module.rank.contribu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseActivity;
import com.bratetix.commonapp.application.base.PlainScreenActivity;
import com.bratetix.commonapp.module.room.contribution.ContributionFragment;

/**
 * A user's contribution ranks: hosts ContributionFragment with the "userid" it was opened with and
 * closes when the fragment's back is tapped.
 */
public class ContributionActivity extends BaseActivity implements ContributionFragment.Listener {
    public static void startFrom(Context context, String userid) {
        Intent intent = new Intent();
        intent.putExtra("userid", userid);
        // Borrows PlainScreenActivity's static open helper even though this class extends
        // BaseActivity.
        PlainScreenActivity.open(context, intent, ContributionActivity.class);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contribution);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        ContributionFragment fragment = (ContributionFragment) getSupportFragmentManager().findFragmentById(R.id.fl_contribution);
        if (fragment == null) {
            fragment = new ContributionFragment();
            Bundle arguments = new Bundle();
            // The "userid" extra goes into the fragment's arguments, so a recreated fragment still
            // has it.
            arguments.putString("userid", getIntent().getStringExtra("userid"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_contribution, fragment).commit();
        }
        // Attached on both paths, so a reused fragment also reports to this activity instance.
        fragment.setListener(this);
    }

    @Override
    public void onClose() {
        finish();
    }
}
