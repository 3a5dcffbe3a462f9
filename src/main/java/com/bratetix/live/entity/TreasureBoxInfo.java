/*
 * Plain holder; exp and max_exp are kept as text, not numbers.
 */
package com.bratetix.live.entity;

/**
 * The room's lucky treasure box: its title and the experience gathered towards max_exp.
 */
public class TreasureBoxInfo {
    public String title;
    public String exp;
    public String max_exp;
}
