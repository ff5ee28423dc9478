package com.me.kareluo.custom.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * Stand-in for the custom title toolbar library (outside code): a plain support Toolbar with its
 * three constructors and nothing added.
 */
public class TitleToolbar extends Toolbar {
    public TitleToolbar(Context context) {
        super(context);
    }

    public TitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
