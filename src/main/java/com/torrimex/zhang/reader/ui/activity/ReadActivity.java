/*
 * Opens the essay at AppSettings.selectedEssayIndex of the main list, as SearchReadActivity does
 * for a search hit. It overrides the four hooks that SearchReadActivity.onCreate calls. The file
 * name is the text of the selected EssayItem. It gets its own chapter loader and theme click
 * listener. The page opens at the last saved position, not at a byte offset.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.widget.AdapterView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.EssayItem;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;

/**
 * The reader opened from the main list: essay AppSettings.selectedEssayIndex at its saved position.
 */
public class ReadActivity extends SearchReadActivity
{
    @Override
    protected String fileName()
    {
        return ((EssayItem) AppSettings.essayFileItems.get(AppSettings.selectedEssayIndex)).getText();
    }

    @Override
    protected ChapterLoader createChapterLoader()
    {
        return new ReadAdListener(this);
    }

    @Override
    protected AdapterView.OnItemClickListener createThemeClickListener()
    {
        return new ReadItemClickListener(this);
    }

    @Override
    protected void openContent()
    {
        // Passes the number of essay items to the page view, which restores the saved position
        // itself.
        pageView.restoreLastPosition(AppSettings.essayFileItems.size());
    }
}
