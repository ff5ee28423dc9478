/*
 * Builds the settings screen from the saved AppSettings values. It restyles every label in the
 * settings list, then binds each spinner to a string-array resource, with a starting selection
 * derived from the current setting and one listener per setting. The theme colour, share and About
 * buttons get click listeners. They and every bound spinner are collected so applyThemeColor can
 * recolour them together, both at start and when the colour picker returns a colour. A banner ad
 * is loaded last, with a listener for its visibility.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.tts.util.OfflineResource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.torrimex.zhang.app.R;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.util.ArrayList;

/**
 * Settings screen: one spinner per reading setting, each starting at the saved value, plus theme
 * colour, share and About buttons and a banner.
 */
public class MoreActivity extends AppCompatActivity implements ColorPickerDialogListener
{
    /**
     * Each flag lets its spinner's setup selection event pass without restarting the screen.
     */
    boolean ignoreFontSizeSelection = true;
    boolean ignoreFontTypeSelection = true;
    boolean ignoreBoldSelection = true;
    boolean ignoreItalicSelection = true;
    boolean ignoreConversionSelection = true;

    TextView fontTypeTextView;
    TextView fontSizeTextView;
    TextView backgroundTextView;
    Button themeColorButton;
    Button recommendAppButton;
    Button aboutButton;
    AdView bannerAdView;

    /**
     * Views drawn in the theme colour.
     */
    private final ArrayList<View> themedViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        fontTypeTextView = (TextView) findViewById(R.id.fontTypeTextView);
        fontSizeTextView = (TextView) findViewById(R.id.fontSizeTextView);
        backgroundTextView = (TextView) findViewById(R.id.backgroundTextView);
        themeColorButton = (Button) findViewById(R.id.themeColorButton);
        recommendAppButton = (Button) findViewById(R.id.recommendAppButton);
        aboutButton = (Button) findViewById(R.id.aboutButton);
        bannerAdView = (AdView) findViewById(R.id.bannerAdView);

