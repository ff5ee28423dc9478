/*
 * Reads an essay text file from the selected book's asset folder and splits it into non-empty
 * lines with their byte offsets. It lays these out with the current font, spacing and Chinese
 * conversion into wrapped lines and pages of one or two columns, drawn into the PageCurlView's
 * bitmaps. A flip draws the old page into the current bitmap and the new page into the next one,
 * and the chapter loader, if set, gets the chapter and page count after each move. Layout needs
 * both an open file and a non-zero size, so whichever of open and setViewSize comes second does
 * the first real layout.
 */
package com.torrimex.zhang.pageturn.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.EssayItem;
import com.torrimex.zhang.reader.view.readview.ChapterLoader;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Pages an essay from the book assets by the AppSettings text settings and draws pages into the renderer's bitmaps. */
public class DefaultBookReader implements BookReader {
    private final PageCurlView view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChapterLoader loader;
    private List<Integer> offsets = new ArrayList<>();
    private List<String> texts = new ArrayList<>();
    private String[] shown;
    /** Lines as {paragraph, start char, end char} of the shown text; pages as {first line, end line, start byte, end byte}. */
    private final List<int[]> lines = new ArrayList<>(), pages = new ArrayList<>();
    private boolean opened;
    private int chapter, start, end, page, width, height, perColumn;
    /** The first byte of the page last chosen by opening, turning or seeking; every layout shows the page that holds it. */
    private int place;
    private float margin, lineHeight, columnWidth, top;
    private Bitmap drawnBitmap;
    private int drawnPage = -1;

    public DefaultBookReader(PageCurlView view) {
        this.view = view;
    }

    @Override
    public void setChapterLoader(ChapterLoader loader) {
        this.loader = loader;
    }

    @Override
    public int openBook(String bookPath, String fileName, int[] range) {
        int index = 0;
        for (int i = 0; i < AppSettings.essayFileItems.size(); i++) {
            // Every match overwrites index, so the last file with that name wins, and an unknown
            // name falls back to file 0.
            if (((EssayItem) AppSettings.essayFileItems.get(i)).getText().equals(fileName)) index = i;
        }
        return open(fileName, index, range);
    }

    @Override
    public int openChapter(int chapterIndex, int[] range) {
        if (chapterIndex < 0 || chapterIndex >= AppSettings.essayFileItems.size()) return 0;
        return open(((EssayItem) AppSettings.essayFileItems.get(chapterIndex)).getText(), chapterIndex, range);
    }

