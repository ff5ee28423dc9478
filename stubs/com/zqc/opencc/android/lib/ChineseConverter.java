package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhHkConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

/**
 * Stand-in for the OpenCC Android library's converter (outside code). It hands the work to
 * opencc4j: ZhTwConverterUtil for S2TW, ZhHkConverterUtil for S2HK; NNC gives the text back unchanged.
 * The context is not used.
 */
public class ChineseConverter {
    /**
     * Ignores context; OpenCC Android loads dictionaries with it.
     */
    public static String convert(String text, ConversionType type, Context context) {
        switch (type) {
            case S2TW:
                return ZhTwConverterUtil.toTraditional(text);
            case S2HK:
                return ZhHkConverterUtil.toTraditional(text);
            default:
                return text;
        }
    }
}
