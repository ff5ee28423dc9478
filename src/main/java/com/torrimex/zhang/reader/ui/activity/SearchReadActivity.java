/*
 * A paged reader screen that shows one essay file in a PageCurlView and acts as that view's
 * PageTurnListener, the speech synthesizer's listener and the listener for its seek bars, check
 * box and bookmark list. onCreate builds the BookmarkStore key from the selected book folder and
 * the file name, creates the page view with a chapter loader, and then calls openContent.
 * ReadActivity changes where the text comes from and where it opens by overriding fileName,
 * createChapterLoader, createThemeClickListener and openContent. Font size, typeface, theme
 * colour, night mode and speech state live in AppSettings statics that are shared with other
 * screens. onResume applies them again, and onStop saves the page position and stops speech.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.tts.control.MySynthesizer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torrimex.zhang.app.R;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.ishareyouenjoy.SearchActivity;
import com.torrimex.zhang.pageturn.view.PageCurlView;
import com.torrimex.zhang.pageturn.view.PageTurnListener;
import com.torrimex.zhang.reader.bean.RecommendBook;
import com.torrimex.zhang.reader.page.config.PageConfig;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.util.PreferenceHelper;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader a search hit opens at a file and byte offset; ReadActivity is the same reader opened
 * from the main list.
 */
