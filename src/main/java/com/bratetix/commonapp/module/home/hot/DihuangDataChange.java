/*
 * Serializable type with no fields or methods; an instance carries only its class.
 */
package com.bratetix.commonapp.module.home.hot;

import java.io.Serializable;

public class DihuangDataChange implements Serializable {
}
