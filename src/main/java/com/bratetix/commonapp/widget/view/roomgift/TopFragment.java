/*
 * Shows one gift category as a nested pager of TopChildFragment pages, each holding up to
 * TopChildFragment.PAGE_SIZE gifts, with a row of dots marking the current page when there are two
 * or more. The category id and tab index arrive in the arguments set by CommonLevelScrollPager,
 * and the gifts come from its shared static map. Pages are built on first visibility. Later,
 * refreshGiftItem rebuilds them only when the page count changes and otherwise asks every page to
 * refresh itself. Each page gets the tab, its page index and the category id, so it can find its
 * own slice of the list.
 */
package com.bratetix.commonapp.widget.view.roomgift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.BaseFragment;
import com.bratetix.commonapp.pojo.shop.Gift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.util.DisplayUtil;

public class TopFragment extends BaseFragment {


    /**
     * Inner pager for this category's pages; it is hidden when the category has no gifts.
     */
    private ViewPager vpParent;
    private TopPagerAdapter topPagerAdapter;
    /**
     * Current pages, cleared and refilled when the page count changes; the adapter notices the
     * change through getItemPosition.
     */
    private List<TopChildFragment> topChildFragList = new ArrayList<>();

    /**
     * Tab index from the arguments, passed on to every page.
     */
    private int mTab;
    private LinearLayout giftIndex;
    /**
     * One dot per page, in the same order as the pager; it is only built when there are at least
     * two pages.
     */
    private ImageView[] mGiftPageIndexs;
    /**
     * The dot currently drawn as selected; it starts at 0 and each setGiftPage call replaces it.
     */
    private int lastGiftPage;
    /**
     * Key into the shared gift map; it stays null until the arguments are read on first
     * visibility.
     */
    private String giftcateid;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An adapter kept from before is told to query its pages again when the view is recreated.
        if (topPagerAdapter != null) {
            topPagerAdapter.notifyDataSetChanged();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.widget_frag_top);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        vpParent = findViewById(R.id.vpParent);

