package com.bratetix.commonapp.module.message;

/**
 * The unread notice count was loaded (or failed to load).
 */
public class UnreadNoticeData {
}
