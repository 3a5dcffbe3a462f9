/*
 * Room data with three checks on its text flags; each compares a literal with equals, so a null
 * flag always counts as false.
 */
package com.bratetix.commonapp.pojo.room;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of get_room_info, read by Gson at the root of the response.
 */
public class RoomInfo implements Serializable {
    public String roomnumber;
    public String userid;
    public String agentid;
    public String nickname;
    public String update_avatar_time;
    public String pwd;
    public String blocklevel;//0无限制 1禁入 2禁公聊
    public String room_type;//1视频 2语音
    public String room_price;
    public String room_top;//上一个直播间房间号
    public String room_bottom;//下一个直播间房间号
    public String room_top_upload_cover;
    public String room_bottom_upload_cover;
    public String upload_cover;
    public String isplay;//是否直播 0：未开播，1：开播
    public String isPayMode;//0免费模式，-1禁止模式 1门票模式  2计时模式  3密码模式
    public ArrayList<RoomFootMenu> foot_menu;

    public boolean isPayMode() {
        // Only ticket ("1") and timed ("2") count as paid; free, banned and password rooms return
        // false.
        return "1".equals(isPayMode) || "2".equals(isPayMode);
    }

    public boolean isLiving() {
        return "1".equals(isplay);
    }

    public boolean isAudioRoom() {
        // Only a room_type of "2" is voice; any other value, null included, returns false.
        return "2".equals(room_type);
    }
}
