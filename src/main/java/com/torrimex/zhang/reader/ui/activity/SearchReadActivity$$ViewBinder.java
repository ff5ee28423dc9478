/*
 * Wires SearchReadActivity's views and click handlers from its layout, and later clears those
 * references. bind looks up each id in source, requires the view to exist and casts it into the
 * matching activity field. For clickable controls it also attaches a listener that calls exactly
 * one activity method. unbind nulls every field bind set. The description strings passed with each
 * id name the field and method and are used to describe the failure when a view is missing or has
 * the wrong type.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.torrimex.zhang.app.R;

/**
 * ButterKnife.bind on SearchReadActivity finds this class by its name, so the name must stay in
 * step with the activity's.
 */
public class SearchReadActivity$$ViewBinder implements ButterKnife.ViewBinder<SearchReadActivity> {
    @Override
    public void bind(Finder finder, final SearchReadActivity target, Object source) {
        // One local is reused for every lookup, and each listener is attached to the view just
        // found before the next lookup replaces it.
        View view;
        // findRequiredView fails instead of returning null when the layout lacks ivBack, so a
        // renamed or removed id breaks bind at once.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = finder.castView(view, R.id.ivBack, "field 'mIvBack'");
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap on
        // back calls onClickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });

        // Feedback, share, search and the two TTS controls follow the same pattern: a required
        // view, its field, and a click that runs one activity method.
        view = finder.findRequiredView(source, R.id.tvBookReadFeedback, "field 'mTvBookReadFeedback' and method 'onClickFeedback'");
        target.mTvBookReadFeedback = finder.castView(view, R.id.tvBookReadFeedback, "field 'mTvBookReadFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFeedback();
            }
        });

        // The view with id tvBookReadShare calls onClickSource; the id and the method differ in
        // name, so trace this button by its method, not its id.
        view = finder.findRequiredView(source, R.id.tvBookReadShare, "field 'mTvBookReadShare' and method 'onClickSource'");
        target.mTvBookReadShare = finder.castView(view, R.id.tvBookReadShare, "field 'mTvBookReadShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSource();
            }
        });

        view = finder.findRequiredView(source, R.id.tvBookReadSearch, "field 'mTvBookReadSearch' and method 'onClickSearch'");
        target.mTvBookReadSearch = finder.castView(view, R.id.tvBookReadSearch, "field 'mTvBookReadSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });

        // Play/pause and stop are separate views, each calling its own activity method with no
        // argument; the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.tvBookReadTTSPlayOrPause, "field 'mTvBookReadTTSPlayOrPause' and method 'onClickTTSPlayOrPause'");
        target.mTvBookReadTTSPlayOrPause = finder.castView(view, R.id.tvBookReadTTSPlayOrPause, "field 'mTvBookReadTTSPlayOrPause'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTTSPlayOrPause();
            }
        });

        view = finder.findRequiredView(source, R.id.tvBookReadTTSStop, "field 'mTvBookReadTTSStop' and method 'onClickTTSStop'");
        target.mTvBookReadTTSStop = finder.castView(view, R.id.tvBookReadTTSStop, "field 'mTvBookReadTTSStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTTSStop();
            }
        });

        // The chapter title view gets a field but no listener, so the next lookup follows straight
        // away.
        view = finder.findRequiredView(source, R.id.tvBookReadChapterTitleTextView, "field 'mTvBookReadChapterTitleTextView'");
        target.mTvBookReadChapterTitleTextView = finder.castView(view, R.id.tvBookReadChapterTitleTextView, "field 'mTvBookReadChapterTitleTextView'");
        // Font size, font type and background each open their own handler; the activity methods
        // take no arguments and must keep that signature for these calls to compile.
        view = finder.findRequiredView(source, R.id.tvBookReadFontSize, "field 'mTvBookReadFontSize' and method 'changeFontSize'");
        target.mTvBookReadFontSize = finder.castView(view, R.id.tvBookReadFontSize, "field 'mTvBookReadFontSize'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeFontSize();
            }
        });

        view = finder.findRequiredView(source, R.id.tvBookReadFontType, "field 'mTvBookReadFontType' and method 'changeFontType'");
        target.mTvBookReadFontType = finder.castView(view, R.id.tvBookReadFontType, "field 'mTvBookReadFontType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeFontType();
            }
        });

        view = finder.findRequiredView(source, R.id.tvBookReadBackground, "field 'mTvBookReadBackground' and method 'changeBackground'");
        target.mTvBookReadBackground = finder.castView(view, R.id.tvBookReadBackground, "field 'mTvBookReadBackground'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeBackground();
            }
        });

        // The id tvBookReadSetting lands in the field mTvBookReadMoreSetting and runs
        // launchSettingActivity; field and id names differ here.
        view = finder.findRequiredView(source, R.id.tvBookReadSetting, "field 'mTvBookReadMoreSetting' and method 'launchSettingActivity'");
        target.mTvBookReadMoreSetting = finder.castView(view, R.id.tvBookReadSetting, "field 'mTvBookReadMoreSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.launchSettingActivity();
            }
        });

        // The reading widget frame and the top panel are plain fields with no click handling.
        view = finder.findRequiredView(source, R.id.flReadWidget, "field 'flReadWidget'");
        target.flReadWidget = finder.castView(view, R.id.flReadWidget, "field 'flReadWidget'");
        view = finder.findRequiredView(source, R.id.llBookReadTop, "field 'mLlBookReadTop'");
        target.mLlBookReadTop = finder.castView(view, R.id.llBookReadTop, "field 'mLlBookReadTop'");
        // The table-of-contents title is bound as a field only.
        view = finder.findRequiredView(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'");
        target.mTvBookReadTocTitle = finder.castView(view, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'");
        // The theme type view switches themes through changeThemeType on click.
        view = finder.findRequiredView(source, R.id.tvBookReadThemeType, "field 'mTvBookReadThemeType' and method 'changeThemeType'");
        target.mTvBookReadThemeType = finder.castView(view, R.id.tvBookReadThemeType, "field 'mTvBookReadThemeType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeThemeType();
            }
        });

        // The middle and bottom panels and the root layout are bound as plain fields, like the top
        // panel.
        view = finder.findRequiredView(source, R.id.llBookReadMiddle, "field 'mLlBookReadMiddle'");
        target.mLlBookReadMiddle = finder.castView(view, R.id.llBookReadMiddle, "field 'mLlBookReadMiddle'");
        view = finder.findRequiredView(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'");
        target.mLlBookReadBottom = finder.castView(view, R.id.llBookReadBottom, "field 'mLlBookReadBottom'");
        view = finder.findRequiredView(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
        target.mRlBookReadRoot = finder.castView(view, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
        // The font and brightness settings panel is bound as a field only; its controls follow.
        view = finder.findRequiredView(source, R.id.rlReadAaSet, "field 'rlReadAaSet'");
        target.rlReadAaSet = finder.castView(view, R.id.rlReadAaSet, "field 'rlReadAaSet'");
        // Brightness minus and plus sit on either side of the lightness seek bar and each call
        // their own method.
        view = finder.findRequiredView(source, R.id.ivBrightnessMinus, "field 'ivBrightnessMinus' and method 'brightnessMinus'");
        target.ivBrightnessMinus = finder.castView(view, R.id.ivBrightnessMinus, "field 'ivBrightnessMinus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.brightnessMinus();
            }
        });

        // Nothing here listens to the lightness seek bar's changes; only the field is set.
        view = finder.findRequiredView(source, R.id.seekbarLightness, "field 'seekbarLightness'");
        target.seekbarLightness = finder.castView(view, R.id.seekbarLightness, "field 'seekbarLightness'");
        view = finder.findRequiredView(source, R.id.ivBrightnessPlus, "field 'ivBrightnessPlus' and method 'brightnessPlus'");
        target.ivBrightnessPlus = finder.castView(view, R.id.ivBrightnessPlus, "field 'ivBrightnessPlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.brightnessPlus();
            }
        });

        // Font size minus and plus mirror the brightness pair around seekbarFontSize.
        view = finder.findRequiredView(source, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus' and method 'fontsizeMinus'");
        target.tvFontsizeMinus = finder.castView(view, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fontsizeMinus();
            }
        });

        // As with lightness, the font size seek bar gets a field but no change listener here.
        view = finder.findRequiredView(source, R.id.seekbarFontSize, "field 'seekbarFontSize'");
        target.seekbarFontSize = finder.castView(view, R.id.seekbarFontSize, "field 'seekbarFontSize'");
        view = finder.findRequiredView(source, R.id.tvFontsizePlus, "field 'tvFontsizePlus' and method 'fontsizePlus'");
        target.tvFontsizePlus = finder.castView(view, R.id.tvFontsizePlus, "field 'tvFontsizePlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fontsizePlus();
            }
        });

        // The reading progress seek bar is likewise bound without a listener.
        view = finder.findRequiredView(source, R.id.seekbarReadProgress, "field 'seekbarReadProgress'");
        target.seekbarReadProgress = finder.castView(view, R.id.seekbarReadProgress, "field 'seekbarReadProgress'");
        // The bookmark panel holds the mark toggle, the add and clear actions and the mark list
        // bound below.
        view = finder.findRequiredView(source, R.id.rlReadMark, "field 'rlReadMark'");
        target.rlReadMark = finder.castView(view, R.id.rlReadMark, "field 'rlReadMark'");
        view = finder.findRequiredView(source, R.id.tvBookReadMark, "field 'mTvBookReadMark' and method 'onClickMark'");
        target.mTvBookReadMark = finder.castView(view, R.id.tvBookReadMark, "field 'mTvBookReadMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMark();
            }
        });

        // Adding a bookmark runs addBookMark.
        view = finder.findRequiredView(source, R.id.tvAddMark, "field 'mTvAddMark' and method 'addBookMark'");
        target.mTvAddMark = finder.castView(view, R.id.tvAddMark, "field 'mTvAddMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBookMark();
            }
        });

        // The id tvClear fills the field mTvClearMark and runs clearBookMark.
        view = finder.findRequiredView(source, R.id.tvClear, "field 'mTvClearMark' and method 'clearBookMark'");
        target.mTvClearMark = finder.castView(view, R.id.tvClear, "field 'mTvClearMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearBookMark();
            }
        });

        // The mark list, the two check boxes and the theme grid are bound without listeners; their
        // item or check handling is not set in this method.
        view = finder.findRequiredView(source, R.id.lvMark, "field 'lvMark'");
        target.lvMark = finder.castView(view, R.id.lvMark, "field 'lvMark'");
        view = finder.findRequiredView(source, R.id.cbVolume, "field 'cbVolume'");
        target.cbVolume = finder.castView(view, R.id.cbVolume, "field 'cbVolume'");
        view = finder.findRequiredView(source, R.id.cbAutoBrightness, "field 'cbAutoBrightness'");
        target.cbAutoBrightness = finder.castView(view, R.id.cbAutoBrightness, "field 'cbAutoBrightness'");
        view = finder.findRequiredView(source, R.id.gvTheme, "field 'gvTheme'");
        target.gvTheme = finder.castView(view, R.id.gvTheme, "field 'gvTheme'");
    }

    /**
     * Sets each of the 34 fields bind assigned back to null; the click listeners from bind are not
     * removed and still hold target.
     */
    @Override
    public void unbind(SearchReadActivity target) {
        target.mIvBack = null;
        target.mTvBookReadFeedback = null;
        target.mTvBookReadShare = null;
        target.mTvBookReadSearch = null;
        target.mTvBookReadTTSPlayOrPause = null;
        target.mTvBookReadTTSStop = null;
        target.mTvBookReadChapterTitleTextView = null;
        target.mTvBookReadFontSize = null;
        target.mTvBookReadFontType = null;
        target.mTvBookReadBackground = null;
        target.mTvBookReadMoreSetting = null;
        target.flReadWidget = null;
        target.mLlBookReadTop = null;
        target.mTvBookReadTocTitle = null;
        target.mTvBookReadThemeType = null;
        target.mLlBookReadMiddle = null;
        target.mLlBookReadBottom = null;
        target.mRlBookReadRoot = null;
        target.rlReadAaSet = null;
        target.ivBrightnessMinus = null;
        target.seekbarLightness = null;
        target.ivBrightnessPlus = null;
        target.tvFontsizeMinus = null;
        target.seekbarFontSize = null;
        target.tvFontsizePlus = null;
        target.seekbarReadProgress = null;
        target.rlReadMark = null;
        target.mTvBookReadMark = null;
        target.mTvAddMark = null;
        target.mTvClearMark = null;
        target.lvMark = null;
        target.cbVolume = null;
        target.cbAutoBrightness = null;
        // A binding added to bind without a matching null here would leave that view referenced
        // after unbind.
        target.gvTheme = null;
    }
}