        giftIndex = findViewById(R.id.giftIndex);
    }

    /**
     * 更新页码指示器
     */
    private void setGiftPage(int index) {
        int length = mGiftPageIndexs.length;
        // Both indexes are checked against the dot count, so a page index beyond the array only
        // updates lastGiftPage.
        if (lastGiftPage != -1) {
            if (lastGiftPage < length) {
                mGiftPageIndexs[lastGiftPage].setImageResource(R.drawable.shape_indicator_gift);
            }
        }
        if (length != 0) {
            if (index < length) {
                // Moving from page 0 to page 2 with three dots sets dot 0 back to the normal shape
                // and gives dot 2 the selected one.
                mGiftPageIndexs[index].setImageResource(R.drawable.shape_indicator_on_gift);
            }
        }
        lastGiftPage = index;
    }

    @Override
    public void onDestroy() {
        if (topPagerAdapter != null) {
            topPagerAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
        // Without arguments, mTab stays 0 and giftcateid stays null, so no page is built unless
        // the map has a null key.
        if (getArguments() != null) {
            mTab = getArguments().getInt("tab");
            giftcateid = getArguments().getString("giftcateid");
        }
        HashMap<String, ArrayList<Gift>> allGiftMap = CommonLevelScrollPager.getAllGiftMap();
        if (allGiftMap != null) {
            // A category missing from the map builds nothing and leaves the pager without an
            // adapter; refreshGiftItem creates one later.
            if (allGiftMap.containsKey(giftcateid)) {
                int allCount = allGiftMap.get(giftcateid).size();
                // Ceiling division: if PAGE_SIZE were 8, 17 gifts would give (17+7)/8 = 3 pages,
                // and 0 gifts would give 0.
                int cateNum = (allCount + TopChildFragment.PAGE_SIZE - 1) / TopChildFragment.PAGE_SIZE;
                for (int i = 0; i < cateNum; i++) {
                    TopChildFragment frag = new TopChildFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab", mTab);
                    bundle.putInt("page", i);
                    bundle.putString("giftcateid", giftcateid);
                    frag.setArguments(bundle);
                    topChildFragList.add(frag);
                }
                topPagerAdapter = new TopPagerAdapter(getChildFragmentManager());
                vpParent.setAdapter(topPagerAdapter);
                topPagerAdapter.notifyDataSetChanged();
                // The limit is the page count, so every page stays alive; it is skipped when there
                // are no pages.
                if (topChildFragList.size() > 0) {
                    vpParent.setOffscreenPageLimit(topChildFragList.size());
                }

                // Dots are only shown when there are two or more pages.
                if (cateNum > 1) {
                    giftIndex.setVisibility(View.VISIBLE);


                    mGiftPageIndexs = new ImageView[cateNum];
                    giftIndex.removeAllViews();
                    // Each dot is 6 by 4 dp, while the margins of 5 are raw pixels.
                    int w = DisplayUtil.dip2px(6, getContext());
                    int l = DisplayUtil.dip2px(4, getContext());
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, l);
                    p.leftMargin = 5;
                    p.rightMargin = 5;
                    for (int i = 0; i < cateNum; i++) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageResource(R.drawable.shape_indicator_gift);
                        giftIndex.addView(imageView, p);
                        mGiftPageIndexs[i] = imageView;
                    }
                    vpParent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            setGiftPage(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    // Marks the first page, which a new adapter shows first.
                    setGiftPage(0);
                } else {
                    giftIndex.setVisibility(View.GONE);
                }

            }
        }
    }

    public void refreshGiftItem() {
        HashMap<String, ArrayList<Gift>> allGiftMap = CommonLevelScrollPager.getAllGiftMap();
        if (allGiftMap != null) {
            if (allGiftMap.containsKey(giftcateid)) {

                if (allGiftMap.get(giftcateid) != null) {
                    int allCount = allGiftMap.get(giftcateid).size();
                    // Same ceiling division as on first visibility.
                    int cateNum = (allCount + TopChildFragment.PAGE_SIZE - 1) / TopChildFragment.PAGE_SIZE;
                    // An empty category hides the pager but keeps its space, and leaves the old
                    // pages and dots in place.
                    if (cateNum <= 0) {
                        vpParent.setVisibility(View.INVISIBLE);
                        return;
                    }
                    vpParent.setVisibility(View.VISIBLE);
                    // Pages are rebuilt only when their count changes; with the same count, the
                    // existing fragments are kept and only refreshed below.
                    if (cateNum != topChildFragList.size()) {
                        // The old fragments leave the list, so getItemPosition returns
                        // POSITION_NONE for them and notifyDataSetChanged removes their pages.
                        topChildFragList.clear();
                        for (int i = 0; i < cateNum; i++) {
                            TopChildFragment frag = new TopChildFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab", mTab);
                            bundle.putInt("page", i);
                            bundle.putString("giftcateid", giftcateid);
                            frag.setArguments(bundle);
                            topChildFragList.add(frag);
                        }
                        // No adapter exists yet when first visibility found no entry for this
                        // category.
                        if (topPagerAdapter == null) {
                            topPagerAdapter = new TopPagerAdapter(getChildFragmentManager());
                            vpParent.setAdapter(topPagerAdapter);
                            topPagerAdapter.notifyDataSetChanged();
                        } else {
                            topPagerAdapter.notifyDataSetChanged();
                        }

                        if (cateNum > 1) {
                            giftIndex.setVisibility(View.VISIBLE);
                            mGiftPageIndexs = new ImageView[cateNum];
                            giftIndex.removeAllViews();
                            int w = DisplayUtil.dip2px(6, getContext());
                            int l = DisplayUtil.dip2px(4, getContext());
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(w, l);
                            p.leftMargin = 5;
                            p.rightMargin = 5;
                            for (int i = 0; i < cateNum; i++) {
                                ImageView imageView = new ImageView(getContext());
                                imageView.setImageResource(R.drawable.shape_indicator_gift);
                                giftIndex.addView(imageView, p);
                                mGiftPageIndexs[i] = imageView;
                            }
                            vpParent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    setGiftPage(i);
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                            setGiftPage(0);
                        } else {
                            giftIndex.setVisibility(View.GONE);
                        }
                    }

                    // Runs on every refresh, rebuilt or not, so each page reloads its own slice.
                    if (topChildFragList != null) {
                        for (TopChildFragment frag : topChildFragList) {
                            frag.refreshGiftItem();
                        }
                    }
                } else {
                    // A null list for the key is treated like an empty category.
                    vpParent.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * Serves the pages in topChildFragList through the child fragment manager, so they live inside
     * this tab.
     */
    class TopPagerAdapter extends FragmentPagerAdapter {

        public TopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return topChildFragList.get(position);
        }

        @Override
        public int getCount() {
            return topChildFragList.size();
        }

        // Pages replaced in the list are new fragments: each is named by itself and a dropped one
        // is let go, or the pager keeps showing the fragment it first made at that position.
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(topChildFragList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the index in the current page list, or POSITION_NONE for a page dropped in
            // refreshGiftItem.
            int position = topChildFragList.indexOf(object);
            return position < 0 ? POSITION_NONE : position;
        }


    }

}
