/*
 * Plain holder for one update-check result, posted through EventBus from the About screen.
 */
package com.bratetix.commonapp.module.setting.about;

import java.io.Serializable;
import java.util.List;

public class VersionData implements Serializable {
    public boolean force;
    public String apkUrl;
    public String upversion;
    public String webUrl;
    public String update_content;
    public List<String> updateList;
}