        // Labels and buttons follow the saved conversion, typeface and title size.
        LinearLayout list = (LinearLayout) findViewById(R.id.settingListLayout);
        // Each child of the settings list must be either a TextView or a ViewGroup whose first
        // child is the TextView, since the cast expects one of those shapes.
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View child = list.getChildAt(i);
            TextView tv = (TextView) (child instanceof ViewGroup ? ((ViewGroup) child).getChildAt(0) : child);
            tv.setText(ChineseConverter.convert(tv.getText().toString(), AppSettings.conversionType, getApplicationContext()));
            tv.setTypeface(AppSettings.typefaceContent, AppSettings.fontStyleTag);
            tv.setTextSize(AppSettings.titleFontSize);
        }
        // Day mode (nightMode 0) paints the chosen palette background; any other value paints
        // black.
        if (AppSettings.nightMode == 0)
            findViewById(R.id.settingRelativeLayout).setBackgroundColor(AppSettings.colorPalette[AppSettings.colorIndex]);
        else
            findViewById(R.id.settingRelativeLayout).setBackgroundColor(Color.BLACK);

        String[] o = options(R.array.more_font_sizes);
        // Font sizes run in steps of 2 from 12, so a saved size of 16 selects index (16 - 12) / 2
        // = 2.
        bind(R.id.fontSizeSpinner, o, (AppSettings.fontSize - 12) / 2, new FontSizeListener(this, o));
        o = options(R.array.more_font_types);
        bind(R.id.fontTypeSpinner, o, AppSettings.typefaceIndex, new FontTypeListener(this, o));
        o = options(R.array.more_bold_styles);
        // Typeface.BOLD is 1, so the masked bold bit is already index 0 or 1.
        bind(R.id.boldSpinner, o, AppSettings.fontStyleTag & Typeface.BOLD, new BoldStyleListener(this, o));
        o = options(R.array.more_italic_styles);
        // Dividing the masked italic bit by Typeface.ITALIC turns it into index 0 or 1; for
        // example, BOLD_ITALIC gives 2 / 2 = 1.
        bind(R.id.italicSpinner, o, (AppSettings.fontStyleTag & Typeface.ITALIC) / Typeface.ITALIC, new ItalicStyleListener(this, o));
        o = options(R.array.more_backgrounds);
        bind(R.id.backgroundSpinner, o, AppSettings.colorIndex, new BackgroundListener(this, o));
        o = options(R.array.more_line_spacings);
        // Line spacing and word space are saved as ratios, so their index is found by matching the
        // saved value against a table listed in the same order as the spinner options.
        bind(R.id.lineSpacingSpinner, o, indexOf(new float[]{0.25F, 0.4F, 0.55F, 0.75F, 1.0F, 1.2F}, AppSettings.lineSpacingRatio), new LineSpacingListener(this, o));
        o = options(R.array.more_word_spaces);
        bind(R.id.wordSpaceSpinner, o, indexOf(new float[]{0.005F, 0.05F, 0.1F, 0.2F, 0.4F, 0.8F}, AppSettings.wordSpaceFloat), new WordSpaceListener(this, o));
        o = options(R.array.more_conversion_types);
        bind(R.id.conversionSpinner, o, AppSettings.conversionTypeIndex, new ConversionTypeListener(this, o));
        // The options are portrait, landscape and sensor, in that order.
        o = options(R.array.more_orientations);
        // Any saved orientation other than landscape or sensor selects portrait, index 0.
        bind(R.id.orientationSpinner, o, AppSettings.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 1
                : AppSettings.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR ? 2 : 0, new OrientationListener(this, o));
        o = options(R.array.more_page_modes);
        bind(R.id.pageModeSpinner, o, AppSettings.pageMode, new PageModeListener(this, o));
        o = options(R.array.more_text_directions);
        bind(R.id.textDirectionSpinner, o, AppSettings.textDirection, new TextDirectionListener(this, o));
        o = options(R.array.more_speakers);
        bind(R.id.speakerSpinner, o, AppSettings.speakerSoundIndex, new SpeakerSelectListener(this, o));
        o = options(R.array.more_sound_speeds);
        // Speeds run in steps of 2 from 3, so a saved speed of 7 selects index (7 - 3) / 2 = 2.
        bind(R.id.soundSpeedSpinner, o, (AppSettings.soundSpeed - 3) / 2, new SoundSpeedListener(this, o));

        themeColorButton.setOnClickListener(new ColorPickerClickListener(this));
        recommendAppButton.setOnClickListener(new ShareClickListener(this));
        aboutButton.setOnClickListener(new AboutClickListener(this));
        themedViews.add(themeColorButton);
        themedViews.add(recommendAppButton);
        themedViews.add(aboutButton);
        // Runs after every spinner and all three buttons are in themedViews, so each of them gets
        // the colour.
        applyThemeColor();

        bannerAdView.setAdListener(new AdVisibilityListener(this));
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    private String[] options(int arrayId)
    {
        return getResources().getStringArray(arrayId);
    }

    /**
     * The selection is set before the listener, so the spinner's setup event reports the saved value.
     */
    private void bind(int spinnerId, String[] options, int selection, AdapterView.OnItemSelectedListener listener)
    {
        Spinner spinner = (Spinner) findViewById(spinnerId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection);
        spinner.setOnItemSelectedListener(listener);
        // Each bound spinner joins themedViews, so a later theme colour change repaints it as
        // well.
        themedViews.add(spinner);
    }

    /**
     * Values not in the table give its last index, as the listeners map any later index to the last value.
     */
    private static int indexOf(float[] values, float value)
    {
        int i = 0;
        // The loop compares against every entry but the last, using exact float equality. For
        // example, a saved 0.3 in a six-entry table runs the loop to i = 5 and returns the last
        // index.
        while (i < values.length - 1 && values[i] != value)
            i++;
        return i;
    }

    private void applyThemeColor()
    {
        // In day mode the views take the theme colour; otherwise they take a fixed dark grey.
        for (View view : themedViews)
            view.setBackgroundColor(AppSettings.nightMode == 0 ? AppSettings.themeColor : 0xff222222);
    }

    public OfflineResource createOfflineResource(String voiceType)
    {
        // Wraps the given voice type in an OfflineResource, with this activity as its context.
        return new OfflineResource(this, voiceType);
    }

    @Override
    public void onColorSelected(int dialogId, int color)
    {
        // Updates the in-memory setting first, then stores it under "themeColor" in "MyPrefsFile"
        // with commit, which writes synchronously, and only then repaints.
        AppSettings.themeColor = color;
        getSharedPreferences("MyPrefsFile", 0).edit().putInt("themeColor", color).commit();
        applyThemeColor();
    }

    @Override
    public void onDialogDismissed(int dialogId)
    {
    }
}
