/*
 * Write-only order holder: every field is a String set one at a time, and with no getters nothing
 * in the class reads the values back. The field names themselves become the JSON keys when the
 * order is converted, so renaming a field changes the JSON that MobileSecurePayer receives.
 */
package com.bratetix.commonapp.llpay;

import java.io.Serializable;

/**
 * A LianLian Pay order, turned into JSON for MobileSecurePayer.
 */
public class PayOrder implements Serializable {
    private String app_request, busi_partner, dt_order, no_order, info_order, name_goods, notify_url;
    private String sign_type, valid_order, user_id, money_order, risk_item, oid_partner, sign;

    public void setApp_request(String app_request) {
        this.app_request = app_request;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setInfo_order(String info_order) {
        this.info_order = info_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * money_order is text, so the amount keeps exactly the format the caller gives it.
     */
    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
