/*
 * Keeps two adapters, one over the essay titles and one over the paragraphs, and shows the one
 * matching the saved searchType. The switch mirrors that type. Flipping it saves the new type and
 * replays the current query through the text watcher, which is how the list is refiltered.
 * Clearing, the editor action, typing, tapping and long-pressing each have their own listener, and
 * a banner ad loads last.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

/**
 * Searches the current book's essay titles or, with the switch on, its paragraphs.
 */
public class SearchTitleActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    EditText searchText;
    View clearButton;
    ListView listView;
    Switch modeSwitch;
    SearchResultAdapter titleAdapter;
    SearchResultAdapter paragraphAdapter;
    SearchTitleTextWatcher textWatcher;
    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_title);
        searchText = (EditText) findViewById(R.id.searchText);
        clearButton = findViewById(R.id.clearButton);
        listView = (ListView) findViewById(R.id.searchListView);
        modeSwitch = (Switch) findViewById(R.id.searchModeSwitch);
        bannerAd = (AdView) findViewById(R.id.bannerAd);

        searchText.setHint(ChineseConverter.convert(getString(R.string.search_hint), AppSettings.conversionType, getApplicationContext()));
        modeSwitch.setText(ChineseConverter.convert(getString(R.string.search_paragraphs), AppSettings.conversionType, getApplicationContext()));
        // nightMode 1 gives a dark grey bar and a black list; any other value uses the theme
        // colour and the palette background.
        findViewById(R.id.searchBar).setBackgroundColor(AppSettings.nightMode == 1 ? 0xff222222 : AppSettings.themeColor);
        listView.setBackgroundColor(AppSettings.nightMode == 1 ? Color.BLACK : AppSettings.colorPalette[AppSettings.colorIndex]);

        titleAdapter = new SearchResultAdapter(AppSettings.essayTitleItems, this);
        paragraphAdapter = new SearchResultAdapter(AppSettings.paragraphItems, this);
        // Any searchType other than searchTypeTitles starts with the paragraph adapter.
        listView.setAdapter(AppSettings.searchType == AppSettings.searchTypeTitles ? titleAdapter : paragraphAdapter);
        // The checked state is set before the listener is attached, so this setup does not call
        // onCheckedChanged and rewrite the preference.
        modeSwitch.setChecked(AppSettings.searchType == AppSettings.searchTypeParagraphs);
        modeSwitch.setOnCheckedChangeListener(this);

        // Kept in a field because onCheckedChanged calls the watcher directly.
        textWatcher = new SearchTitleTextWatcher(this);
        clearButton.setOnClickListener(new ClearSearchListener(this));
        searchText.setOnEditorActionListener(new SearchActionListener(this));
        searchText.addTextChangedListener(textWatcher);
        listView.setOnItemClickListener(new SearchTitleItemClickListener(this));
        listView.setOnItemLongClickListener(new SearchTitleItemLongClickListener(this));

        bannerAd.setAdListener(new SearchTitleAdListener(this));
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Switches between titles and paragraphs, saves the choice as "searchType" and refilters.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.searchType = isChecked ? AppSettings.searchTypeParagraphs : AppSettings.searchTypeTitles;
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", 0).edit();
        editor.putInt("searchType", AppSettings.searchType);
        // commit writes synchronously, so the new type is stored before the list is refiltered.
        editor.commit();
        // Passes the current query through afterTextChanged, the same callback typing triggers, so
        // the results can follow the new search type.
        textWatcher.afterTextChanged(searchText.getText());
    }
}
