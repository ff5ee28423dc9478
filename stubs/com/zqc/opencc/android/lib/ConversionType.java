package com.zqc.opencc.android.lib;

/**
 * Stand-in for the OpenCC Android library's conversion kinds (outside code): none, simplified to
 * Taiwan traditional, simplified to Hong Kong traditional. ChineseConverter does the work.
 */
public enum ConversionType {
    NNC, S2TW, S2HK
}
