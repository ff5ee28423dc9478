/*
 * Holds the app's shared reading and display state as public static fields that activities, list
 * adapters and listeners read and write directly. Spinner listeners store a choice here and
 * persist it. Adapters read fields such as conversionType, fontSize, nightMode and colorIndex each
 * time they draw a row, so a change shows on the next redraw. Book data comes as parallel arrays
 * and lists indexed by the same book index. No field has synchronization.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.baidu.tts.control.MySynthesizer;
import com.zqc.opencc.android.lib.ConversionType;

import java.util.ArrayList;

public class AppSettings {


	/**
	 * Readers treat 1 as night mode, and any other value gives the day colours.
	 */
	public static int nightMode = 0;
    public static int themeColor = 0xff2cadc3;

	public static int pageMode = 0;
	public static int globalPagesSinceAd = 0;

	/**
	 * Last valid index into colorPalette, which has 12 entries (0 to 11).
	 */
	public static int maxColorIndex = 11;

	/**
	 * Values for searchType; the title search listeners compare them with ==, so the two values
	 * must stay distinct.
	 */
	public static int searchTypeTitles = 0;
	public static int searchTypeParagraphs = 1;

	/**
	 * Selects which adapter the title search screen drives: searchTypeTitles or searchTypeParagraphs.
	 */
	public static int searchType = searchTypeTitles;

	public static boolean readingAloud = false;

	public static int speechState = 2;
	public static int speakerSoundIndex = 0;


	public static int soundSpeed =  5;
	public static Boolean autoScroll =  true;
	public static int selectedEssayIndex = 0;

	/**
	 * Body text size; search result rows use it as dip but cap it at 20, so 24 shows as 20.
	 */
	public static int fontSize = 14;

	public static int typefaceIndex = 0;

	public static int fontStyleTag = Typeface.NORMAL;

	public static int titleFontSize = 14;

	public static Typeface defaultTypeface = Typeface.DEFAULT;


	/**
	 * Packed ARGB row backgrounds chosen by colorIndex in day mode; in search rows, indexes above
	 * 8 get light gray text and the rest get black.
	 */
	public static int[] colorPalette = {-1, -330003, -792615, -1645361, -3027259, -3226980, -5592406, -524577, -3347508, -13545142, -14076598, -12959422};

    public static float lineSpacingRatio = 0.55f;

	/**
	 * The default 0.1 matches position 2 of the word space spinner, which replaces it with one of
	 * six fixed values.
	 */
	public static float wordSpaceFloat = 0.1f;

	public static int colorIndex = 0;

    /**
     * Chinese script conversion applied to text that is shown, searched, copied and shared;
     * conversionTypeIndex holds the spinner position it came from.
     */
    public static ConversionType conversionType = ConversionType.NNC;
    public static int conversionTypeIndex = 0;

    public static float scrollOffset = 0f;
    public static int selectedPosition = 0;
    public static int lastPosition = 0;
    public static int textDirection = 0;

    public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	public static int columnCount = 1;

	public static MySynthesizer speechSynthesizer = null;

	/**
	 * 91 entries, each value equal to its index, 0 through 90.
	 */
	public static int[] pageIndexes = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,
		26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,
		54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,
		81,82,83,84,85,86,87,88,89,90};

    /**
     * Full titles, 28 entries, used by bookFolders. The short list differs only in the three 杂文集
     * volumes, which drop that prefix. final fixes only the array reference, so entries can still
     * be reassigned.
     */
    public final static String[] bookTitleList = { "四世同堂","二马","鼓书艺人","火葬","老张的哲学","离婚","骆驼祥子","猫城记","牛天赐传","蜕","文博士","无名高地有了名","小坡的生日",
            "赵子曰","正红旗下","赶集","蛤藻集","火车集","集外","贫血集","樱海集","戏剧集","出口成章","老牛破车","杂文集第十四卷","杂文集第十五卷","杂文集第十六卷","老舍自传"};

	public final static String[] bookTitleShortList = { "四世同堂","二马","鼓书艺人","火葬","老张的哲学","离婚","骆驼祥子","猫城记","牛天赐传","蜕","文博士","无名高地有了名","小坡的生日",
		"赵子曰","正红旗下","赶集","蛤藻集","火车集","集外","贫血集","樱海集","戏剧集","出口成章","老牛破车","第十四卷","第十五卷","第十六卷","老舍自传"};

	/**
	 * These fields point at the arrays above, not at copies, so writing an element through one
	 * changes it for the others and for the final title arrays.
	 */
	public static String[] bookNames = bookTitleShortList;
	public static String[] bookIds = bookTitleShortList;
	public static String[] bookFolders = bookTitleList;

	/** Index of the one book whose list shows the right-hand index bar (集外). */
	public static int indexBarBookIndex = 18;

	public static int selectedBookIndex = 0;

    /**
     * Raw lists with no element type, so readers cast elements. Title search reads essayTitleItems
     * and essayFileItems as EssayItem, both indexed by book index.
     */
    public static ArrayList essayIndexes = new ArrayList();

    public static ArrayList essayFileLists = new ArrayList();

    public static ArrayList essayTitleLists = new ArrayList();

    public static ArrayList chapterTitleLists = new ArrayList();

    public static ArrayList chapterCountLists = new ArrayList();

    public static ArrayList chapterIndexLists = new ArrayList();

    public static ArrayList essayTitles = new ArrayList();

    public static ArrayList essayFiles = new ArrayList();

    public static ArrayList essayTitleItems = new ArrayList();

    public static ArrayList essayFileItems = new ArrayList();

    public static ArrayList paragraphItems = new ArrayList();

    public static int statusBarHeight = 0;

	public static DisplayMetrics displayMetrics;

	public static Typeface typefaceTitle;

	public static Typeface typefaceContent;

	public static float oneThirdWidth;

    public static float twoThirdsWidth;

    public static Typeface typefaceLanting;

	public static Typeface typefaceSongti;

	public static Typeface typefaceSimkai;

	public static Typeface typefaceLibian;

}
