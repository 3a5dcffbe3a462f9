/*
 * An empty serializable class whose type alone carries the signal described in its note.
 */
package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

public class RecoTagsDataChange implements Serializable {
    //该接口用于直播详情页面，收藏成功，并去除了标签内容。告诉直播间可以更新底部标签的信息了
}
