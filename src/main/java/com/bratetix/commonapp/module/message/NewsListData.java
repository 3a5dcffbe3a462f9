package com.bratetix.commonapp.module.message;

/**
 * The system rows were loaded (or failed to load).
 */
public class NewsListData {
}
