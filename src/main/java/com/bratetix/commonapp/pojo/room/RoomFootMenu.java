/*
 * One footer menu entry of a room: icon, label, url and height, all as text.
 */
package com.bratetix.commonapp.pojo.room;

import java.io.Serializable;

public class RoomFootMenu implements Serializable {
    public String icon;
    public String text;
    public String url;
    public String height;
}
