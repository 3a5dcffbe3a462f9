/*
 * Public string fields named after the pay request's parameters, packageValue among them, on top
 * of ResponseResult's code and message.
 */
package com.bratetix.commonapp.pojo.pay;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * A WeChat order (v1/charge/wx): the fields of the WeChat pay request.
 */
public class WxPayResponse extends ResponseResult {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
