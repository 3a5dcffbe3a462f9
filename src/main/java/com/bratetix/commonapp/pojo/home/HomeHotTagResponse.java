/*
 * Extends ResponseResult with a list of TagItem entries as its data payload.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;
import com.bratetix.commonapp.pojo.common.TagItem;

import java.util.ArrayList;

public class HomeHotTagResponse extends ResponseResult {
    public ArrayList<TagItem> data;
}
