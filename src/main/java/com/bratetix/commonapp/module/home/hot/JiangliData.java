/*
 * Plain public fields with no logic; api_code is an int, so an unset code reads 0.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

/**
 * type is the level kind asked for ("1" user, else anchor); api_code and api_msg are a claim's result.
 */
public class JiangliData implements Serializable {
    public String type;
    public int api_code;
    public String api_msg;
}
