package com.bratetix.commonapp.module.home.hot;

/**
 * Named only as a log tag (HomeRecoFragment's Zego init messages).
 */
public class QianDuHotFragment {
}
