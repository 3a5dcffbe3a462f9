/*
 * Serializable holder for update info: download and web links, target version, force flag, and
 * change notes as a list and as one string; toString leaves updateList out.
 */
package com.bratetix.commonapp.module.launcher;

import java.io.Serializable;
import java.util.List;

public class VersionData implements Serializable {

    public String apkUrl;
    public String webUrl;
    public String upversion;
    public boolean force;
    public List<String> updateList;
    public String update_content;


    @Override
    public String toString() {
        return "VersionData{" +
                "apkUrl='" + apkUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", upversion='" + upversion + '\'' +
                ", force=" + force +
                ", update_content='" + update_content + '\'' +
                '}';
    }
}
