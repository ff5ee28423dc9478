package com.torrimex.zhang.reader.ui.activity;

/**
 * Opens MainActivity when the splash delay runs out.
 */
class SplashSkipRunnable implements Runnable
{
    final SplashActivity activity;

    SplashSkipRunnable(SplashActivity splashActivity)
    {
        activity = splashActivity;
    }

    @Override
    public void run()
    {
        // Shares launchMain with the skip tap, so both paths open MainActivity alike.
        activity.launchMain();
    }
}
