/*
 * Extends ResponseResult with the package list and the two method flags as text, so callers
 * compare the flags with "1" rather than parse them.
 */
package com.bratetix.commonapp.pojo.setting;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * The recharge packages (v1/chargelist) and whether Alipay and WeChat are offered ("1").
 */
public class BalanceListResponse extends ResponseResult {
    public ArrayList<BalanceItem> data;
    public String androidalitype;
    public String androidwxtype;
}
