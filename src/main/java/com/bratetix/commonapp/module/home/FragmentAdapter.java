/*
 * Adapter that hands a fixed list of BaseFragment pages to the banner adapter base class.
 * HomeActivityLay builds it with four pages, and their order in the list sets the page indices.
 */
package com.bratetix.commonapp.module.home;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.bratetix.commonapp.application.base.BaseBannerFragmentAdapter;
import com.bratetix.commonapp.application.base.BaseFragment;

import java.util.ArrayList;

/** The pages of the home pagers (tags, categories) in a ConvenientBanner, one BaseFragment each. */
public class FragmentAdapter extends BaseBannerFragmentAdapter<BaseFragment> {

    public FragmentAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> list) {
        super(context, fm, list);
    }
}
