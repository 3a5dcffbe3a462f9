/*
 * Gift message holder; isShaiZiGift treats a null shaizi and an empty one alike, as an ordinary
 * gift.
 */
package com.bratetix.live.entity;

import android.text.TextUtils;

/**
 * A room message of a sent gift; a dice gift carries its points in shaizi.
 */
public class SGGInfo {
    public String giftid;
    public String shaizi;

    public String getGiftid() {
        return giftid;
    }

    public boolean isShaiZiGift() {
        return !TextUtils.isEmpty(shaizi);
    }
}
