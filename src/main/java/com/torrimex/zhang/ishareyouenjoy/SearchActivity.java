/*
 * Sets up paragraph search over AppSettings.paragraphItems. The search bar and list take the
 * night-mode or theme colours, and the hint follows the saved Chinese conversion. The clear
 * button, the editor action, tapping and long-pressing each get a listener built with this
 * activity.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Searches the current book's paragraphs from the reader; a tap copies a paragraph, a long press shares it.
 */
public class SearchActivity extends AppCompatActivity {
    EditText searchText;
    ListView listView;
    SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchText = (EditText) findViewById(R.id.searchText);
        listView = (ListView) findViewById(R.id.searchListView);

        searchText.setHint(ChineseConverter.convert(getString(R.string.search_hint), AppSettings.conversionType, getApplicationContext()));
        // Here nightMode 1 means night, giving a dark grey bar and a black list; any other value
        // uses the theme colour and the palette background.
        findViewById(R.id.searchBar).setBackgroundColor(AppSettings.nightMode == 1 ? 0xff222222 : AppSettings.themeColor);
        listView.setBackgroundColor(AppSettings.nightMode == 1 ? Color.BLACK : AppSettings.colorPalette[AppSettings.colorIndex]);

        adapter = new SearchResultAdapter(AppSettings.paragraphItems, this);
        listView.setAdapter(adapter);
        findViewById(R.id.clearButton).setOnClickListener(new SearchClearClickListener(this));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setOnItemLongClickListener(new SearchItemLongClickListener(this));
    }
}
