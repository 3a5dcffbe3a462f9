/*
 * Bus event with one public field, tag, which is null until the sender sets it.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

/**
 * tag is the catename of the list that changed; each receiver handles only its own.
 */
public class HotLiveListDataChange implements Serializable {
    public String tag;
}
