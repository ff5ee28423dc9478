package com.dorvatra.view;

/**
 * 字母改变的监听器。被第三方使用者来实现的。
 */
public interface OnLetterChangeListener {

    /**
     * 字母改变时的回调
     * @param letter 字母
     * @param position 字母所在列表的位置
     */
    void onLetterSelected(String letter, int position);
}
