/*
 * Binds the splash layout's skip view into SplashActivity.tvSkip, failing if the id is missing,
 * and clears it on unbind; no click handler is attached.
 */
package com.torrimex.zhang.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torrimex.zhang.app.R;

public class SplashActivity$$ViewBinder implements ButterKnife.ViewBinder<SplashActivity>
{
    @Override
    public void bind(Finder finder, SplashActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.tvSkip, "field 'tvSkip'");
        target.tvSkip = finder.castView(view, R.id.tvSkip, "field 'tvSkip'");
    }

    @Override
    public void unbind(SplashActivity target)
    {
        target.tvSkip = null;
    }
}
