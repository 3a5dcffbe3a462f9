/*
 * Extends ResponseResult with a list of LiveItem rooms as its data.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class HomeShowHotResponse extends ResponseResult {
    public ArrayList<LiveItem> data;
}
