/*
 * A gift category: giftcateid matches Gift.giftcateid, and catename is its label.
 */
package com.bratetix.commonapp.pojo.shop;

public class GiftCateItem {
    public String giftcateid;
    public String catename;
}
