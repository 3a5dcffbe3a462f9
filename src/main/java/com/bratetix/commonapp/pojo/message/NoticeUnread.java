/*
 * The count is a string, so parse it before comparing it with zero.
 */
package com.bratetix.commonapp.pojo.message;

import java.io.Serializable;

/**
 * The unread count of the server's notices (get_unread_msg_num), as text.
 */
public class NoticeUnread implements Serializable {
    public String msg_count;
}
