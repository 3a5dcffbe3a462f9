/*
 * Builds a horizontally paged gift panel: one TopFragment tab per gift category plus a final
 * backpack tab, backed by a gift map that the tabs read through getAllGiftMap. initFragManager
 * first fills the map and the tab list, then posts the adapter setup to the main thread. The tab
 * list, adapter, gift map, selection values and callback are static, so every instance and every
 * tab share one copy and the last writer wins. setMic_luck_gift_switch with "no" empties category
 * "7" when it is set before loading, and removes that tab when set after. refreshBackpack reloads
 * only the backpack list and refreshes the last tab.
 */
package com.bratetix.commonapp.widget.view.roomgift;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.application.base.App;
import com.bratetix.commonapp.pojo.shop.Gift;
import com.bratetix.commonapp.pojo.shop.GiftCateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonLevelScrollPager extends RelativeLayout {

    private View rootView;

    public ViewPager getVpParent() {
        return vpParent;
    }

    private ViewPager vpParent;
    /**
     * Static, so it outlives this view; destroyAdapter only drops this reference and does not
     * detach it from the pager.
     */
    public static TopPagerAdapter topPagerAdapter;
    /**
     * Holds one tab per gift-map entry, built by initGiftList and read by the adapter; it is
     * cleared on each rebuild.
     */
    public static List<TopFragment> topFragList = new ArrayList<>();
    private Handler handler;
    /**
     * Maps a category id to the gifts shown in it, with key "0" holding the backpack; filled by
     * initAllShowingGifts and refreshBackpack, and read by TopFragment.
     */
    private static HashMap<String, ArrayList<Gift>> allGiftMap = new HashMap<>();
    public static int selectedCount=1;
    public static int currentAttach=1;
    public static Gift currentSelectedGift;
    public static Gift lastSelectedGift;
    /**
     * Static and set by setGiftSelectCallback, so the last view to set it holds it for all
     * instances.
     */
    public static GiftSelectCallback giftSelectCallback;
    /**
     * Read while the map and tabs are built, so it shapes the next load when it is set before
     * initFragManager.
     */
    private String mic_luck_gift_switch;
    public static void destroyAdapter() {
        if (topPagerAdapter != null) {
            topPagerAdapter = null;
        }
    }

    public void setMic_luck_gift_switch(String mic_luck_gift_switch) {
        this.mic_luck_gift_switch=mic_luck_gift_switch;
        if (!TextUtils.isEmpty(mic_luck_gift_switch)){
            if("no".equals(mic_luck_gift_switch)){
                // Removal needs a built adapter and pager; before initFragManager the value only
                // steers the next load.
                if (topFragList!=null&&topPagerAdapter!=null&&vpParent!=null) {
                     int oriSize = topFragList.size();
                     Iterator<TopFragment> iterator = topFragList.iterator();
                     boolean isRemoved = false;
                     while (iterator.hasNext()) {
                         TopFragment item = iterator.next();
                         // Only the first tab whose arguments carry category "7" is removed,
                         // because break ends the scan there.
                         if ("7".equals(item.getArguments().getString("giftcateid"))) {
                             iterator.remove();
                             isRemoved = true;
                             break;
                         }
                     }
                     if (isRemoved) {
                         // notifyDataSetChanged makes the pager call getItemPosition, which
                         // returns POSITION_NONE for the removed fragment, so its page is dropped.
                         if (oriSize != topFragList.size()) {
                             topPagerAdapter.notifyDataSetChanged();
                         }
                     }
                 }
            }
        }
    }

    public static interface GiftSelectCallback{
        public void onSendGift2(String gid, int giftPrice, int selectedCount,String selectorNickName,String selectorHeadio,long receiverUid,String nickName);
        public void onHongBaoClick();
        public void setGiftSelected();
    }


    public CommonLevelScrollPager(Context context) {
        this(context, null);
    }

    public CommonLevelScrollPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLevelScrollPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_common_level_scroll_pager, this, false);
        // A main-looper handler makes the posted adapter setup run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        addView(rootView);

        vpParent = rootView.findViewById(R.id.vpParent);
    }

    public void initFragManager(final FragmentManager fm) {
        // The map and tabs must be filled first, because the posted runnable sizes the pager from
        // topFragList.
        initGiftList();
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (fm != null) {
                    // Each call makes a new adapter that replaces the static one.
                    topPagerAdapter = new TopPagerAdapter(fm);
                    vpParent.setAdapter(topPagerAdapter);
                    topPagerAdapter.notifyDataSetChanged();
                    // The limit equals the tab count, so every tab's fragment stays alive and none
                    // is rebuilt while swiping.
                    vpParent.setOffscreenPageLimit(topFragList.size());
                }
            }
        });
    }

    public void initGiftList() {

        initAllShowingGifts();


        List<GiftCateItem> list = App.getApp().getGiftCateFromPreference();
        if (list == null) {
            list = new ArrayList<>();//防止角标越界,所以list进一个空数据
        }
        GiftCateItem more = new GiftCateItem();
        more.giftcateid = "0";
        // The backpack entry is appended last, so its index is the last tab when the category ids
        // are distinct.
        more.catename = "背包";
        list.add(more);

        topFragList.clear();
        // With categories "1" and "2", the map holds "1", "2" and "0" (size 3), and the tabs take
        // the list ids "1", "2" and "0".
        for (int i = 0; i < allGiftMap.size(); i++) {
            if (!TextUtils.isEmpty(mic_luck_gift_switch)) {
                // This skips only when category "7" is first in the list; the loop still runs up
                // to the map size.
                if ("no".equals(mic_luck_gift_switch) && (i==0 && list.get(0).giftcateid.equals("7"))) {
                    continue;//这里不执行如下代码
                }
            }
            TopFragment frag = new TopFragment();
            Bundle bundle = new Bundle();
            // tab is the loop index, so after a skip the tab numbers start at 1.
            bundle.putInt("tab", i);
            bundle.putString("mic_luck_gift_switch", mic_luck_gift_switch);
            bundle.putString("giftcateid", list.get(i).giftcateid);
            frag.setArguments(bundle);
            topFragList.add(frag);
        }

    }


    private void initAllShowingGifts() {
        allGiftMap.clear();
        List<GiftCateItem> list = App.getApp().getGiftCateFromPreference();
        List<Gift> gifts = App.getApp().getGiftListFromPreference();
        if (list == null) {
            list = new ArrayList<>();//防止角标越界,所以list进一个空数据
        }
        for (GiftCateItem item : list) {
            ArrayList<Gift> showList = new ArrayList<>();
            if (!TextUtils.isEmpty(mic_luck_gift_switch)) {
                if ("no".equals(mic_luck_gift_switch) && "7".equals(item.giftcateid)) {
                    // Category "7" still gets an empty entry, so its key counts toward the map
                    // size.
                    allGiftMap.put(item.giftcateid, showList);
                    continue;//这里不执行如下代码
                }
            }
            if (gifts != null) {
                for (Gift gift : gifts) {
                    // Category "-1" collects every gift, and a gift with no category id is put
                    // into every category.
                    if (!"-1".equals(item.giftcateid) && !TextUtils.isEmpty(gift.giftcateid)) {
                        if (gift.giftcateid.equals(item.giftcateid)) {
                            showList.add(gift);
                        }
                    } else {
                        showList.add(gift);
                    }
                }
            }
            allGiftMap.put(item.giftcateid, showList);
        }
        //背包数据单独放在key为"0"的列表中
        ArrayList<Gift> backList = App.getApp().getbackpackGiftListFromPreference();
        if (backList == null) {
            backList = new ArrayList<>();
        } else {
            try {
                Iterator<Gift> iterator = backList.iterator();
                while (iterator.hasNext()) {
                    Gift gift = iterator.next();
                    if (!TextUtils.isEmpty(gift.giftcateid)) {
                        // Backpack items in group "0" with a count of zero or less are dropped;
                        // items with other or empty ids stay.
                        if ("0".equals(gift.giftcateid) && gift.num <= 0) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        allGiftMap.put("0", backList);
    }

    /**
     * Returns the live static map, which the tabs read directly.
     */
    public static HashMap<String, ArrayList<Gift>> getAllGiftMap() {
        return allGiftMap;
    }

    public void setGiftSelectCallback(GiftSelectCallback callback) {
        giftSelectCallback = callback;
    }

    class TopPagerAdapter extends FragmentPagerAdapter {

        public TopPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return topFragList.get(position);
        }

        @Override
        public int getCount() {
            return topFragList.size();
        }

        // Pages replaced in the list are new fragments: each is named by itself and a dropped one
        // is let go, or the pager keeps showing the fragment it first made at that position.
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(topFragList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the index in the current list, or POSITION_NONE for a fragment no longer in
            // it, so the pager destroys that page.
            int position = topFragList.indexOf(object);
            return position < 0 ? POSITION_NONE : position;
        }
    }

    /**
     * 刷新背包礼物列表
     */
    public void refreshBackpack(){
        // Only the backpack entry is rebuilt, with the same filtering as initAllShowingGifts.
        allGiftMap.remove("0");
        ArrayList<Gift> backList = App.getApp().getbackpackGiftListFromPreference();
        if (backList == null) {
            backList = new ArrayList<>();
        } else {
            try {
                Iterator<Gift> iterator = backList.iterator();
                while (iterator.hasNext()) {
                    Gift gift = iterator.next();
                    if (!TextUtils.isEmpty(gift.giftcateid)) {
                        if ("0".equals(gift.giftcateid) && gift.num <= 0) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        allGiftMap.put("0", backList);


        // The backpack was appended last in initGiftList, so the last tab is refreshed; it rereads
        // the map by its own category id.
        if (topFragList.size() > 0) {
            topFragList.get(topFragList.size()- 1).refreshGiftItem();
        }

    }

    public static void notifyGift() {
        // Posts an empty Gift on the default EventBus for any subscriber to Gift events.
        EventBus.getDefault().post(new Gift());
    }
}
