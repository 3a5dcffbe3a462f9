/*
 * Extends ResponseResult; the one data field holds either the state or the prize, depending on the
 * call.
 */
package com.bratetix.commonapp.pojo.sign;

import com.bratetix.commonapp.module.home.hot.SignInfoData;
import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * Answer of v2/yindex/sign: the sign-in state (today_issign, series, credit), or after signing in
 * the prize.
 */
public class SignInfoResponse extends ResponseResult {
    public SignInfoData data;
}
