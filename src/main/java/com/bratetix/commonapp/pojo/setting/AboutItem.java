/*
 * One about entry: its id, title and http_address, all as text.
 */
package com.bratetix.commonapp.pojo.setting;

import java.io.Serializable;

public class AboutItem implements Serializable {
    public String id;
    public String title;
    public String http_address;
}
