/*
 * Drives PageCurlView under Robolectric with native graphics on the real e01 essay, checking that
 * every page maps to a byte range of the raw UTF-8 file. setUp resets the static AppSettings the
 * view reads, builds essayFileItems from the book's list file and loads e01 into file. open() then
 * creates the view, loads content at a byte offset and lays it out at 1080x1920 before any
 * position or bitmap is read. Touch drags, nextPage/prevPage, seekTo, rotation and bookmark
 * restore are each followed by settle so posted work runs first. In getPagePosition, index 1 is
 * the start byte offset and index 2 is the end, as bytes() reads them.
 */
package com.torrimex.zhang.pageturn.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.EssayItem;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The page engine driven through PageCurlView as the reader screens use it, on the first essay of 四世同堂. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class PageEngineTest {
    /**
     * JUnit makes a new test object for each method, so this log only holds the callbacks of the
     * current test.
     */
    private final List<String> events = new ArrayList<>();
    private Context ctx;
    /**
     * Raw bytes of e01.txt; page positions are checked as offsets into this array, not as char
     * indexes.
     */
    private byte[] file;

    /**
     * Records "scrolled N" for each scroll report and "progress N" for the chapter index; the
     * first test expects "progress 0" as its first event.
     */
    private final ChapterLoader loader = new ChapterLoader() {
        public void onPageScrolled(int position) { events.add("scrolled " + position); }
        public void onReadProgress(int chapterIndex, int totalPages) { events.add("progress " + chapterIndex); }
    };
    /**
     * Always reports both neighbour pages and enabled touch, so these answers never block a turn;
     * only turns and centre taps are logged.
     */
    private final PageTurnListener listener = new PageTurnListener() {
        public boolean hasNextPage() { return true; }
        public boolean hasPrevPage() { return true; }
        public void onCenterTap() { events.add("tap"); }
        public boolean isTouchEnabled() { return true; }
        public void onPageTurned() { events.add("turned"); }
    };

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // AppSettings fields are static, so a value set by an earlier test, such as nightMode,
        // textDirection or conversionType, would leak without this reset.
        AppSettings.selectedBookIndex = 0;
        AppSettings.fontSize = 18;
        AppSettings.columnCount = 1;
        AppSettings.textDirection = 0;
        AppSettings.nightMode = 0;
        AppSettings.colorIndex = 0;
        AppSettings.selectedEssayIndex = 0;
        AppSettings.conversionType = ConversionType.NNC;
        String dir = "book/老舍全集/四世同堂/";
        BufferedReader r = new BufferedReader(new InputStreamReader(ctx.getAssets().open(dir + "四世同堂_essayfile.txt")));
        AppSettings.essayFileItems = new ArrayList();
        // Each item's index is the list size before the add, so the lines are numbered 0, 1, 2 in
        // file order.
        for (String line; (line = r.readLine()) != null; ) AppSettings.essayFileItems.add(new EssayItem(line, AppSettings.essayFileItems.size()));
        InputStream in = ctx.getAssets().open(dir + "e01.txt");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies byte by byte so that file holds the exact UTF-8 bytes, and the engine's byte
        // offsets line up with it.
        for (int c; (c = in.read()) >= 0; ) out.write(c);
        file = out.toByteArray();
    }

    private PageCurlView view(int mode) {
        PageCurlView v = new PageCurlView(ctx, "四世同堂", AppSettings.essayFileItems, loader);
        v.getReader(true);
        v.setCallback(listener);
        // Modes 0 to 4 are the ones the tests loop over; mode 3 is the one that will not turn
        // through nextPage.
        v.setPageMode(mode);
        return v;
    }

    private PageCurlView open(int mode, int offset) {
        PageCurlView v = view(mode);
        v.loadContentAt("e01", offset);
        // Content is loaded first and the size is applied afterwards; this is the same 1080x1920
        // size that drag draws into.
        size(v, 1080, 1920);
        return v;
    }

    private static void size(View v, int w, int h) {
        // The view has no window, so exact measure and layout calls are the only way it gets its
        // size.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    private static void settle(PageCurlView v) {
        // Runs main-looper tasks due within one second, then calls computeScroll once so the view
        // can apply the scroll left by a turn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.computeScroll();
    }

    private static void drag(PageCurlView v, float... xs) {
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time t, with y fixed at 1000; moving from high x to low x,
        // as in 900, 600, 300, turns forward, and low to high turns back.
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 1000, 0));
        for (int i = 1; i < xs.length; i++) v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xs[i], 1000, 0));
        // Draws once with the finger still down, so the partly turned page is rendered before the
        // release is handled.
        v.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xs[xs.length - 1], 1000, 0));
        settle(v);
    }

    /** Pixels in columns x0 to x1 that differ from the background. */
    public static int ink(Bitmap b, int x0, int x1) {
        int n = 0;
        // The background colour is taken from the bottom-left pixel, which must stay free of text;
        // the count covers every row of columns x0 up to but not including x1, so 535..545 checks
        // a 10-pixel strip at the middle of a 1080-wide page.
        for (int x = x0; x < x1; x++) for (int y = 0; y < b.getHeight(); y++) if (b.getPixel(x, y) != b.getPixel(0, b.getHeight() - 1)) n++;
        return n;
    }

    private String bytes(int[] p) {
        // Decodes bytes p[1] up to p[2] and drops newlines, because the view's text is compared
        // with its newlines removed too.
        return new String(file, p[1], p[2] - p[1], StandardCharsets.UTF_8).replace("\n", "");
    }

    @Test
    public void essayShowsAsPagesInTheSettingsColours() {
        PageCurlView v = open(2, 0);
        assertTrue(v.loaded);
        assertEquals("progress 0", events.get(0));
        Bitmap page = v.getCurrentBitmap();
        // The bottom-left pixel must be palette entry 0, matching colorIndex 0 from setUp.
        assertEquals(AppSettings.colorPalette[0], page.getPixel(0, 1919));
        assertTrue(ink(page, 0, 1080) > 1000);
        int[] p = v.getPagePosition();
        assertEquals(0, p[1]);
        // The first page starts at byte 0 and ends inside the file, so the essay spans more than
        // one page.
        assertTrue(p[2] > 0 && p[2] < file.length);
        assertEquals(bytes(p), v.getTextContent().replace("\n", ""));
        AppSettings.nightMode = 1;
        v.updateBitmap(true);
        // After nightMode becomes 1, updateBitmap(true) redraws the page on the fixed night
        // background 0xff222222.
        assertEquals(0xff222222, v.getCurrentBitmap().getPixel(0, 1919));
    }

    @Test
    public void everyModeTurnsByTouch() {
        for (int mode = 0; mode <= 4; mode++) {
            PageCurlView v = open(mode, 0);
            int[] first = v.getPagePosition();
            // A forward drag must start the next page at or after the end of the first page, and
            // the backward drag must restore the same array exactly.
            drag(v, 900, 600, 300);
            int[] second = v.getPagePosition();
            assertTrue("mode " + mode, second[1] >= first[2]);
            assertEquals(bytes(second), v.getTextContent().replace("\n", ""));
            drag(v, 200, 500, 800);
            assertArrayEquals(first, v.getPagePosition());
        }
        // Checked once after the loop, so any of the five modes may have produced these events.
        assertTrue(events.contains("scrolled 1") && events.contains("turned"));
    }

    @Test
    public void everyModeButCurlTurnsByCall() {
        for (int mode = 0; mode <= 4; mode++) {
            PageCurlView v = open(mode, 0);
            int[] first = v.getPagePosition();
            // nextPage returns false only in mode 3, and there the start stays put; prevPage must
            // then bring every mode back to the first page.
            assertEquals(mode != 3, v.nextPage());
            settle(v);
            assertEquals(mode == 3, first[1] == v.getPagePosition()[1]);
            v.prevPage();
            settle(v);
            assertArrayEquals(first, v.getPagePosition());
        }
    }

    @Test
    public void reversedDirectionSwapsTheTurns() {
        PageCurlView v = open(0, 0);
        int[] first = v.getPagePosition();
        v.nextPage();
        settle(v);
        // Direction is read at call time: once it is 1, nextPage goes back to the first page and
        // prevPage moves forward.
        AppSettings.textDirection = 1;
        v.nextPage();
        settle(v);
        assertArrayEquals(first, v.getPagePosition());
        v.prevPage();
        settle(v);
        assertTrue(v.getPagePosition()[1] >= first[2]);
    }

    @Test
    public void positionIsTheByteOffsetOfTheParagraph() {
        int offset = 0;
        String[] lines = new String(file, StandardCharsets.UTF_8).split("\n");
        for (int i = 0; i < 7; i++) offset += lines[i].getBytes(StandardCharsets.UTF_8).length + 1;
        PageCurlView v = open(1, offset);
        int[] p = v.getPagePosition();
        assertTrue(p[1] <= offset && offset < p[2]);
        assertEquals(bytes(p), v.getTextContent().replace("\n", ""));

        // The position is saved under the book title; a fresh view restoring from it must land on
        // the identical page after its own layout.
        BookmarkStore.getInstance().savePosition("四世同堂", p);
        PageCurlView again = view(1);
        again.restoreLastPosition(AppSettings.essayFileItems.size());
        size(again, 1080, 1920);
        assertArrayEquals(p, again.getPagePosition());
    }

    @Test
    public void seekToJumpsByPercent() {
        PageCurlView v = open(4, 0);
        v.seekTo(100);
        int[] last = v.getPagePosition();
        // At 100% the last page ends at the byte length of the text after trim(), so surrounding
        // whitespace is not counted.
        assertEquals(new String(file, StandardCharsets.UTF_8).trim().getBytes(StandardCharsets.UTF_8).length, last[2]);
        v.seekTo(50);
        int[] middle = v.getPagePosition();
        // At 50% the page lies strictly inside the essay, after byte 0 and before the last page
        // starts.
        assertTrue(middle[1] > 0 && middle[2] < last[1]);
    }

    @Test
    public void landscapeLaysThePageOutInTwoColumns() {
        PageCurlView v = open(0, 0);
        // In single-column portrait, text crosses the centre strip.
        assertTrue(ink(v.getCurrentBitmap(), 535, 545) > 0);
        Configuration land = new Configuration(ctx.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        v.onConfigurationChanged(land);
        assertEquals(2, AppSettings.columnCount);
        // Landscape sets two columns, which leaves the gutter at columns 535..545 empty, while the
        // view stays on the page starting at byte 0.
        assertEquals(0, ink(v.getCurrentBitmap(), 535, 545));
        assertEquals(0, v.getPagePosition()[1]);
    }

    @Test
    public void rotatingAwayAndBackKeepsThePageTurnedTo() {
        PageCurlView v = open(0, 0);
        for (int i = 0; i < 2; i++) {
            v.nextPage();
            settle(v);
        }
        int[] third = v.getPagePosition();
        Configuration land = new Configuration(ctx.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        v.onConfigurationChanged(land);
        size(v, 1920, 1080);
        // In landscape the page shown must contain the start of the third portrait page.
        assertTrue(v.getPagePosition()[1] <= third[1] && third[1] < v.getPagePosition()[2]);
        land.orientation = Configuration.ORIENTATION_PORTRAIT;
        v.onConfigurationChanged(land);
        size(v, 1080, 1920);
        // Back in portrait, the view returns to the exact third page rather than reflowing from
        // the landscape page's start.
        assertArrayEquals(third, v.getPagePosition());
    }

    @Test
    public void missingFileLeavesTheViewUnloaded() {
        PageCurlView v = view(0);
        v.loadContentAt("missing", 0);
        assertFalse(v.loaded);
        // openBook returns 0 for a file name with no asset.
        assertEquals(0, v.getReader(true).openBook("四世同堂", "missing", new int[]{0, 0}));
    }

    @Test
    public void cancelledDragStaysOnThePage() {
        PageCurlView v = open(2, 0);
        int[] first = v.getPagePosition();
        // The finger moves left and then back right, which cancels the turn: the position is
        // unchanged and no "turned" event is logged.
        drag(v, 900, 500, 700);
        assertArrayEquals(first, v.getPagePosition());
        assertFalse(events.contains("turned"));
    }

    @Test
    public void conversionKeepsTheOffsets() {
        PageCurlView simple = open(0, 0);
        // Set between the two opens, so only the second view converts its text.
        AppSettings.conversionType = ConversionType.S2TW;
        PageCurlView traditional = open(0, 0);
        // Conversion changes characters but not positions, because offsets count bytes of the raw
        // file; the traditional page contains 聲音.
        assertArrayEquals(simple.getPagePosition(), traditional.getPagePosition());
        assertTrue(traditional.getTextContent().contains("聲音"));
    }
}
