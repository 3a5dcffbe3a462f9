/*
 * Extends ResponseResult with a data object that holds a running credit total, as a string, and a
 * list of JifenItem entries.
 */
package com.bratetix.commonapp.pojo.home;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class JifenjiluResponse extends ResponseResult {
    /**
     * {
     *     "code": 1,
     *     "msg": "测试提示",
     *     "data": {
     *         "credit": "78", @用户累计积分
     *         "list": [{
     *             "credit": "60",
     *             "icon": "http://image.baidu.com:888/2018/d8f4e005b4974bf25037cbb848e3fb99.png",@积分动态图片
     *             "title": "style1"
     *         }]
     *     }
     * }
     */
    public JifenJilu data;

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * JifenjiluResponse.
     */
    public class JifenJilu implements Serializable {
        public String credit;//积分累计
        public ArrayList<JifenItem> list;
    }
}
