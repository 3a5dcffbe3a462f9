/*
 * A ResponseResult whose data holds a list of LiveItem entries.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class LiveListResponse extends ResponseResult {
    public ArrayList<LiveItem> data;
}
