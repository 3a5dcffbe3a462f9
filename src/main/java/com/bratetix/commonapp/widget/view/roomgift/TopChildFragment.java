/*
 * Shows one page of one gift category in a grid. The selection lives in CommonLevelScrollPager's
 * static fields: a tap records the previous and new gift, calls the optional selection callback
 * and then notifyGift, whose event reaches every page registered on EventBus, this one included.
 * Each page then re-slices its gifts from the shared map and redraws, so only the selected gift is
 * highlighted across all pages. Registration lasts from onCreateView to onDestroyView.
 */
package com.bratetix.commonapp.widget.view.roomgift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratetix.commonapp.R;
import com.bratetix.commonapp.config.NetConfig;
import com.bratetix.commonapp.pojo.shop.Gift;
import com.bratetix.commonapp.util.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a gift tab: gifts [page*8, page*8+8) of the category's list in the shared map. A tap
 * selects the gift for CommonLevelScrollPager's shared selection and tells the other pages.
 */
public class TopChildFragment extends Fragment {
    /**
     * Page n covers list indexes n*8 to n*8+7; page 2 covers 16 to 23.
     */
    static final int PAGE_SIZE = 8;

    private String giftcateid;
    private int page;
    private final List<Gift> pageGifts = new ArrayList<>();
    private GiftAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments page stays 0 and giftcateid stays null.
        if (getArguments() != null) {
            page = getArguments().getInt("page");
            giftcateid = getArguments().getString("giftcateid");
        }
        GridView grid = (GridView) inflater.inflate(R.layout.widget_frag_top_child, container, false);
        adapter = new GiftAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old selection is saved before being overwritten, so lastSelectedGift is the
                // gift chosen before this tap.
                CommonLevelScrollPager.lastSelectedGift = CommonLevelScrollPager.currentSelectedGift;
                // position indexes pageGifts, the same list the adapter counts, so it is within
                // range.
                CommonLevelScrollPager.currentSelectedGift = pageGifts.get(position);
                if (CommonLevelScrollPager.giftSelectCallback != null) {
                    CommonLevelScrollPager.giftSelectCallback.setGiftSelected();
                }
                // Broadcast last, after the shared fields are updated, so every page redraws with
                // the new selection.
                CommonLevelScrollPager.notifyGift();
            }
        });
        // Must follow the adapter assignment, since refreshGiftItem does nothing while adapter is
        // null.
        refreshGiftItem();
        // Pairs with the unregister in onDestroyView; registering again without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        return grid;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Clearing adapter turns any later refreshGiftItem call into a no-op once the view is
        // gone.
        adapter = null;
        super.onDestroyView();
    }

    /** CommonLevelScrollPager.notifyGift(): the selection changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftChanged(Gift gift) {
        // Redraws the whole page, which recomputes each cell's highlight from the shared
        // selection.
        refreshGiftItem();
    }

    /**
     * Re-reads this page's gifts from the shared map; before the view exists there is nothing to do.
     */
    public void refreshGiftItem() {
        if (adapter == null) {
            return;
        }
        // Rebuilt from scratch each time: with 19 gifts in the category, page 2 holds indexes 16,
        // 17 and 18, and page 3 stays empty.
        pageGifts.clear();
        List<Gift> all = CommonLevelScrollPager.getAllGiftMap().get(giftcateid);
        // A category missing from the map leaves the page empty.
        if (all != null) {
            for (int i = page * PAGE_SIZE; i < all.size() && i < (page + 1) * PAGE_SIZE; i++) {
                pageGifts.add(all.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    class GiftAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pageGifts.size();
        }

        @Override
        public Object getItem(int position) {
            return pageGifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when one is given instead of inflating a new one.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_page, parent, false);
            // Category "0" shows the held count, such as "x3"; any other category shows the price
            // text.
            Gift gift = pageGifts.get(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(gift.name);
            // the backpack tab shows how many the user holds
            ((TextView) view.findViewById(R.id.tv_price)).setText("0".equals(giftcateid) ? "x" + gift.num : gift.price);
            // The icon is loaded only when the gift has one, with the url built by
            // NetConfig.getImageUrl.
            if (!TextUtils.isEmpty(gift.icon)) {
                ImageUtil.showUrl(getContext(), (ImageView) view.findViewById(R.id.iv_icon), NetConfig.getImageUrl(gift.icon));
            }
            // Compared by reference, so only the very object stored as currentSelectedGift is
            // highlighted, not an equal copy.
            view.setSelected(gift == CommonLevelScrollPager.currentSelectedGift);
            return view;
        }
    }
}
