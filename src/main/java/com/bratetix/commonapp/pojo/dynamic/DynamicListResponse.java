/*
 * Adds the post list under data to the code and message of ResponseResult.
 */
package com.bratetix.commonapp.pojo.dynamic;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * A page of short video posts (v1/post/list/0).
 */
public class DynamicListResponse extends ResponseResult {
    public ArrayList<DynamicItem> data;
}
