/*
 * Holds one entry in a BeibaoResponse list: its type, count, flags and price, with the details in
 * item.
 */
package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

public class BeibaoShowItem implements Serializable {
    /**
     * "id": "322",
     * "item_type": "0",
     * "item_num": "1",
     * "is_star": "0",
     * "is_activity": "0",
     * "price": "216",
     * "item": {
     */
    public String id;
    public int item_type;//0礼物,1称号,2vip,3坐骑
    public String item_num;
    /**
     * These flags are int here, but BeibaoItem declares the same names as boolean.
     */
    public int is_star;
    public int is_activity;
    public String price;
    public BeibaoItem item;
}
