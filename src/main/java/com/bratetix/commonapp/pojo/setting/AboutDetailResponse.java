/*
 * A ResponseResult whose data lists the AboutItem entries.
 */
package com.bratetix.commonapp.pojo.setting;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class AboutDetailResponse extends ResponseResult {
    public ArrayList<AboutItem> data;
}
