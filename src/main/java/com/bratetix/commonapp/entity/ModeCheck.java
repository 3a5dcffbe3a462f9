/*
 * Carries the single teen mode flag, which is false whenever it is not set.
 */
package com.bratetix.commonapp.entity;

import java.io.Serializable;

/**
 * The teen mode setting: while isopen, watching and recharging are refused.
 */
public class ModeCheck implements Serializable {
    public boolean isopen;
}