    private int open(String fileName, int chapterIndex, int[] range) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = view.getContext().getAssets().open("book/老舍全集/" + AppSettings.bookFolders[AppSettings.selectedBookIndex] + "/" + fileName + ".txt");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
        } catch (IOException e) {
            // An unreadable file returns 0 and leaves the previous text and pages in place.
            return 0;
        }
        byte[] data = out.toByteArray();
        offsets = new ArrayList<>();
        texts = new ArrayList<>();
        // Each newline ends a line, and i == data.length closes a last line that has none. A
        // trailing CR is dropped and empty lines are skipped, keeping texts and offsets in step.
        // For example, the bytes "ab\r\n\ncd" give "ab" at 0 and "cd" at 5.
        for (int i = 0, s = 0; i <= data.length; i++) {
            if (i < data.length && data[i] != '\n') continue;
            int e = i > s && data[i - 1] == '\r' ? i - 1 : i;
            if (e > s) {
                offsets.add(s);
                texts.add(new String(data, s, e - s, StandardCharsets.UTF_8));
            }
            s = i + 1;
        }
        opened = true;
        chapter = chapterIndex;
        // place takes the requested start before layout, so layout picks the page holding that
        // byte; range is read as {start byte, end byte}.
        place = start = range[0];
        end = range[1];
        layout();
        // After a layout that ran, start holds the chosen page's first byte; if the view has no
        // size yet, it still holds range[0].
        place = start;
        if (!pages.isEmpty()) show();
        return 1;
    }

    /** Lays the text out in lines and pages, keeping the page that holds the chosen place. */
    private void layout() {
        lines.clear();
        pages.clear();
        // Without an open file or a size, both lists stay empty, which the other methods treat as
        // nothing to show.
        if (!opened || width == 0 || height == 0) return;
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, AppSettings.fontSize, dm));
        paint.setTypeface(Typeface.create(AppSettings.typefaceContent, AppSettings.fontStyleTag));
        paint.setLetterSpacing(AppSettings.wordSpaceFloat);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int columns = AppSettings.columnCount == 2 ? 2 : 1;
        margin = 16 * dm.density;
        lineHeight = fm.descent - fm.ascent + AppSettings.lineSpacingRatio * paint.getTextSize();
        columnWidth = (width - margin * (columns + 1)) / columns;
        top = AppSettings.statusBarHeight + margin - fm.ascent;
        // Lines per column equal the height left below the status bar and both margins, divided by
        // the line height, with a minimum of 1. For example, (2000 - 60 - 96) / 80 gives 23.
        perColumn = Math.max(1, (int) ((height - AppSettings.statusBarHeight - 2 * margin) / lineHeight));
        shown = new String[texts.size()];
        for (int p = 0; p < shown.length; p++) {
            String s = shown[p] = ChineseConverter.convert(texts.get(p), AppSettings.conversionType, view.getContext());
            for (int i = 0; i < s.length(); ) {
                // breakText counts how many chars fit in a column; at least one is taken so that a
                // char wider than the column cannot stall the loop.
                int n = Math.max(1, paint.breakText(s, i, s.length(), true, columnWidth, null));
                lines.add(new int[]{p, i, i + n});
                i += n;
            }
        }
        for (int k = 0; k < lines.size(); k += perColumn * columns) {
            int e = Math.min(lines.size(), k + perColumn * columns);
            pages.add(new int[]{k, e, byteAt(lines.get(k), 1), byteAt(lines.get(e - 1), 2)});
        }
        // A file with no lines still gets one empty page, so an opened, sized file has a page 0.
        if (pages.isEmpty()) pages.add(new int[]{0, 0, 0, 0});
        int index = 0;
        while (index + 1 < pages.size() && pages.get(index + 1)[2] <= place) index++;
        moveTo(index);
        drawnPage = -1;
    }

    /** The byte offset of a line's start (which 1) or end (2), mapping the shown text back to the file's by char index. */
    private int byteAt(int[] line, int which) {
        String text = texts.get(line[0]), s = shown[line[0]];
        // When conversion changed the string's length, the char index is scaled by the length
        // ratio, so the byte offset is approximate. For example, index 5 of a 10-char shown string
        // over a 12-char file line maps to char 6.
        int c = s.length() == text.length() ? line[which] : line[which] * text.length() / s.length();
        return offsets.get(line[0]) + text.substring(0, c).getBytes(StandardCharsets.UTF_8).length;
    }

    private void draw(Bitmap bitmap, int index) {
        if (bitmap == null || pages.isEmpty()) return;
        Canvas canvas = new Canvas(bitmap);
        boolean night = AppSettings.nightMode == 1;
        canvas.drawColor(night ? 0xff222222 : AppSettings.colorPalette[AppSettings.colorIndex]);
        paint.setColor(night ? 0xff777777 : AppSettings.colorIndex > 8 ? Color.LTGRAY : Color.BLACK);
        int[] pg = pages.get(index);
        for (int k = pg[0]; k < pg[1]; k++) {
            int[] line = lines.get(k);
            int j = k - pg[0];
            // Slot j fills each column top to bottom: j / perColumn picks the column and j %
            // perColumn the row. With 23 lines per column, slot 25 is row 2 of the second column.
            canvas.drawText(shown[line[0]], line[1], line[2], margin + j / perColumn * (columnWidth + margin), top + j % perColumn * lineHeight, paint);
        }
        drawnBitmap = bitmap;
        drawnPage = index;
    }

    private void moveTo(int index) {
        page = index;
        start = pages.get(page)[2];
        end = pages.get(page)[3];
    }

    private void show() {
        renderTo(view.getCurrentBitmap(), false);
        if (loader != null) loader.onReadProgress(chapter, pages.size());
    }

    @Override
    public boolean flipNext() {
        return flip(page + 1);
    }

    @Override
    public boolean flipPrev() {
        return flip(page - 1);
    }

    /** Draws the page shown now into the current bitmap and the new one into the next bitmap. */
    private boolean flip(int to) {
        if (to < 0 || to >= pages.size()) return false;
        // The old page is drawn into the current bitmap only if it is not already there, so the
        // turn starts from what is on screen.
        renderTo(view.getCurrentBitmap(), false);
        moveTo(to);
        place = start;
        draw(view.getNextBitmap(), page);
        if (loader != null) loader.onReadProgress(chapter, pages.size());
        return true;
    }

    @Override
    public void renderTo(Bitmap bitmap, boolean force) {
        if (force || bitmap != drawnBitmap || page != drawnPage) draw(bitmap, page);
    }

    @Override
    public void seekToPercent(float percent) {
        if (pages.isEmpty()) return;
        // percent runs from 0 to 100 over the page count and is clamped: 50 of 10 pages gives page
        // 5, and 100 gives 10, clamped to 9.
        moveTo(Math.max(0, Math.min(pages.size() - 1, (int) (percent * pages.size() / 100))));
        place = start;
        show();
    }

    @Override
    public void relayout() {
        layout();
        renderTo(view.getCurrentBitmap(), true);
    }

    @Override
    public void setViewSize(int width, int height) {
        boolean first = pages.isEmpty();
        this.width = width;
        this.height = height;
        layout();
        if (first && !pages.isEmpty()) show();
        else renderTo(view.getCurrentBitmap(), true);
    }

    @Override
    public void onFlipFinished() {
        // After a turn swaps the bitmaps, the current bitmap is the one flip drew the new page
        // into, so this usually draws nothing.
        renderTo(view.getCurrentBitmap(), false);
        if (loader != null) loader.onPageScrolled(page);
    }

    @Override
    public int[] getPagePosition() {
        return new int[]{chapter, start, end};
    }

    @Override
    public String getPageText() {
        StringBuilder text = new StringBuilder();
        int[] pg = pages.isEmpty() ? new int[2] : pages.get(page);
        for (int k = pg[0]; k < pg[1]; k++) {
            int[] line = lines.get(k);
            text.append(shown[line[0]], line[1], line[2]);
            // A newline is added only where a line ends its paragraph.
            if (line[2] == shown[line[0]].length()) text.append('\n');
        }
        return text.toString();
    }
}
