/*
 * Robolectric tests of MoreActivity, the settings screen. Before each test every AppSettings field
 * the screen reads is reset, so spinners start from known positions no matter which test ran
 * before. select sets a spinner without animation and then runs the main looper, because the
 * selection callback arrives as a posted message. Some settings take effect in place. Others (font
 * size, typeface, bold, italic, conversion) save their value, finish the screen and start it
 * again. Every check reads back both the static field and the "MyPrefsFile" preferences.
 */
package com.torrimex.zhang.ishareyouenjoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.torrimex.zhang.app.R;
import com.torrimex.zhang.app.ReaderApplication;
import com.torrimex.zhang.reader.page.config.PageConfig;
import com.zqc.opencc.android.lib.ConversionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen: settings saved and applied, theme colour, sharing, About and the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    @Before
    public void defaults() {
        AppSettings.nightMode = 0;
        AppSettings.fontSize = 16;
        AppSettings.titleFontSize = 16;
        AppSettings.typefaceIndex = 0;
        AppSettings.fontStyleTag = Typeface.NORMAL;
        AppSettings.colorIndex = 0;
        AppSettings.lineSpacingRatio = 0.55F;
        AppSettings.wordSpaceFloat = 0.1F;
        AppSettings.conversionTypeIndex = 0;
        AppSettings.conversionType = ConversionType.NNC;
        AppSettings.screenOrientation = 1;
        AppSettings.pageMode = 2;
        AppSettings.textDirection = 0;
        AppSettings.speechState = 2;
        AppSettings.speakerSoundIndex = 3;
        AppSettings.soundSpeed = 5;
        // No speech synthesizer carries over from an earlier test.
        AppSettings.speechSynthesizer = null;
    }

    private MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private static void select(MoreActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position, false);
        // Without running the looper, onItemSelected would not yet have fired, and the asserts
        // would see the old values.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    @Test
    public void settingsInPlaceAreSavedAndApplied() {
        MoreActivity activity = open();
        select(activity, R.id.backgroundSpinner, 9);
        select(activity, R.id.lineSpacingSpinner, 4);
        select(activity, R.id.wordSpaceSpinner, 5);
        select(activity, R.id.orientationSpinner, 1);
        select(activity, R.id.pageModeSpinner, 3);
        select(activity, R.id.textDirectionSpinner, 1);
        select(activity, R.id.soundSpeedSpinner, 3);

        // Examples of positions mapped to values: background 9 gives colorPalette[9] on the
        // settings layout, line spacing 4 gives 1.0, word space 5 gives 0.8, orientation 1 gives
        // requested orientation 0, and speed 3 gives 9. Page mode reaches the PageConfig
        // singleton.
        assertEquals(9, AppSettings.colorIndex);
        assertEquals(AppSettings.colorPalette[9], ((ColorDrawable) activity.findViewById(R.id.settingRelativeLayout).getBackground()).getColor());
        assertEquals(1.0F, AppSettings.lineSpacingRatio, 0);
        assertEquals(0.8F, AppSettings.wordSpaceFloat, 0);
        assertEquals(0, activity.getRequestedOrientation());
        assertEquals(3, PageConfig.getInstance().getPageMode());
        assertEquals(1, AppSettings.textDirection);
        assertEquals(9, AppSettings.soundSpeed);
        SharedPreferences prefs = prefs();
        assertEquals(9, prefs.getInt("textBackgroundIndex", -1));
        assertEquals(1.0F, prefs.getFloat("lineSpaceFloat", -1), 0);
        assertEquals(0.8F, prefs.getFloat("wordSpaceFloat", -1), 0);
        assertEquals(0, prefs.getInt("screenOrientationType", -1));
        assertEquals(3, prefs.getInt("pageMode", -1));
        assertEquals(1, prefs.getInt("textDirection", -1));
        assertEquals(9, prefs.getInt("soundSpeed", -1));
        // None of these settings finishes the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void restartingSettingsAreSavedAndRestartTheScreen() {
        MoreActivity activity = open();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        select(activity, R.id.fontSizeSpinner, 5);
        select(activity, R.id.fontTypeSpinner, 2);
        select(activity, R.id.boldSpinner, 1);
        select(activity, R.id.italicSpinner, 1);
        select(activity, R.id.conversionSpinner, 1);

        // Font size position 5 gives 22, with a title size of 20. Bold and italic together give
        // BOLD_ITALIC, and conversion position 1 gives S2TW.
        assertEquals(22, AppSettings.fontSize);
        assertEquals(20, AppSettings.titleFontSize);
        assertEquals(2, AppSettings.typefaceIndex);
        assertSame(AppSettings.typefaceSongti, AppSettings.typefaceContent);
        assertEquals(Typeface.BOLD_ITALIC, AppSettings.fontStyleTag);
        assertEquals(ConversionType.S2TW, AppSettings.conversionType);
        SharedPreferences prefs = prefs();
        assertEquals(22, prefs.getInt("fontSize", -1));
        assertEquals(2, prefs.getInt("fontType", -1));
        assertEquals(Typeface.BOLD_ITALIC, prefs.getInt("fontTypeStyle", -1));
        assertEquals(1, prefs.getInt("chineseConversionTypeIndex", -1));
        // The restart finishes this screen and starts a new MoreActivity.
        assertTrue(activity.isFinishing());
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeColourIsPickedSavedAndReadBack() {
        // The preset colour is what the button shows first. The click adds the picker dialog under
        // its tag once the looper runs. onColorSelected is then called directly, as the dialog
        // would call it.
        AppSettings.themeColor = 0xff2cadc3;
        MoreActivity activity = open();
        activity.themeColorButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("color-picker-dialog"));

        activity.onColorSelected(0, 0xff123456);
        assertEquals(0xff123456, AppSettings.themeColor);
        assertEquals(0xff123456, ((ColorDrawable) activity.themeColorButton.getBackground()).getColor());
        assertEquals(0xff123456, prefs().getInt("themeColor", 0));
        // Clearing the field before loadPreferences proves the colour comes back from the saved
        // file and not from memory.
        AppSettings.themeColor = 0;
        ((ReaderApplication) RuntimeEnvironment.getApplication()).loadPreferences();
        assertEquals(0xff123456, AppSettings.themeColor);
    }

    @Test
    public void appIsSharedThroughTheChooser() {
        MoreActivity activity = open();
        activity.recommendAppButton.performClick();
        // Sharing goes through a chooser that wraps a plain-text ACTION_SEND, whose text carries
        // the app's store page.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details"));
    }

    @Test
    public void aboutOpensWithNameAndVersion() {
        MoreActivity activity = open();
        activity.aboutButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // AboutActivity is built from the very intent MoreActivity sent, and shows the app name
        // and version string.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.aboutNameTextView)).getText().toString());
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.aboutVersionTextView)).getText().toString());
    }

    @Test
    public void bannerIsHiddenWhenNoAdLoads() {
        MoreActivity activity = open();
        // No ad loads under Robolectric, so the banner stays GONE.
        assertEquals(View.GONE, activity.bannerAdView.getVisibility());
    }

    @Test
    public void setupEventsStartAtSavedValuesWithoutRestart() {
        AppSettings.fontSize = 24;
        AppSettings.typefaceIndex = 3;
        AppSettings.fontStyleTag = Typeface.ITALIC;
        AppSettings.lineSpacingRatio = 0.75F;
        AppSettings.conversionTypeIndex = 2;
        AppSettings.conversionType = ConversionType.S2HK;
        AppSettings.screenOrientation = 4;
        // The statics are set before opening, so setup moves the spinners to these values.
        // Examples: font size 24 gives position 6, italic without bold gives bold 0 and italic 1,
        // and orientation 4 gives position 2.
        MoreActivity activity = open();

        // After setup all ignore flags are cleared and nothing has finished or started. So the
        // selection events fired during setup did not take the restart path.
        assertFalse(activity.ignoreFontSizeSelection || activity.ignoreFontTypeSelection || activity.ignoreBoldSelection
                || activity.ignoreItalicSelection || activity.ignoreConversionSelection);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(6, ((Spinner) activity.findViewById(R.id.fontSizeSpinner)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.boldSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.italicSpinner)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.orientationSpinner)).getSelectedItemPosition());
        SharedPreferences prefs = prefs();
        // Opening alone writes the current values to the preferences, without any selection by the
        // user.
        assertEquals(24, prefs.getInt("fontSize", -1));
        assertEquals(3, prefs.getInt("fontType", -1));
        assertEquals(Typeface.ITALIC, prefs.getInt("fontTypeStyle", -1));
        assertEquals(0.75F, prefs.getFloat("lineSpaceFloat", -1), 0);
        assertEquals(2, prefs.getInt("chineseConversionTypeIndex", -1));
        assertEquals(4, prefs.getInt("screenOrientationType", -1));
    }

    @Test
    public void speakerLandsInBackgroundIndexNotReadAloudState() {
        MoreActivity activity = open();
        // The speaker choice goes into speakerSoundIndex and leaves speechState at 2. It is also
        // saved, so loadPreferences restores it.
        select(activity, R.id.speakerSpinner, 1);
        assertEquals(1, AppSettings.speakerSoundIndex);
        assertEquals(2, AppSettings.speechState);
        assertEquals(1, prefs().getInt("speakerSoundIndex", -1));
        ((ReaderApplication) RuntimeEnvironment.getApplication()).loadPreferences();
        assertEquals(1, AppSettings.speakerSoundIndex);
    }
}
