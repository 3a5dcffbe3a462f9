/*
 * A ResponseResult whose data holds a list of AdvItem entries.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class AdvResponse extends ResponseResult {
    public ArrayList<AdvItem> data;
}
