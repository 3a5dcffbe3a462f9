/*
 * Extends ResponseResult with the order's fields as public strings, read directly by the code that
 * receives it.
 */
package com.bratetix.commonapp.pojo.pay;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * An Alipay order (v1/charge/zfb), handed on to AliPayActivity.
 */
public class AliPayResponse extends ResponseResult {
    public String orderid;
    public String info_order;
    public String notify_url;
    public String partner;
    public String private_key;
    public String seller_email;
}
