package com.bratetix.commonapp.pojo.home;

import java.io.Serializable;

/**
 * The list category a LiveItem was shown under (LiveItem.native_cate); no file reads its content.
 */
public class GameShowListCate implements Serializable {
}
