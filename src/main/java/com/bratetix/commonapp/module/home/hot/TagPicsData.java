/*
 * Holds a picture's type, url and level as plain public strings.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class TagPicsData implements Serializable {
    public String type;
    public String url;
    public String level;
}
