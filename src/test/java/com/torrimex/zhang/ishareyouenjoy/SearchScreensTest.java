/*
 * Robolectric tests of SearchTitleActivity in its title and paragraph modes, of the reader-side
 * SearchActivity, and of SearchResultAdapter on its own. The title screen filters on every text
 * change, and paragraph mode waits for the search key. A tapped hit opens the reader at the hit's
 * byte offset or copies it to the clipboard, and a long press shares it through a chooser. Hits
 * are checked against the static AppSettings lists that MainActivity fills.
 */
package com.torrimex.zhang.ishareyouenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.torrimex.zhang.app.MainActivity;
import com.torrimex.zhang.app.R;
import com.torrimex.zhang.reader.ui.activity.SearchReadActivity;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screens of issue 7, opened after the main screen has loaded the first book. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Before
    public void startMain() {
        AppSettings.selectedBookIndex = 0;
        // NNC is restored here, because the last test sets S2TW and the static would otherwise
        // carry over to later tests.
        AppSettings.conversionType = ConversionType.NNC;
        AppSettings.nightMode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private SearchTitleActivity openTitles(int mode) {
        // The activity reads searchType when it is built, so the mode is set first.
        AppSettings.searchType = mode;
        return Robolectric.buildActivity(SearchTitleActivity.class).setup().get();
    }

    private static View row(ListView list, int position) {
        // A null convertView gives a freshly inflated row from the adapter.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.essayParagraphTextView)).getText().toString();
    }

    private static void assertAllContain(SearchResultAdapter adapter, String keyword) {
        // Requiring at least one hit keeps the loop from passing on an empty result.
        assertTrue(adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(((EssayItem) adapter.getItem(i)).getText().contains(keyword));
        }
    }

    @Test
    public void typingFiltersTheTitles() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeTitles);
        // In title mode each change of text filters at once. Here "树" leaves 2 titles, and the
        // clear button appears.
        activity.searchText.setText("树");
        assertSame(activity.titleAdapter, activity.listView.getAdapter());
        assertEquals(2, activity.titleAdapter.getCount());
        assertEquals("柳树胡同的早晨", rowText(activity.listView, 0));
        assertEquals(View.VISIBLE, activity.clearButton.getVisibility());
    }

    @Test
    public void searchKeySearchesTheParagraphs() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeParagraphs);
        // Typing alone leaves paragraph mode empty, and the search key runs the search. The
        // keyword is padded with spaces, yet the two hits still contain it.
        activity.searchText.setText(" 说书 ");
        assertEquals(0, activity.paragraphAdapter.getCount());
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSame(activity.paragraphAdapter, activity.listView.getAdapter());
        assertEquals(2, activity.paragraphAdapter.getCount());
        assertAllContain(activity.paragraphAdapter, "说书");
    }

    @Test
    public void switchChoosesParagraphsAndSavesIt() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeTitles);
        activity.searchText.setText("春天");
        // Turning the switch on saves paragraph mode, both in the static and in the preferences,
        // and searches the text already typed. A screen opened later starts in paragraph mode.
        activity.modeSwitch.setChecked(true);
        assertEquals(AppSettings.searchTypeParagraphs, AppSettings.searchType);
        assertEquals(AppSettings.searchTypeParagraphs, activity.getSharedPreferences("MyPrefsFile", 0).getInt("searchType", -1));
        assertSame(activity.paragraphAdapter, activity.listView.getAdapter());
        assertAllContain(activity.paragraphAdapter, "春天");
        SearchTitleActivity reopened = openTitles(AppSettings.searchType);
        assertSame(reopened.paragraphAdapter, reopened.listView.getAdapter());
    }

    @Test
    public void clearEmptiesTheFieldAndShowsAllTitles() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeTitles);
        activity.searchText.setText("树");
        // Clearing empties the field, hides the button and shows the full title list again.
        activity.clearButton.performClick();
        assertEquals("", activity.searchText.getText().toString());
        assertEquals(View.GONE, activity.clearButton.getVisibility());
        assertEquals(AppSettings.essayTitleItems.size(), activity.titleAdapter.getCount());
    }

    @Test
    public void resetFilterBringsBackEveryTitle() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeTitles);
        activity.searchText.setText("树");
        // resetFilter restores every title even though "树" is still typed. Setting the text to
        // empty does the same.
        activity.titleAdapter.resetFilter();
        assertEquals(AppSettings.essayTitleItems.size(), activity.titleAdapter.getCount());
        assertEquals(((EssayItem) AppSettings.essayTitleItems.get(0)).getText(), rowText(activity.listView, 0));
        activity.searchText.setText("");
        assertEquals(AppSettings.essayTitleItems.size(), activity.titleAdapter.getCount());
    }

    @Test
    public void tappedHitOpensTheReaderAtItsOffset() throws Exception {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeParagraphs);
        // The hit's intent carries its file name and a byte offset into that asset. Reading from
        // the offset must start at the matching line.
        activity.searchText.setText("说书的散了场");
        activity.listView.performItemClick(row(activity.listView, 0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("e04", intent.getStringExtra("fileName"));
        InputStream in = activity.getAssets().open("book/老舍全集/四世同堂/e04.txt");
        in.skip(intent.getIntExtra("offset", -1));
        assertTrue(new BufferedReader(new InputStreamReader(in, "UTF-8")).readLine().startsWith("说书的散了场"));
    }

    @Test
    public void longPressSharesTheHit() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeTitles);
        activity.searchText.setText("铜壶");
        // The listener is called directly with row 0 of the filtered list, and shares that title.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, row(activity.listView, 0), 0, 0);
        assertShared(shadowOf(activity).getNextStartedActivity(), "一把铜壶");
    }

    private static void assertShared(Intent chooser, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text begins with the hit itself, followed by CRLF.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\r\n"));
    }

    @Test
    public void readerSearchFindsParagraphsAndTapCopiesOne() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.searchText.setText("说书");
        // Typing alone leaves the reader search showing every paragraph. Only the search key
        // filters the list.
        assertEquals(AppSettings.paragraphItems.size(), activity.adapter.getCount());
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertAllContain(activity.adapter, "说书");
        String text = rowText(activity.listView, 1);
        // Tapping row 1 copies its text to the clipboard and shows the copy toast.
        activity.listView.performItemClick(row(activity.listView, 1), 1, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制到了剪贴板。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readerSearchLongPressSharesTheParagraph() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        String text = rowText(activity.listView, 0);
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, row(activity.listView, 0), 0, 0);
        assertShared(shadowOf(activity).getNextStartedActivity(), text);
    }

    @Test
    public void eachFilterSearchesTheWholeListAndEmptyTextRestoresIt() {
        SearchResultAdapter adapter = new SearchResultAdapter(AppSettings.essayTitleItems, RuntimeEnvironment.getApplication());
        // Each filter starts from the whole list, not from the last result. "树" gives 2 hits, then
        // "茶馆" gives 1, and empty text restores all.
        adapter.filter("树");
        assertEquals(2, adapter.getCount());
        adapter.filter("茶馆");
        assertEquals(1, adapter.getCount());
        adapter.filter("");
        assertEquals(AppSettings.essayTitleItems.size(), adapter.getCount());
    }

    @Test
    public void traditionalScriptConvertsTheKeywordAndTheHits() {
        SearchTitleActivity activity = openTitles(AppSettings.searchTypeTitles);
        // S2TW is set after opening and is read on each change of text. A traditional keyword then
        // finds one title, which is shown converted, with 衚衕 instead of 胡同.
        AppSettings.conversionType = ConversionType.S2TW;
        activity.searchText.setText("柳樹");
        assertEquals(1, activity.titleAdapter.getCount());
        assertEquals("柳樹衚衕的早晨", rowText(activity.listView, 0));
    }
}
