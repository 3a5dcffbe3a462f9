package com.bratetix.commonapp.module.setting.about;

/**
 * Event: the about list was reloaded.
 */
public class AboutListData {
}
