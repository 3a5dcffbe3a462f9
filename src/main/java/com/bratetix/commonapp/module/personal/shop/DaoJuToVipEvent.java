/*
 * Carries its request in one public int tag, set at construction.
 */
package com.bratetix.commonapp.module.personal.shop;

/**
 * Sent from the prop shop: tag 0 asks for the VIP tab of the shop.
 */
public class DaoJuToVipEvent {
    public int tag;

    public DaoJuToVipEvent(int tag) {
        this.tag = tag;
    }
}
