package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeShowItem implements Serializable {
    /**
     * label : 头条
     * name : toutiao
     * list : []
     * <p>
     * label : 家族
     * name : jazu
     * list : []
     * <p>
     * label : 新秀
     * name : xinxiu
     * list : []
     */
    public class SelectType implements Serializable {
        public String label;
        public String icon;
        public String name;
        public ArrayList<LiveItem> list;
    }

    /**
     * Each field holds one named home section.
     */
    public SelectType toutiao;
    public SelectType jiazu;
    public SelectType xinxiu;
    public SelectType dihuang;
    public SelectType paidui;
}
