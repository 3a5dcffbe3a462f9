/*
 * Callback contract: onVisible, onInVisible and onRelease carry no data; five category callbacks
 * each deliver a LiveItem list together with a HomeShowItem.SelectType, and onAD delivers an
 * AdvItem list.
 */
package com.bratetix.commonapp.widget;

import com.bratetix.commonapp.pojo.home.AdvItem;
import com.bratetix.commonapp.pojo.home.HomeShowItem;
import com.bratetix.commonapp.pojo.home.LiveItem;

import java.util.ArrayList;

public interface RecomHeaderListener {
    void onVisible();

    void onInVisible();

    void onRelease();

    void onXinxiu(ArrayList<LiveItem> live, HomeShowItem.SelectType selectType);

    void onJiaZu(ArrayList<LiveItem> live, HomeShowItem.SelectType selectType);

    void onRokey(ArrayList<LiveItem> live, HomeShowItem.SelectType selectType);

    void onParty(ArrayList<LiveItem> live, HomeShowItem.SelectType selectType);

    void onDihuang(ArrayList<LiveItem> live, HomeShowItem.SelectType selectType);

    void onAD(ArrayList<AdvItem> adv);
}
