/*
 * Drives the reader activities through Robolectric on a 360x640dp xhdpi screen, so pages are 720
 * pixels wide. Each test opens SearchReadActivity or ReadActivity with an intent carrying a
 * RecommendBook titled 小羊圈; search() also passes a file name and a byte offset. setUp resets the
 * static AppSettings these activities read and write. Tests then click views, dispatch touches and
 * keys, and read back page byte positions, bitmap pixels, shared preferences, BookmarkStore
 * entries and the next started intent. Main-looper idling after clicks lets posted work run before
 * the asserts. PageEngineTest.ink is reused to detect the two-column gutter.
 */
package com.torrimex.zhang.reader.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.torrimex.zhang.app.MainActivity;
import com.torrimex.zhang.app.R;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.EssayItem;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.ishareyouenjoy.SearchActivity;
import com.torrimex.zhang.pageturn.view.PageEngineTest;
import com.torrimex.zhang.reader.bean.RecommendBook;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.util.PreferenceHelper;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The reader screens on 四世同堂's first essay, e01, a few pages long here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderScreenTest {
    /**
     * Also given ReadActivity instances, which compiles only because ReadActivity extends
     * SearchReadActivity.
     */
    private SearchReadActivity a;
    /**
     * Set only by search(); tests that use lifecycle or configuration changes must open through
     * search().
     */
    private ActivityController<SearchReadActivity> controller;

    @Before
    public void setUp() {
        AppSettings.selectedBookIndex = 0;
        AppSettings.essayFileItems = new ArrayList();
        AppSettings.essayFileItems.add(new EssayItem("e01", 0));
        AppSettings.fontSize = 14;
        AppSettings.typefaceIndex = 0;
        AppSettings.nightMode = 0;
        AppSettings.colorIndex = 0;
        // Speech state 2 is the value the stop tests expect after onClickTTSStop; reading aloud
        // switches it to 0.
        AppSettings.speechState = 2;
        AppSettings.speechSynthesizer = null;
        AppSettings.selectedEssayIndex = 0;
        AppSettings.columnCount = 1;
        // 1 is the default here; the landscape test sets 0 before opening and expects requested
        // orientation 0.
        AppSettings.screenOrientation = 1;
    }

    /** Opens SearchReadActivity as SearchTitleItemClickListener does. */
    private void search(int offset) {
        // setup() runs create, start and resume, so the page is laid out at the given byte offset
        // before the test reads it.
        controller = Robolectric.buildActivity(SearchReadActivity.class, opening().putExtra("fileName", "e01").putExtra("offset", offset));
        a = controller.setup().get();
    }

    private static Intent opening() {
        RecommendBook book = new RecommendBook();
        book.title = "小羊圈";
        // The book title becomes the chapter title that searchHitOpensAtItsOffset reads.
        return new Intent().putExtra("recommendBooksBean", book).putExtra("isFromSD", true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View v) {
        // performClick returns true only when a click listener ran, so an unwired button fails
        // here instead of later.
        assertTrue(v.performClick());
        idle();
    }

    private int start() {
        return a.pageView.getPagePosition()[1];
    }

    private int end() {
        return a.pageView.getPagePosition()[2];
    }

    private void tap(int x) {
        // x 360 is the centre of the 720-pixel page and 650 is near its right edge; UP comes 50 ms
        // after DOWN at y 600, going through dispatchTouchEvent like a real tap.
        long t = SystemClock.uptimeMillis();
        a.pageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        a.pageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 600, 0));
    }

    @Test
    public void mainListOpensTheSavedPosition() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Positions for MainActivity are keyed "book/essay"; openReader(0, 0, 0f) starts
        // ReadActivity, which is built from the intent MainActivity started.
        BookmarkStore.getInstance().savePosition("四世同堂/e01", new int[]{0, 3000, 4000});
        main.openReader(0, 0, 0f);
        a = Robolectric.buildActivity(ReadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(AppSettings.essayTitles.get(0), a.mTvBookReadChapterTitleTextView.getText().toString());
        // The page holding byte 3000 starts before it, and after 2000 at this layout.
        assertTrue(start() > 2000 && start() <= 3000);
    }

    @Test
    public void searchHitOpensAtItsOffset() {
        search(2000);
        // The page opened must contain the searched offset, and the title comes from the intent's
        // book.
        assertTrue(start() <= 2000 && 2000 < end());
        assertEquals("小羊圈", a.mTvBookReadChapterTitleTextView.getText().toString());
    }

    @Test
    public void centreTapShowsBarsAndNextTouchOnlyHidesThem() {
        search(0);
        // A centre tap shows the bars; while they show, a right-edge tap only hides them and start
        // stays 0, and the next right-edge tap turns.
        tap(360);
        assertEquals(View.VISIBLE, a.mLlBookReadTop.getVisibility());
        tap(650);
        assertEquals(View.GONE, a.mLlBookReadBottom.getVisibility());
        assertEquals(0, start());
        tap(650);
        assertTrue(start() > 0);
    }

    @Test
    public void feedbackShareSearchAndSettings() {
        search(0);
        click(a.mTvBookReadFeedback);
        // The started intent carries the real one in EXTRA_INTENT, as a chooser does; feedback is
        // a SENDTO with a mailto: URI.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + "mailto:", mail.getAction() + mail.getDataString());
        click(a.mTvBookReadShare);
        String text = next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the page text and includes a store link.
        assertTrue(text.startsWith(a.pageView.getTextContent()) && text.contains("play.google.com"));
        click(a.mTvBookReadSearch);
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        click(a.mTvBookReadMoreSetting);
        assertEquals(MoreActivity.class.getName(), next().getComponent().getClassName());
    }

    private Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void readingAloudPausesTurnsPagesAndStops() {
        search(0);
        a.onClickTTSPlayOrPause();
        // The first call starts speaking the current page; the second pauses and the page stays at
        // 0 after idle.
        assertEquals(0, AppSettings.speechState);
        assertEquals(a.pageView.getTextContent(), a.lastSpokenText);
        a.onClickTTSPlayOrPause();
        idle();
        assertEquals(0, start());
        a.onClickTTSPlayOrPause();
        idle();
        // After resuming, each spoken page's finish report turns the page, so idling runs to the
        // same end bound the progress test reaches at 100%, with the last page's text spoken last.
        assertTrue(end() >= 5450);
        assertEquals(a.pageView.getTextContent(), a.lastSpokenText);
        a.onClickTTSStop();
        assertEquals(2, AppSettings.speechState);
    }

    @Test
    public void fontSizeAndTypeSavedAndLaidOut() {
        search(0);
        int length = a.pageView.getTextContent().length();
        // One plus click raises 14 to 16; the seekbar at its maximum gives 30, which is saved in
        // MyPrefsFile and leaves less than half the characters on the page.
        click(a.tvFontsizePlus);
        assertEquals(16, AppSettings.fontSize);
        a.seekbarFontSize.setProgress(a.seekbarFontSize.getMax());
        SharedPreferences prefs = a.getSharedPreferences("MyPrefsFile", 0);
        assertEquals(30, prefs.getInt("fontSize", 0));
        assertTrue(a.pageView.getTextContent().length() < length / 2);
        click(a.mTvBookReadFontType);
        assertSame(AppSettings.typefaceLanting, AppSettings.typefaceContent);
        // The font type button switches the content typeface to typefaceLanting and stores 1.
        assertEquals(1, prefs.getInt("fontType", 0));
        click(a.mTvBookReadMoreSetting);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, next()).setup().get();
        idle();
        // MoreActivity shows the saved size 30 as spinner position 9, and opening it leaves the
        // preference at 30.
        assertEquals(9, ((Spinner) more.findViewById(R.id.fontSizeSpinner)).getSelectedItemPosition());
        assertEquals(30, prefs.getInt("fontSize", 0));
    }

    @Test
    public void backgroundChosenInSettingsShowsOnReturn() {
        search(0);
        click(a.mTvBookReadMoreSetting);
        // The reader is paused and stopped as it would be behind MoreActivity, so the restart
        // below shows the recolour on return.
        controller.pause().stop();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, next()).setup().get();
        ((Spinner) more.findViewById(R.id.backgroundSpinner)).setSelection(9, false);
        idle();
        controller.restart().start().resume();
        assertEquals(AppSettings.colorPalette[9], pixel());
    }

    @Test
    public void landscapeChosenOrRotatedLaysOutTwoColumns() {
        AppSettings.screenOrientation = 0;
        search(0);
        // screenOrientation 0 makes the activity request orientation 0, Android's landscape
        // constant.
        assertEquals(0, a.getRequestedOrientation());
        assertTrue(centreInk() > 0);
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // The same instance survives the configuration change, so the activity handles rotation
        // itself and relays out to two columns.
        assertSame(a, controller.get());
        assertEquals(2, AppSettings.columnCount);
        assertEquals(0, centreInk());
    }

    /** Text pixels in a strip down the middle of the page, where two columns leave a gap. */
    private int centreInk() {
        // Checks a 16-pixel strip centred on the page width.
        Bitmap page = a.pageView.getCurrentBitmap();
        return PageEngineTest.ink(page, page.getWidth() / 2 - 8, page.getWidth() / 2 + 8);
    }

    @Test
    public void nightModeAndThemeGridRecolour() {
        search(0);
        click(a.mTvBookReadThemeType);
        // The theme button turns night mode on, saves isNight and repaints with 0xff222222.
        assertEquals(1, AppSettings.nightMode);
        assertTrue(PreferenceHelper.getInstance().getBoolean("isNight", false));
        assertEquals(0xff222222, pixel());
        click(a.mTvBookReadBackground);
        assertEquals(View.VISIBLE, a.gvTheme.getVisibility());
        // Picking item 3 in the background grid clears night mode and paints palette entry 3.
        a.gvTheme.performItemClick(null, 3, 3);
        assertEquals(0, AppSettings.nightMode);
        assertEquals(AppSettings.colorPalette[3], pixel());
    }

    private int pixel() {
        return a.pageView.getCurrentBitmap().getPixel(2, 2);
    }

    @Test
    public void brightnessButtonsAndAuto() {
        search(0);
        // -1 is Android's "no override" value, so the window follows the system brightness until a
        // button is pressed.
        assertEquals(-1f, brightness(), 0f);
        click(a.ivBrightnessPlus);
        // Plus gives 0.6 and minus then 0.5, a step of 0.1; ticking auto brightness returns to -1.
        assertEquals(0.6f, brightness(), 0.001f);
        click(a.ivBrightnessMinus);
        assertEquals(0.5f, brightness(), 0.001f);
        a.cbAutoBrightness.setChecked(true);
        assertEquals(-1f, brightness(), 0f);
    }

    private float brightness() {
        return a.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void progressSeeksAndVolumeKeysTurnWhenChecked() {
        search(0);
        a.seekbarReadProgress.setProgress(100);
        // The test calls onStopTrackingTouch as well as setting the progress; at 100 the last page
        // is shown.
        a.onStopTrackingTouch(a.seekbarReadProgress);
        int last = start();
        assertTrue(end() >= 5450);
        // Volume keys are ignored until the checkbox is ticked; then up goes back a page and
        // returns true, and down comes forward again. A null event is passed, so the handler must
        // not read it.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
        assertEquals(last, start());
        a.cbVolume.setChecked(true);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        assertTrue(start() < last);
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
        assertEquals(last, start());
    }

    @Test
    public void bookmarksAddListJumpClear() {
        search(3000);
        // The page holding byte 3000 is the one bookmarked.
        int marked = start();
        click(a.mTvBookReadMark);
        assertEquals(View.VISIBLE, a.rlReadMark.getVisibility());
        click(a.mTvAddMark);
        assertEquals(1, a.lvMark.getAdapter().getCount());
        // The list shows one mark, whose label is text from the marked page.
        assertTrue(a.pageView.getTextContent().contains((String) a.lvMark.getAdapter().getItem(0)));
        a.seekbarReadProgress.setProgress(0);
        a.onStopTrackingTouch(a.seekbarReadProgress);
        // After seeking to 0%, clicking the mark jumps back to the marked page's start; clear then
        // empties the store under the activity's key.
        a.lvMark.performItemClick(null, 0, 0);
        assertEquals(marked, start());
        click(a.mTvClearMark);
        assertTrue(BookmarkStore.getInstance().getBookmarks(a.key).isEmpty());
    }

    @Test
    public void backFinishesAndStopSavesAndSilences() {
        search(3000);
        // Reading aloud is started before back, so the stop check shows that leaving silences it.
        a.onClickTTSPlayOrPause();
        click(a.mIvBack);
        assertTrue(a.isFinishing());
        controller.pause().stop();
        assertEquals(2, AppSettings.speechState);
        // Stopping saves the current page under "四世同堂/e01", the key form the main list reads.
        assertArrayEquals(a.pageView.getPagePosition(), BookmarkStore.getInstance().getPosition("四世同堂/e01"));
    }

    @Test
    public void failedAdLoadIsRetriedOnceByBothListeners() {
        a = Robolectric.buildActivity(ReadActivity.class, opening()).setup().get();
        // A ReadActivity opened without fileName reaches ad state 2 once setup finishes.
        assertEquals(2, a.adLoadState);
        // With the page count at 151, one turn starts a new load (state 0); idling delivers its
        // failure and the state is 2 again.
        a.pagesSinceAd = 151;
        a.pageView.nextPage();
        assertEquals(0, a.adLoadState);
        idle();
        assertEquals(2, a.adLoadState);
        a.pagesSinceAd = 41;
        a.scrollsSinceAd = 1;
        // The scroll listener also starts a load at these counts and raises scrollsSinceAd from 1
        // to 2.
        new SearchReadAdListener(a).onPageScrolled(1);
        assertEquals(0, a.adLoadState);
        assertEquals(2, a.scrollsSinceAd);
    }

    @Test
    public void readThemeTapIsBoundByThemeList() {
        a = Robolectric.buildActivity(ReadActivity.class, opening()).setup().get();
        // Item 5 sets colorIndex 5; a position equal to the palette length is out of range and
        // leaves it at 5.
        a.gvTheme.performItemClick(null, 5, 5);
        assertEquals(5, AppSettings.colorIndex);
        a.gvTheme.performItemClick(null, AppSettings.colorPalette.length, 0);
        assertEquals(5, AppSettings.colorIndex);
    }
}
