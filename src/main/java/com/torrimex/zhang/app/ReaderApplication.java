/*
 * Sets up process-wide state at start-up. It builds the dependency component, sets up the shared
 * preference helper and night mode, then reads five asset text files per book into the per-book
 * lists held in AppSettings. After that it restores saved reader settings, picks the selected
 * book's title and file lists, and loads the typefaces. The per-book lists are appended in book
 * order, so list position i matches book i only while every earlier load has added its list. Other
 * code reaches this object through the static accessors, which return null until onCreate has run.
 */
package com.torrimex.zhang.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.VectorEnabledTintResources;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.component.AppComponent;
import com.torrimex.zhang.reader.component.AppComponentBuilder;
import com.torrimex.zhang.reader.module.ApplicationModule;
import com.torrimex.zhang.reader.module.ReaderModule;
import com.torrimex.zhang.reader.util.AppContextUtil;
import com.torrimex.zhang.reader.util.PreferenceHelper;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class ReaderApplication extends Application {
    private static ReaderApplication instance;
    private Resources tintResources;

    private AppComponent appComponent;

    public static ReaderApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    private void initComponent() {
        // The application module receives this instance, so the component can hand the application
        // context to what it builds.
        appComponent = AppComponentBuilder.builder().
                readerModule(new ReaderModule()).
                applicationModule(new ApplicationModule(this)).
                build();
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    @Override
    public Resources getResources() {
        // The wrapper is created at most once and then reused. When shouldBeUsed is false, the
        // field stays null, so the check repeats on every call and the base resources are
        // returned.
        if (tintResources == null && VectorEnabledTintResources.shouldBeUsed()) {
            tintResources = new VectorEnabledTintResources(this, super.getResources());
        }
        return tintResources == null ? super.getResources() : tintResources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the code called below, and anything it triggers, can use getInstance
        // and getAppContext.
        instance = this;
        initComponent();
        AppContextUtil.init(this);
        // Must run before applyNightMode, which reads the isNight flag through
        // PreferenceHelper.getInstance.
        initPreferences();
        applyNightMode();

        int bookCount = AppSettings.bookIds.length;

        for (int i = 0; i < bookCount; i++) {
            String bookTitle = AppSettings.bookTitleList[i];
            // Each path has the form book/<fixed folder>/<title>/<title>_<kind>.txt, so a title T
            // gives book/<fixed folder>/T/T_essayfile.txt.
            String essayFileUri = "book/\u8001\u820d\u5168\u96c6/" + bookTitle + "/" + bookTitle + "_essayfile.txt";
            String essayTitlesUri = "book/\u8001\u820d\u5168\u96c6/" + bookTitle + "/" + bookTitle + "_essaytitle.txt";
            String chaptersUri = "book/\u8001\u820d\u5168\u96c6/" + bookTitle + "/" + bookTitle + "_chapter.txt";
            String chapterCountsUri = "book/\u8001\u820d\u5168\u96c6/" + bookTitle + "/" + bookTitle + "_chaptercount.txt";
            String chapterIndexesUri = "book/\u8001\u820d\u5168\u96c6/" + bookTitle + "/" + bookTitle + "_chapterindex.txt";

            // Each loader appends to its own list in AppSettings, so these five calls add one
            // entry per book to five separate lists.
            loadEssayFile(i, essayFileUri);
            loadEssayTitles(i, essayTitlesUri);
            loadChapters(i, chaptersUri);
            loadChapterCounts(i, chapterCountsUri);
            loadChapterIndexes(i, chapterIndexesUri);
        }

        // loadPreferences must run before the lines below, because it sets and clamps
        // selectedBookIndex and sets typefaceIndex.
        loadPreferences();

        // Both lookups use the index already clamped by loadPreferences, so they stay within the
        // book count as long as every book's lists were added.
        AppSettings.essayTitles = (ArrayList) AppSettings.essayTitleLists.get(AppSettings.selectedBookIndex);
        AppSettings.essayFiles = (ArrayList) AppSettings.essayFileLists.get(AppSettings.selectedBookIndex);

        AppSettings.defaultTypeface = Typeface.DEFAULT;
        // These asset fonts are the choices that the switch below maps from typefaceIndex 1 to 4.
        AppSettings.typefaceLanting = Typeface.createFromAsset(getAssets(), "fonts/lanting.ttf");
        AppSettings.typefaceSongti = Typeface.createFromAsset(getAssets(), "fonts/songti.ttf");
        AppSettings.typefaceSimkai = Typeface.createFromAsset(getAssets(), "fonts/simkai.ttf");
        AppSettings.typefaceLibian = Typeface.createFromAsset(getAssets(), "fonts/libian.ttf");
        AppSettings.typefaceTitle = Typeface.DEFAULT;
        // typefaceIndex comes from the saved fontType preference; 0, 5 and any unknown value fall
        // back to the default typeface.
        switch (AppSettings.typefaceIndex) {
            case 0:
                AppSettings.typefaceContent = Typeface.DEFAULT;
                break;
            case 1:
                AppSettings.typefaceContent = AppSettings.typefaceLanting;
                break;
            case 2:
                AppSettings.typefaceContent = AppSettings.typefaceSongti;
                break;
            case 3:
                AppSettings.typefaceContent = AppSettings.typefaceSimkai;
                break;
            case 4:
                AppSettings.typefaceContent = AppSettings.typefaceLibian;
                break;
            case 5:
                AppSettings.typefaceContent = Typeface.DEFAULT;
                break;
            default:
                AppSettings.typefaceContent = Typeface.DEFAULT;
                break;
        }
    }

    /**
     * The file name is the package name plus "_preference", opened in multi-process mode.
     */
    protected void initPreferences() {
        PreferenceHelper.init(getApplicationContext(),
                getPackageName() + "_preference", MODE_MULTI_PROCESS);
    }

    protected void applyNightMode() {
        // When isNight is absent it reads as false. In that case nightMode is set to 0, and the
        // delegate's default mode is left unchanged.
        if (PreferenceHelper.getInstance().getBoolean("isNight", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            AppSettings.nightMode = 1;
        } else {
            AppSettings.nightMode = 0;
        }
    }

    /**
     * Reads one line per essay file name and appends the book's list to essayFileLists; commas are
     * removed from each stored line. On any exception nothing is added for this book.
     */
    public void loadEssayFile(int i, String bookFileUri) {

        ArrayList<String> essayFiles = new ArrayList<>();

        try {
            // Every loader opens its asset through getResources, so it goes through the tint-aware
            // override above. The bytes are decoded with the default charset.
            InputStreamReader is = new InputStreamReader(getResources().getAssets().open(bookFileUri));
            BufferedReader br = new BufferedReader(is);
            String line;
            while ((line = br.readLine()) != null) {
                // For example, the line "a,b" is stored as "ab".
                line = line.replace(",", "");
                essayFiles.add(line);
            }
            br.close();

            AppSettings.essayFileLists.add(essayFiles);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line of the title file becomes one entry in the book's essay title list.
     */
    public void loadEssayTitles(int i, String essayTitleUri) {
        ArrayList<String> essayTitles = new ArrayList<>();

        try {
            InputStreamReader is = new InputStreamReader(getResources().getAssets().open(essayTitleUri));
            BufferedReader br = new BufferedReader(is);
            String line;
            while ((line = br.readLine()) != null) {
                essayTitles.add(line);
            }
            br.close();

            AppSettings.essayTitleLists.add(essayTitles);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line of the chapter file becomes one entry in the book's chapter title list.
     */
    public void loadChapters(int i, String chaptersUri) {
        ArrayList<String> chapterTitles = new ArrayList<>();

        try {
            InputStreamReader is = new InputStreamReader(getResources().getAssets().open(chaptersUri));
            BufferedReader br = new BufferedReader(is);
            String line;
            while ((line = br.readLine()) != null) {
                chapterTitles.add(line);
            }
            br.close();

            AppSettings.chapterTitleLists.add(chapterTitles);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first line is read, as comma-separated integers, e.g. "3,5,2" gives [3, 5, 2]. An
     * empty file makes line null and a bad number throws, and both skip the add.
     */
    public void loadChapterCounts(int i, String chapterCountUri) {
        ArrayList<Integer> chapterCounts = new ArrayList<>();

        try {
            InputStreamReader is = new InputStreamReader(getResources().getAssets().open(chapterCountUri));
            BufferedReader br = new BufferedReader(is);
            String line = br.readLine();
            br.close();
            String[] strArray = line.split(",");
            for (String str : strArray) {
                chapterCounts.add(Integer.parseInt(str));
            }
            AppSettings.chapterCountLists.add(chapterCounts);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the first line as comma-separated list positions, so "0,12,30" gives [0, 12, 30]. The
     * quick-index listener later passes one of these to setSelection. An empty file or a bad
     * number skips the add, the same way chapter counts do.
     */
    public void loadChapterIndexes(int i, String chapterIndexUri) {
        ArrayList<Integer> chapterIndexes = new ArrayList<>();

        try {
            InputStreamReader is = new InputStreamReader(getResources().getAssets().open(chapterIndexUri));
            BufferedReader br = new BufferedReader(is);
            String line = br.readLine();
            br.close();
            String[] strArray = line.split(",");
            for (String str : strArray) {
                chapterIndexes.add(Integer.parseInt(str));
            }
            AppSettings.chapterIndexLists.add(chapterIndexes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the private "MyPrefsFile" store and writes every value into AppSettings. onCreate
     * calls it once, and it must run before the book lists are selected. The essay index list is
     * appended to rather than replaced, so each call adds bookCount more entries.
     */
    public void loadPreferences() {

        int bookCount = AppSettings.bookTitleList.length;

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        AppSettings.fontSize = settings.getInt("fontSize", 16);
        // The title size follows the body size up to a cap of 20: 16 gives 16, and 24 gives 20.
        if (AppSettings.fontSize <= 20) {
            AppSettings.titleFontSize = AppSettings.fontSize;
        } else {
            AppSettings.titleFontSize = 20;
        }
        AppSettings.typefaceIndex = settings.getInt("fontType", 0);
        AppSettings.fontStyleTag = settings.getInt("fontTypeStyle", 0);

        AppSettings.colorIndex = settings.getInt("textBackgroundIndex", 0);
        AppSettings.lineSpacingRatio = settings.getFloat("lineSpaceFloat", 0.55F);
        AppSettings.wordSpaceFloat = settings.getFloat("wordSpaceFloat", 0.1F);
        AppSettings.conversionTypeIndex = settings.getInt("chineseConversionTypeIndex", 99); //不转换（默认简体，台湾繁体，香港繁体）
        // 99 marks that no conversion has been saved yet. The device locale then decides: zh with
        // TW gives 1, zh with HK gives 2, and anything else gives 0.
        if (AppSettings.conversionTypeIndex == 99) {
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("zh")) {
                if (locale.getCountry().equals("TW")) {  //Taiwan
                    AppSettings.conversionTypeIndex = 1;
                } else if (locale.getCountry().equals("HK")) {  //Hong Kong
                    AppSettings.conversionTypeIndex = 2;
                } else {
                    AppSettings.conversionTypeIndex = 0;
                }
            } else {
                AppSettings.conversionTypeIndex = 0;
            }

        }
        // The resolved index maps to a conversion type. Index 1 gives S2TW, index 2 gives S2HK,
        // and 0 or any other value gives NNC.
        if (AppSettings.conversionTypeIndex == 0) {
            AppSettings.conversionType = ConversionType.NNC;
        } else if (AppSettings.conversionTypeIndex == 1) {
            AppSettings.conversionType = ConversionType.S2TW;
        } else if (AppSettings.conversionTypeIndex == 2) {
            AppSettings.conversionType = ConversionType.S2HK;
        } else {
            AppSettings.conversionType = ConversionType.NNC;
        }
        AppSettings.speakerSoundIndex = settings.getInt("speakerSoundIndex", 3);  //speakerSoundIndex
        AppSettings.soundSpeed = settings.getInt("soundSpeed", 5);
        AppSettings.selectedBookIndex = settings.getInt("bookIndex", 0);
        AppSettings.themeColor = settings.getInt("themeColor", -16738680);
        AppSettings.pageMode = settings.getInt("pageMode", 2);
        AppSettings.textDirection = settings.getInt("textDirection", 0);
        AppSettings.screenOrientation = settings.getInt("screenOrientationType", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppSettings.searchType = settings.getInt("searchType", AppSettings.searchTypeTitles);

        // A saved index outside 0 to bookCount-1 falls back to 0. With 5 books, a saved 7 or a
        // saved -1 both become 0.
        if (AppSettings.selectedBookIndex >= bookCount) {
            AppSettings.selectedBookIndex = 0;
        } else if (AppSettings.selectedBookIndex < 0) {
            AppSettings.selectedBookIndex = 0;
        }
        String bookId = "";
        int essayId = 0;

        // Each book's saved position is stored under its id plus "EssayIndex", so id "b1" reads
        // "b1EssayIndex" and defaults to 0. Entries are appended in book order, which lets the
        // click listener replace them by book index.
        for (int i = 0; i < bookCount; i++) {

            bookId = AppSettings.bookIds[i];
            essayId = settings.getInt(bookId + "EssayIndex", 0);
            AppSettings.essayIndexes.add(essayId);
        }
    }

}
