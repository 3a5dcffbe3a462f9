package com.bratetix.commonapp.module.dynamic.list;

/**
 * The found tab was tapped again: its list goes back to the top.
 */
public class ScrollDynamicTop {
}
