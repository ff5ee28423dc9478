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

        ArrayList<Integer> chapters = new ArrayList<>();
        chapters = (ArrayList<Integer>) AppSettings.chapters.get(AppSettings.selectedBookIndex);
        Integer x = chapters.get(index);
        activity.essayListView.setSelection(x);

    }
}
