/*
 * Callback contract: onVisible, onInVisible and onRelease carry no data, while onHotTop delivers a
 * LiveItem list and onAD an AdvItem list.
 */
package com.bratetix.commonapp.widget;

import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.LiveItem;

import java.util.ArrayList;

public interface HotHeaderListener {
    void onVisible();

    void onInVisible();

    void onRelease();

    void onHotTop(ArrayList<LiveItem> items);

    void onAD(ArrayList<AdvItem> adv);
}
