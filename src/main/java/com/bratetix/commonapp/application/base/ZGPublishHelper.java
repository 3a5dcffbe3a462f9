package com.bratetix.commonapp.application.base;

/**
 * Publishing helper. It is only named as a log tag (HomeRecoHeader), so it has no members.
 */
public class ZGPublishHelper {
}
