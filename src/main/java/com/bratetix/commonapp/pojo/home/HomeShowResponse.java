/*
 * Extends ResponseResult with one HomeShowItem, the grouped room lists, as data.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;

public class HomeShowResponse extends ResponseResult {
    public HomeShowItem data;
}
