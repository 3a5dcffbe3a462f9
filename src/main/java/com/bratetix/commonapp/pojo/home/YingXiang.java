package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

/**
 * An anchor's impression tag in LiveItem.yinxiang; no file reads its content.
 */
public class YingXiang implements Serializable {
}
