/*
 * Keeps the order fields as private strings, each with a getter and none with a setter, so within
 * Java code they are filled only by reflection and read afterwards; the code and message come from
 * ResponseResult.
 */
package com.bratetix.commonapp.pojo.pay;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * A LianLian Pay order (v1/charge/ll), copied into a PayOrder.
 */
public class LLPayResponse extends ResponseResult {
    /**
     * Fourteen fields share two declarations, and each has a getter below, so a new field needs
     * its own getter too.
     */
    private String app_request, busi_partner, dt_order, no_order, info_order, name_goods, notify_url;
    private String sign_type, valid_order, user_id, money_order, risk_item, oid_partner, sign;

    public String getApp_request() {
        return app_request;
    }

    public String getBusi_partner() {
        return busi_partner;
    }

    public String getDt_order() {
        return dt_order;
    }

    public String getNo_order() {
        return no_order;
    }

    public String getInfo_order() {
        return info_order;
    }

    public String getName_goods() {
        return name_goods;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getValid_order() {
        return valid_order;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMoney_order() {
        return money_order;
    }

    public String getRisk_item() {
        return risk_item;
    }

    public String getOid_partner() {
        return oid_partner;
    }

    public String getSign() {
        return sign;
    }
}
