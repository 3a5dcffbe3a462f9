/*
 * Holds an update check result that extends ResponseResult: whether the update is forced, the
 * latest version, a download url, the release notes and an optional web url. getWebUrl falls back
 * to url when weburl is empty and stores that value. toString prints every field, including the
 * content list.
 */
package com.bratetix.commonapp.pojo.launcher;

import android.text.TextUtils;

import com.bratetix.commonapp.pojo.ResponseResult;

import java.util.List;

public class AppUpdate extends ResponseResult {
    /**
     * {"version_must": "1","version": "1.0","update_content":"hhhhhh<br>测试4.6.9<br>fff"}
     */
    public String version_must;// 是否要强制我更新 1：强制更新 0: 不强制更新
    public String version;// 最新App的版本号 比如“3.2”
    public String url;// apk文件获取地址
    public String update_content;  //更新内容,可以使用html进行内容更新
    public String weburl;

    /**
     * An empty weburl is replaced by url and saved, so later calls and toString show the copied
     * value. If weburl is empty and url is null, the result is null.
     */
    public String getWebUrl() {
        if (TextUtils.isEmpty(weburl)) {
            weburl = url;
        }
        return weburl;
    }

    public List<String> app_update_content_list;

    @Override
    public String toString() {
        return "AppUpdate{" +
                "version_must='" + version_must + '\'' +
                ", version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", weburl='" + weburl + '\'' +
                ", update_content='" + update_content + '\'' +
                ", app_update_content_list=" + app_update_content_list +
                '}';
    }
}
