/*
 * Extends ResponseResult with a list of BeibaoShowItem entries as its data.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.ArrayList;

public class BeibaoResponse extends ResponseResult {
    public ArrayList<BeibaoShowItem> data;
}
