package com.bratetix.commonapp.application.base;

/**
 * Publishing helper. The files only name it as a log tag (HomeRecoHeader), so it has no members.
 */
public class ZGPublishHelper {
}
