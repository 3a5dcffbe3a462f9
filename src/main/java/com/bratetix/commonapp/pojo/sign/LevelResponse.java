/*
 * Not a ResponseResult: api_code is a plain int, and data lists LevelTagItem entries.
 */
package com.bratetix.commonapp.pojo.sign;

import com.bratetix.commonapp.pojo.common.LevelTagItem;

import java.util.ArrayList;

/**
 * The levels of one kind with their prizes (grade_prize).
 */
public class LevelResponse {
    public int api_code;
    public ArrayList<LevelTagItem> data;
}