public class SearchReadActivity extends AppCompatActivity implements PageTurnListener, MySynthesizer.OnSpeechListener,
        SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener
{
    /**
     * ButterKnife.bind in onCreate fills these fields after setContentView, so no view can be used
     * before that call.
     */
    @Bind(R.id.ivBack) ImageView mIvBack;
    @Bind(R.id.tvBookReadFeedback) TextView mTvBookReadFeedback;
    @Bind(R.id.tvBookReadShare) TextView mTvBookReadShare;
    @Bind(R.id.tvBookReadSearch) TextView mTvBookReadSearch;
    @Bind(R.id.tvBookReadTTSPlayOrPause) TextView mTvBookReadTTSPlayOrPause;
    @Bind(R.id.tvBookReadTTSStop) TextView mTvBookReadTTSStop;
    @Bind(R.id.tvBookReadChapterTitleTextView) TextView mTvBookReadChapterTitleTextView;
    @Bind(R.id.tvBookReadFontSize) TextView mTvBookReadFontSize;
    @Bind(R.id.tvBookReadFontType) TextView mTvBookReadFontType;
    @Bind(R.id.tvBookReadBackground) TextView mTvBookReadBackground;
    @Bind(R.id.tvBookReadSetting) TextView mTvBookReadMoreSetting;
    @Bind(R.id.flReadWidget) FrameLayout flReadWidget;
    @Bind(R.id.llBookReadTop) LinearLayout mLlBookReadTop;
    @Bind(R.id.tvBookReadTocTitle) TextView mTvBookReadTocTitle;
    @Bind(R.id.tvBookReadThemeType) TextView mTvBookReadThemeType;
    @Bind(R.id.llBookReadMiddle) LinearLayout mLlBookReadMiddle;
    @Bind(R.id.llBookReadBottom) LinearLayout mLlBookReadBottom;
    @Bind(R.id.rlBookReadRoot) RelativeLayout mRlBookReadRoot;
    @Bind(R.id.rlReadAaSet) RelativeLayout rlReadAaSet;
    @Bind(R.id.ivBrightnessMinus) ImageView ivBrightnessMinus;
    @Bind(R.id.seekbarLightness) SeekBar seekbarLightness;
    @Bind(R.id.ivBrightnessPlus) ImageView ivBrightnessPlus;
    @Bind(R.id.tvFontsizeMinus) TextView tvFontsizeMinus;
    @Bind(R.id.seekbarFontSize) SeekBar seekbarFontSize;
    @Bind(R.id.tvFontsizePlus) TextView tvFontsizePlus;
    @Bind(R.id.seekbarReadProgress) SeekBar seekbarReadProgress;
    @Bind(R.id.rlReadMark) RelativeLayout rlReadMark;
    @Bind(R.id.tvBookReadMark) TextView mTvBookReadMark;
    @Bind(R.id.tvAddMark) TextView mTvAddMark;
    @Bind(R.id.tvClear) TextView mTvClearMark;
    @Bind(R.id.lvMark) ListView lvMark;
    @Bind(R.id.cbVolume) CheckBox cbVolume;
    @Bind(R.id.cbAutoBrightness) CheckBox cbAutoBrightness;
    @Bind(R.id.gvTheme) GridView gvTheme;

    /** Smallest font size, shown at font seek bar position 0; each step adds 2, as in the settings' size list. */
    static final int MIN_FONT_SIZE = 12;

    /**
     * Onscreen code needs this intent extra: onCreate reads its title right away.
     */
    RecommendBook recommendBooks;
    boolean isFromSD;
    /**
     * Made in onCreate; every page turn, position read and relayout goes through it.
     */
    PageCurlView pageView;
    /** The essay's BookmarkStore key: book folder and file name. */
    String key;
    /**
     * Filled from AppSettings.colorPalette in onCreate; ThemeAdapter shows it, and applyNightMode
     * indexes it by AppSettings.colorIndex.
     */
    List<Integer> themeList = new ArrayList<Integer>();
    /**
     * The list behind lvMark's rows; onItemClick indexes it by row, so showMarks refreshes it each
     * time it sets a new adapter.
     */
    List<BookmarkStore.Bookmark> marks;

    /**
     * Loaded once per onCreate; its listener records a load failure in adLoadState.
     */
    InterstitialAd interstitialAd;
    int pagesSinceAd = 0;
    int scrollsSinceAd = 0;
    /** 2 when the last interstitial load failed. */
    int adLoadState = 0;

    /**
     * Set before the page turn that onSpeechFinish makes; nothing in this class clears it.
     */
    boolean pageAutoFlip = false;
    /**
     * Stay -1 until speech first starts from the stopped state, and then hold the speaker, speed,
     * typeface and font size it started with.
     */
    int savedSpeaker = -1;
    int savedSpeed = -1;
    int savedTypefaceIndex = -1;
    int savedFontSize = -1;
    /**
     * The text most recently passed to the synthesizer by speakText.
     */
    String lastSpokenText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_read);
        ButterKnife.bind(this);

        recommendBooks = (RecommendBook) getIntent().getSerializableExtra("recommendBooksBean");
        isFromSD = getIntent().getBooleanExtra("isFromSD", false);
        // Titles pass through convert, so they follow the chosen Chinese script conversion.
        mTvBookReadTocTitle.setText(convert(AppSettings.bookNames[AppSettings.selectedBookIndex]));
        mTvBookReadChapterTitleTextView.setText(convert(recommendBooks.title));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                adLoadState = 2;
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The key is folder and file joined by a slash: folder "f" and file "e.txt" give
        // "f/e.txt". The position and the bookmarks are saved under it.
        key = AppSettings.bookFolders[AppSettings.selectedBookIndex] + "/" + fileName();
        pageView = new PageCurlView(this, key, AppSettings.essayFileItems, createChapterLoader());
        pageView.getReader(true);
        pageView.setCallback(this);
        flReadWidget.addView(pageView);
        // Runs once the view has its reader, callback and parent, so the hook only has to choose
        // where the text opens.
        openContent();

        for (int color : AppSettings.colorPalette)
            themeList.add(color);
        gvTheme.setAdapter(new ThemeAdapter());
        gvTheme.setOnItemClickListener(createThemeClickListener());

        // The inverse of onProgressChanged: font size 18 gives (18 - 12) / 2 = 3, and an odd 19
        // also gives 3 through integer division.
        seekbarFontSize.setProgress((AppSettings.fontSize - MIN_FONT_SIZE) / 2);
        // The starting values are set before the listeners are attached below, so they neither
        // fire onProgressChanged nor uncheck auto brightness.
        seekbarLightness.setProgress(50);
        cbAutoBrightness.setChecked(true);
        seekbarFontSize.setOnSeekBarChangeListener(this);
        seekbarLightness.setOnSeekBarChangeListener(this);
        seekbarReadProgress.setOnSeekBarChangeListener(this);
        cbAutoBrightness.setOnCheckedChangeListener(this);
        lvMark.setOnItemClickListener(this);
    }

    /** The essay file the reader opens. */
    protected String fileName()
    {
        // ReadActivity overrides this to use the selected list item instead of the intent.
        return getIntent().getStringExtra("fileName");
    }

    protected ChapterLoader createChapterLoader()
    {
        // Hook that lets a subclass use its own loader; it is called once, while onCreate builds
        // the page view.
        return new SearchReadAdListener(this);
    }

    protected AdapterView.OnItemClickListener createThemeClickListener()
    {
        // Hook for the theme grid's click handling; ReadActivity supplies its own listener.
        return new SearchReadItemClickListener(this);
    }

    /** Opens the essay at the byte offset the search hit gave. */
    protected void openContent()
    {
        // A missing "offset" extra opens the file at offset 0.
        pageView.loadContentAt(fileName(), getIntent().getIntExtra("offset", 0));
    }

    String convert(String text)
    {
        // Converts with AppSettings.conversionType, so a change made elsewhere applies to the next
        // call.
        return ChineseConverter.convert(text, AppSettings.conversionType, getApplicationContext());
    }

    /** Shows or hides the top and bottom bars; the panels above the bottom bar always close. */
    void showReadBar(boolean show)
    {
        int visibility = show ? View.VISIBLE : View.GONE;
        mLlBookReadTop.setVisibility(visibility);
        mLlBookReadBottom.setVisibility(visibility);
        // The font and bookmark panels close whether the bars open or close.
        rlReadAaSet.setVisibility(View.GONE);
        rlReadMark.setVisibility(View.GONE);
    }

    @Override
    public boolean hasNextPage()
    {
        return true;
    }

    @Override
    public boolean hasPrevPage()
    {
        return true;
    }

    @Override
    public void onCenterTap()
    {
        // Each centre tap flips the bars between shown and hidden.
        showReadBar(mLlBookReadTop.getVisibility() != View.VISIBLE);
    }

    /** While the bars show, a touch only hides them and turns no page. */
    @Override
    public boolean isTouchEnabled()
    {
        if (mLlBookReadTop.getVisibility() != View.VISIBLE)
            return true;
        // The same touch hides the bars, and the false return tells the page view not to turn.
        showReadBar(false);
        return false;
    }

    @Override
    public void onPageTurned()
    {
    }

    void onClickBack()
    {
        finish();
    }

    void onClickFeedback()
    {
        // A mailto URI with no address lets the user pick the recipient in the mail app the
        // chooser opens.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, convert("《老舍全集》意见反馈"));
        startActivity(Intent.createChooser(intent, convert("意见反馈")));
    }

    void onClickSource()
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The shared text is the current page followed by a line naming the app, and all of it
        // passes through convert.
        String shareBody = pageView.getTextContent() + "\r\n\r\n" + "《老舍全集》"
                + " APP Google Play应用市场链接：" + "https://play.google.com/store/apps/details?id=com.example.laosheqj";
        intent.putExtra(Intent.EXTRA_SUBJECT, convert("推荐《老舍全集》安卓手机版本电子书"));
        intent.putExtra(Intent.EXTRA_TEXT, convert(shareBody));
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, convert("分享")));
    }

    void onClickSearch()
    {
        startActivity(new Intent(this, SearchActivity.class));
    }

    /** speechState 0 is reading, 1 paused and 2 off; the synthesizer is made on first use. */
    void onClickTTSPlayOrPause()
    {
        // The synthesizer is kept in AppSettings rather than in this activity; it lives until
        // onDestroy releases it.
        if (AppSettings.speechSynthesizer == null)
            AppSettings.speechSynthesizer = new MySynthesizer(getApplicationContext(), this);
        // States go 0 to 1 on pause and 1 to 0 on resume; any other value, such as 2 after a stop,
        // starts speech over.
        if (AppSettings.speechState == 0)
        {
            AppSettings.speechSynthesizer.pause();
            AppSettings.speechState = 1;
        } else if (AppSettings.speechState == 1)
        {
            AppSettings.speechSynthesizer.resume();
            AppSettings.speechState = 0;
        } else
        {
            AppSettings.speechState = 0;
            // Only a fresh start sends the speaker and speed settings, so changes made while
            // speech is paused take effect after a stop.
            AppSettings.speechSynthesizer.setParams(buildTtsParams());
            savedSpeaker = AppSettings.speakerSoundIndex;
            savedSpeed = AppSettings.soundSpeed;
            savedTypefaceIndex = AppSettings.typefaceIndex;
            savedFontSize = AppSettings.fontSize;
            speakCurrentPage();
        }
    }

    void onClickTTSStop()
    {
        // Setting state 2 after the stop makes the next play start over with fresh parameters
        // instead of resuming.
        stopSpeech();
        AppSettings.speechState = 2;
    }

    /** A spoken page turns to the next one, whose text the chapter loader then speaks. */
    @Override
    public void onSpeechFinish(String text)
    {
        // When speech is paused or stopped, a finished utterance turns no page.
        if (AppSettings.speechState == 0)
        {
            pageAutoFlip = true;
            pageView.nextPage();
        }
    }

    void speakText(String text)
    {
        lastSpokenText = text;
        AppSettings.speechSynthesizer.speak(text);
    }

    void speakCurrentPage()
    {
        speakText(pageView.getTextContent());
    }

    void stopSpeech()
    {
        // onStop calls this through onClickTTSStop, possibly before any synthesizer has been made,
        // hence the null check.
        if (AppSettings.speechSynthesizer != null)
            AppSettings.speechSynthesizer.stop();
    }

    Map<String, String> buildTtsParams()
    {
        // The synthesizer receives each value as a string, such as "5" for speed 5.
        Map<String, String> params = new HashMap<String, String>();
        params.put("speaker", String.valueOf(AppSettings.speakerSoundIndex));
        params.put("speed", String.valueOf(AppSettings.soundSpeed));
        return params;
    }

    void saveReadingPosition()
    {
        // The three ints are chapter, start and end, the same order that BookmarkStore and
        // restorePosition use.
        BookmarkStore.getInstance().savePosition(key, pageView.getPagePosition());
    }

    /** Sets night mode or the theme colour; the reader reads both when it draws the page again. */
    void applyNightMode(boolean night, int themeIndex)
    {
        AppSettings.nightMode = night ? 1 : 0;
        // colorIndex is kept even in night mode, so turning night off brings back the theme that
        // was in use.
        AppSettings.colorIndex = themeIndex;
        PreferenceHelper.getInstance().putBoolean("isNight", night);
        // Night mode always uses the dark grey; otherwise the palette entry is used, and an index
        // outside themeList throws.
        int color = night ? 0xff222222 : themeList.get(themeIndex);
        pageView.setPageBgColor(color);
        // The bitmap is rebuilt before the invalidate so the redraw shows the new background.
        pageView.updateBitmap(true);
        pageView.postInvalidate();
    }

    void relayout()
    {
        pageView.getReader(true).relayout();
        pageView.postInvalidate();
    }

    void changeFontSize()
    {
        gvTheme.setVisibility(View.GONE);
        rlReadMark.setVisibility(View.GONE);
        // The font panel toggles open and closed, and the theme grid and bookmark panel close with
        // it.
        rlReadAaSet.setVisibility(rlReadAaSet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Steps to the next content typeface in MainActivity's order and saves it as "fontType". */
    void changeFontType()
    {
        Typeface[] typefaces = {Typeface.DEFAULT, AppSettings.typefaceLanting, AppSettings.typefaceSongti,
                AppSettings.typefaceSimkai, AppSettings.typefaceLibian};
        // Cycles through the five typefaces: index 4 gives (4 + 1) % 5 = 0, back to the default
        // typeface.
        AppSettings.typefaceIndex = (AppSettings.typefaceIndex + 1) % typefaces.length;
        AppSettings.typefaceContent = typefaces[AppSettings.typefaceIndex];
        // commit() writes at once, so the choice survives even if the activity is killed next.
        getSharedPreferences("MyPrefsFile", 0).edit().putInt("fontType", AppSettings.typefaceIndex).commit();
        relayout();
    }

    void changeBackground()
    {
        rlReadMark.setVisibility(View.GONE);
        rlReadAaSet.setVisibility(View.VISIBLE);
        // Opens the font panel with the theme grid inside it; changeFontSize hides the grid again.
        gvTheme.setVisibility(View.VISIBLE);
    }

    void changeThemeType()
    {
        // Flips night mode and keeps the current theme index.
        applyNightMode(AppSettings.nightMode == 0, AppSettings.colorIndex);
    }

    void launchSettingActivity()
    {
        startActivity(new Intent(this, MoreActivity.class));
    }

    void brightnessMinus()
    {
        // SeekBar keeps progress within its own range, so repeated steps stop at the end; the
        // change unchecks auto brightness through onProgressChanged.
        seekbarLightness.setProgress(seekbarLightness.getProgress() - 10);
    }

    void brightnessPlus()
    {
        seekbarLightness.setProgress(seekbarLightness.getProgress() + 10);
    }

    /** Sets the window's brightness, 0..1, or leaves it to the system when auto is checked. */
    void setBrightness()
    {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system. Otherwise progress 50
        // gives 0.5, and progress 0 is raised to 1, giving 0.01 rather than a black screen.
        params.screenBrightness = cbAutoBrightness.isChecked() ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.max(seekbarLightness.getProgress(), 1) / 100f;
        getWindow().setAttributes(params);
    }

    void fontsizeMinus()
    {
        // One step is 2 in font size; onProgressChanged saves the new size and lays the page out
        // again.
        seekbarFontSize.setProgress(seekbarFontSize.getProgress() - 1);
    }

    void fontsizePlus()
    {
        seekbarFontSize.setProgress(seekbarFontSize.getProgress() + 1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // fromUser is not checked, so changes made in code, such as those from the plus and minus
        // buttons and onResume, also run these branches.
        if (seekBar == seekbarFontSize)
        {
            // Progress 4 gives 12 + 4 * 2 = 20.
            AppSettings.fontSize = MIN_FONT_SIZE + progress * 2;
            getSharedPreferences("MyPrefsFile", 0).edit().putInt("fontSize", AppSettings.fontSize).commit();
            relayout();
        } else if (seekBar == seekbarLightness)
        {
            // Unchecking fires onCheckedChanged, which sets the brightness as well, if the box was
            // checked.
            cbAutoBrightness.setChecked(false);
            setBrightness();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    /** The read progress seeks once, when the thumb is let go. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Seeking only on release keeps the page from jumping while the thumb is being dragged.
        if (seekBar == seekbarReadProgress)
            pageView.seekTo(seekBar.getProgress());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Checking and unchecking both apply again, switching between system control and the
        // slider value.
        setBrightness();
    }

    /** While cbVolume is checked, volume down turns to the next page and volume up back. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Other keys, and the volume keys while cbVolume is unchecked, keep their normal
        // behaviour.
        if (!cbVolume.isChecked() || (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP))
            return super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            pageView.nextPage();
        else
            pageView.prevPage();
        // Returning true consumes the key, so the volume does not change.
        return true;
    }

    void onClickMark()
    {
        rlReadAaSet.setVisibility(View.GONE);
        // Each tap toggles the bookmark panel, closes the font panel and reloads the list.
        rlReadMark.setVisibility(rlReadMark.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        showMarks();
    }

    void showMarks()
    {
        marks = BookmarkStore.getInstance().getBookmarks(key);
        List<String> titles = new ArrayList<String>();
        for (BookmarkStore.Bookmark mark : marks)
            titles.add(mark.title);
        lvMark.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }

    /** A tapped bookmark opens its position. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row index matches marks, because showMarks built both from the same list.
        BookmarkStore.Bookmark mark = marks.get(position);
        pageView.restorePosition(new int[]{mark.chapter, mark.start, mark.end});
        pageView.postInvalidate();
        // Closes the bars and panels after the jump so the restored page can be seen.
        showReadBar(false);
    }

    /** Marks the page, titled by its first characters. */
    void addBookMark()
    {
        int[] position = pageView.getPagePosition();
        String text = pageView.getTextContent().trim();
        // The title is at most 20 characters of the trimmed page text: a 50-character page gives
        // its first 20, and a blank page gives an empty title.
        String title = text.length() > 20 ? text.substring(0, 20) : text;
        // Adding the same page twice stores two bookmarks.
        BookmarkStore.getInstance().addBookmark(key, new BookmarkStore.Bookmark(position[0], position[1], position[2], title));
        showMarks();
    }

    void clearBookMark()
    {
        BookmarkStore.getInstance().clearBookmarks(key);
        // The list is reloaded so lvMark and marks both show the empty result.
        showMarks();
    }

    /**
     * Applies the saved orientation, page mode and colours, and lays the page out again: after
     * onCreate, and back from the settings screen with what was changed there.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // These settings may have been changed on other screens, so they are applied on every
        // resume.
        setRequestedOrientation(AppSettings.screenOrientation);
        pageView.setPageMode(PageConfig.getInstance().getPageMode());
        applyNightMode(AppSettings.nightMode == 1, AppSettings.colorIndex);
        // setProgress fires onProgressChanged only when the value changes; the relayout below runs
        // in either case.
        seekbarFontSize.setProgress((AppSettings.fontSize - MIN_FONT_SIZE) / 2);
        relayout();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The position is saved before speech stops, and each stop leaves the speech state at 2.
        saveReadingPosition();
        onClickTTSStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (AppSettings.speechSynthesizer != null)
            AppSettings.speechSynthesizer.release();
        // Cleared even after release, so the next play creates a new synthesizer.
        AppSettings.speechSynthesizer = null;
        // Unbinds the views once the activity is finished with them.
        ButterKnife.unbind(this);
    }

    /** One plain colour square per palette entry. */
    class ThemeAdapter extends ArrayAdapter<Integer>
    {
        ThemeAdapter()
        {
            // Resource 0 is never inflated, because getView builds each cell itself; the adapter
            // shares themeList with the activity.
            super(SearchReadActivity.this, 0, themeList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled cell is reused and only gets its colour reset.
            View view = convertView != null ? convertView : new View(getContext());
            view.setMinimumHeight(96);
            view.setBackgroundColor(getItem(position));
            return view;
        }
    }
}
