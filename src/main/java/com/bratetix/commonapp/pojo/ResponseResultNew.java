/*
 * Holds a server response envelope whose getters fill gaps from sibling fields. getCode falls back
 * to the numeric api_code. getMsg falls back first to api_msg, then to the caller's default.
 * getApi_msg falls back to the caller's default. The message getters write the chosen fallback
 * back into the field, so later calls return it even when a different default is passed.
 */
package com.bratetix.commonapp.pojo;

import android.text.TextUtils;

import java.io.Serializable;

public class ResponseResultNew implements Serializable {
    private String action;
    private String code;//success 多为成功，fail 多为失败
    private String msg;
    private int api_code;//一般大于0是操作成功，小于0是失败。详细看提示信息
    private String api_msg;//接口返回信息
    private int page;
    private int count_page;
    private String smf_type;//三方登录所需类型

    public String cover;
    public String info;
    public String status;
    public String certify_id;

    public String getSmf_type() {
        return smf_type;
    }

    public void setSmf_type(String smf_type) {
        this.smf_type = smf_type;
    }

    public String getCode() {
        // A missing code is reported as api_code in text form; api_code is 0 when never set, so
        // the result is then "0".
        if (code == null) {
            return String.valueOf(api_code);
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The order is msg, then api_msg, then the argument, and an empty string counts as missing. If
     * all three are empty and the argument is null, the concatenation yields the text "null".
     */
    public String getMsg(String msg) {
        if (TextUtils.isEmpty(this.msg)) {
            this.msg = api_msg;
        }

        if (TextUtils.isEmpty(this.msg)) {
            this.msg = msg;
        }

        return "" + this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getApi_code() {
        return String.valueOf(api_code);
    }

    public void setApi_code(int api_code) {
        this.api_code = api_code;
    }

    /**
     * Uses the same write-back fallback as getMsg, but falls back only to the argument.
     */
    public String getApi_msg(String msg) {
        if (TextUtils.isEmpty(this.api_msg)) {
            this.api_msg = msg;
        }
        return "" + this.api_msg;
    }

    public void setApi_msg(String api_msg) {
        this.api_msg = api_msg;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount_page() {
        return count_page;
    }

    public void setCount_page(int count_page) {
        this.count_page = count_page;
    }
}
