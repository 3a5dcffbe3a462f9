/*
 * Not a ResponseResult: api_code is read directly as an int, and api_msg stays null when it is not
 * sent.
 */
package com.bratetix.commonapp.pojo.sign;

import java.io.Serializable;

/**
 * Answer of v2/yindex/task_receive: the code (200 = the reward was given) and the server's message.
 */
public class JiangliResponse implements Serializable {
    public int api_code;
    public String api_msg;
}
