/*
 * Read-only holder for one message category sent by the server. It exposes getters only, and
 * nothing in the class sets its fields.
 */
package com.bratetix.commonapp.db.message;

import java.io.Serializable;

/**
 * A row of the server's message categories (get_msg_list): num unread, shown as a count when
 * num_type is 1, else as a dot; a url opens as a page, else type picks the list screen.
 */
public class SysConversation implements Serializable {
    private String title;
    private String desc;
    private String icon;
    private String time;
    private String url;
    private String type;
    private int num;
    private int num_type;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    /**
     * num_type is an int, so a value that was never set reads as 0 and gives the dot.
     */
    public int getNum_type() {
        return num_type;
    }
}
