/*
 * Scrolls the essay list when the quick index reports a selection: the reported index picks an
 * entry from the current book's chapter index list, so with [0, 12, 30], index 2 selects row 30.
 */
package com.torrimex.zhang.app;

import com.dorvatra.view.OnLetterChangeListener;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;

import java.util.ArrayList;

//快速索引相应事件
class ChapterIndexListener implements OnLetterChangeListener {

    final MainActivity activity;

    ChapterIndexListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onLetterSelected(String letter, int index) {

        ArrayList<Integer> chapterIndexes = (ArrayList<Integer>) AppSettings.chapterIndexLists.get(AppSettings.selectedBookIndex);
        activity.essayListView.setSelection(chapterIndexes.get(index));

    }
}
