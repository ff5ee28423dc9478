/*
 * Robolectric tests of the start-up path, from the application's onCreate through SplashActivity
 * to MainActivity, run against the bundled book assets and the "MyPrefsFile" preferences. Each
 * test starts from an emptied preference file, with only the conversion index pinned, and one
 * fresh start. Tests that save values call restart again so onCreate reads them back into the
 * static AppSettings fields. The helpers choose a book before MainActivity is built, inflate
 * single rows through the adapter, read a row's section header, and report which activity was
 * started next.
 */
package com.torrimex.zhang.app;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.EssayItem;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.ishareyouenjoy.SearchTitleActivity;
import com.torrimex.zhang.reader.bean.RecommendBook;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;
import com.torrimex.zhang.reader.ui.activity.SplashActivity;
import com.zqc.opencc.android.lib.ConversionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Start-up, splash, the main book list, its drawer, menu, index bar, and saved settings. */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    private ReaderApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Robolectric creates the manifest's application class before the test runs, so the cast
        // holds.
        app = (ReaderApplication) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // commit writes synchronously, so the onCreate inside restart already sees the cleared
        // file. Index 0 is pinned because an unsaved index follows the default locale, as the last
        // test shows.
        prefs.edit().clear().putInt("chineseConversionTypeIndex", 0).commit();
        restart();
    }

    /** A new start: ReaderApplication fills the emptied static lists again. */
    private void restart() {
        // Fresh lists let each onCreate start from nothing, so the size check in the first test
        // counts exactly the 28 books that one start adds.
        AppSettings.essayIndexes = new ArrayList();
        AppSettings.essayTitleLists = new ArrayList();
        AppSettings.essayFileLists = new ArrayList();
        AppSettings.chapterTitleLists = new ArrayList();
        AppSettings.chapterCountLists = new ArrayList();
        AppSettings.chapterIndexLists = new ArrayList();
        app.onCreate();
    }

    private MainActivity main(int book) {
        // MainActivity reads the selected book while it is set up, so the index has to be set
        // before buildActivity.
        AppSettings.selectedBookIndex = book;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View row(MainActivity activity, int position) {
        // A null convertView makes the adapter inflate a new row, whatever the ListView has laid
        // out at the time.
        return activity.adapter.getView(position, null, activity.essayListView);
    }

    private String header(View row) {
        TextView header = (TextView) row.findViewById(R.id.list_section_header);
        // null means the header is hidden, that is, the row continues the section of the row above
        // it.
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    private String next(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only
        // activities started after the first call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startLoadsEveryBookAndTheSavedSettings() {
        // Example of saved values read at start: fontSize 24 gives titleFontSize 20, fontType 2
        // selects the Songti typeface, and the "<book title>EssayIndex" key fills that book's
        // entry in essayIndexes.
        prefs.edit().putInt("fontSize", 24).putInt("fontType", 2).putInt("bookIndex", 6)
                .putInt("speakerSoundIndex", 1).putInt("骆驼祥子EssayIndex", 3).commit();
        restart();
        assertEquals(28, AppSettings.essayTitleLists.size());
        assertEquals("街口", ((List) AppSettings.essayTitleLists.get(6)).get(0));
        assertEquals(5, ((List) AppSettings.essayFileLists.get(6)).size());
        // The saved bookIndex 6 makes essayTitles the very list stored at entry 6, not a copy of
        // it.
        assertSame(AppSettings.essayTitleLists.get(6), AppSettings.essayTitles);
        assertEquals(20, AppSettings.titleFontSize);
        assertSame(AppSettings.typefaceSongti, AppSettings.typefaceContent);
        assertEquals(1, AppSettings.speakerSoundIndex);
        assertEquals(3, AppSettings.essayIndexes.get(6));
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 1900 ms nothing has started. The next 100 ms reaches exactly 2000 ms, and
        // MainActivity opens.
        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSkipTapOpensMainOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The tap starts MainActivity at once. Idling past the 2 s delay then starts nothing more,
        // so the delayed start does not run a second time.
        splash.findViewById(R.id.tvSkip).performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertNull(next(splash));
    }

    @Test
    public void mainListShowsTheBookInChaptersWithPinnedHeader() {
        MainActivity activity = main(0);
        // Book 0 has 7 rows. Rows 0 and 3 begin sections and show headers, while row 1 continues
        // the first section.
        assertEquals(7, activity.adapter.getCount());
        assertEquals("第一部 胡同", header(row(activity, 0)));
        assertNull(header(row(activity, 1)));
        assertEquals("第二部 茶馆", header(row(activity, 3)));
        assertEquals("茶馆里的一天", ((TextView) row(activity, 3).findViewById(R.id.list_section_title1)).getText().toString());
        View pinned = activity.getLayoutInflater().inflate(R.layout.item_composer_header, activity.essayListView, false);
        activity.essayListView.setHeaderView(pinned);
        // The top of row 2 is placed at 5 minus its height, so only its bottom 5 px stay in view.
        // The pinned header still names row 2's section, but it is pushed up (top below 0) as row
        // 3, which starts the next section, comes near.
        activity.essayListView.setSelectionFromTop(2, 5 - activity.essayListView.getChildAt(2).getHeight());
        ShadowLooper.idleMainLooper();
        assertEquals("第一部 胡同", header(pinned));
        assertTrue(pinned.getTop() < 0);
        // updatePinnedHeader takes a first visible position. With position 5, the header shows the
        // third section.
        activity.essayListView.updatePinnedHeader(5);
        assertEquals("第三部 春天", header(pinned));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneChapterBookShowsItsFirstEssayUnderNoPinnedHeader() {
        // With graphics mode NATIVE the list is really drawn. The pixel at (2,2) having the first
        // row's background colour shows that nothing is drawn over the row in a book with one
        // chapter.
        MainActivity activity = main(7);
        View first = activity.essayListView.getChildAt(0);
        assertNull(header(first));
        assertEquals("出门", ((TextView) first.findViewById(R.id.list_section_title1)).getText().toString());
        Bitmap shown = Bitmap.createBitmap(activity.essayListView.getWidth(), activity.essayListView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.essayListView.draw(new Canvas(shown));
        assertEquals(((ColorDrawable) first.getBackground()).getColor(), shown.getPixel(2, 2));
    }

    @Test
    public void drawerListsTheBooksAndSwitchesTheBook() {
        MainActivity activity = main(0);
        // The menu has 29 entries for the 28 books. Item 6 shows the book title after two
        // full-width spaces.
        assertEquals(29, activity.navigationView.getMenu().size());
        assertEquals("　　骆驼祥子", activity.navigationView.getMenu().getItem(6).getTitle().toString());
        // Picking the item switches the selected book, the toolbar title and the list rows in one
        // step.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_item_6, 0);
        assertEquals(6, AppSettings.selectedBookIndex);
        assertEquals("骆驼祥子", activity.toolbar.getTitle().toString());
        assertEquals("第一章 街上", header(row(activity, 0)));
    }

    @Test
    public void settingsEntryAndToolbarMenuOpenTheirScreens() {
        MainActivity activity = main(0);
        // The settings entry opens MoreActivity and leaves the selected book unchanged.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        assertEquals(MoreActivity.class.getName(), next(activity));
        assertEquals(0, AppSettings.selectedBookIndex);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchTitleActivity.class.getName(), next(activity));
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(MoreActivity.class.getName(), next(activity));
    }

    @Test
    public void indexBarJumpsToAChapterOnlyInJiwai() {
        assertEquals(View.GONE, main(0).findViewById(R.id.listViewRightIndexBar).getVisibility());
        MainActivity activity = main(AppSettings.indexBarBookIndex);
        View bar = activity.findViewById(R.id.listViewRightIndexBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar is taken as 21 equal slots. The height is first divided with integer division,
        // then multiplied by 7.5, to touch the middle of slot 7. Example: a height of 420 gives 20
        // × 7.5 = 150, and the list is expected to scroll to position 7.
        float y = bar.getHeight() / 21 * 7.5f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(7, activity.essayListView.getFirstVisiblePosition());
    }

    @Test
    public void tappingAnEssayOpensTheReader() {
        MainActivity activity = main(6);
        // Tapping row 2 starts ReadActivity with a RecommendBook named after that essay, and
        // records 2 as book 6's current essay.
        activity.essayListView.performItemClick(row(activity, 2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("夏天的雨", ((RecommendBook) intent.getSerializableExtra("recommendBooksBean")).title);
        assertEquals(2, AppSettings.essayIndexes.get(6));
    }

    @Test
    public void stopSavesAndNextStartRestores() {
        AppSettings.speechState = 2;
        AppSettings.speakerSoundIndex = 1;
        AppSettings.selectedBookIndex = 6;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping row 4 and then stopping the activity saves 4 under the book's title key. After
        // the statics are reset and onCreate runs again, book 6 and speaker 1 come back, and row 4
        // is painted in the theme colour.
        c.get().essayListView.performItemClick(row(c.get(), 4), 4, 4);
        c.pause().stop();
        assertEquals(4, prefs.getInt("骆驼祥子EssayIndex", 0));
        AppSettings.selectedBookIndex = 0;
        AppSettings.speakerSoundIndex = 0;
        restart();
        assertEquals(6, AppSettings.selectedBookIndex);
        assertEquals(1, AppSettings.speakerSoundIndex);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AppSettings.themeColor, ((ColorDrawable) row(activity, 4).getBackground()).getColor());
    }

    @Test
    public void essayOffsetsAreUtf8ByteOffsetsOfTheLines() throws Exception {
        MainActivity activity = main(6);
        // The last paragraph's book index selects its file in essayFileItems, and its offset
        // counts UTF-8 bytes. Reading that many bytes from the offset must therefore give back the
        // paragraph text exactly.
        EssayItem item = (EssayItem) AppSettings.paragraphItems.get(AppSettings.paragraphItems.size() - 1);
        InputStream in = activity.getAssets().open("book/老舍全集/骆驼祥子/" + ((EssayItem) AppSettings.essayFileItems.get(item.getBookIndex())).getText() + ".txt");
        in.skip(item.getOffset());
        byte[] bytes = new byte[item.getText().getBytes("UTF-8").length];
        assertEquals(bytes.length, in.read(bytes));
        assertEquals(item.getText(), new String(bytes, "UTF-8"));
    }

    @Test
    public void savedBookIndexPastTheLastBookFallsBackToTheFirst() {
        // With 28 books the valid indexes run from 0 to 27. A saved 28 falls back to book 0.
        prefs.edit().putInt("bookIndex", 28).commit();
        restart();
        assertEquals(0, AppSettings.selectedBookIndex);
    }

    @Test
    public void unsavedConversionFollowsTheTaiwanLocale() {
        Locale saved = Locale.getDefault();
        // With no saved index the locale decides: Taiwan gives index 1 and S2TW. The finally block
        // puts back the default locale even if onCreate throws, so later tests are not affected.
        prefs.edit().remove("chineseConversionTypeIndex").commit();
        Locale.setDefault(Locale.TAIWAN);
        try {
            restart();
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals(1, AppSettings.conversionTypeIndex);
        assertEquals(ConversionType.S2TW, AppSettings.conversionType);
    }
}
