/*
 * Plain holder with public text fields for one level and its badge image.
 */
package com.bratetix.commonapp.pojo.common;

/**
 * A rich level and its badge image (a path on the image host or a full URL).
 */
public class LevelItem {
    public String level;
    public String img;
}
