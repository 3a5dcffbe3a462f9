/*
 * Holds the verification answer: the response code and, in api_data, one status string per kind,
 * readable only through getters.
 */
package com.bratetix.commonapp.module.room.viewer;

import java.io.Serializable;

/**
 * The user's verification states (check_applysign): sf_type1 live and short video, sf_type2 game,
 * sf_type3 party; "0" not applied, "1" pending, "-1" refused, "2" approved.
 */
public class ShenHeBean implements Serializable {
    /**
     * The code is kept as text here, unlike the int api_code of ResponseResult.
     */
    private String api_code;
    private ApiData api_data;

    public String getApi_code() {
        return api_code;
    }

    public ApiData getApi_data() {
        return api_data;
    }

    /**
     * States are strings, so compare them with equals, e.g. "2".equals(getSf_type1()) for approved
     * live; a field that is never filled stays null.
     */
    public static class ApiData implements Serializable {
        private String sf_type1;
        private String sf_type2;
        private String sf_type3;

        public String getSf_type1() {
            return sf_type1;
        }

        public String getSf_type2() {
            return sf_type2;
        }

        public String getSf_type3() {
            return sf_type3;
        }
    }
}
