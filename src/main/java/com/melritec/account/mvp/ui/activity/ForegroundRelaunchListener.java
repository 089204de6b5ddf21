/*
 * Restarts the welcome flow once the app comes back to the foreground. onForeground unregisters
 * the watcher first, so it fires once, then posts a task that quits the auth page, finishes the
 * welcome screen and starts a new one.
 */
package com.melritec.account.mvp.ui.activity;

import com.melritec.common.manager.AppLifecycleWatcher;
import com.melritec.core.concurrent.AppExecutors;

class ForegroundRelaunchListener implements AppLifecycleWatcher.LifecycleListener {
    final WelcomeActivity welcomeActivity;

    ForegroundRelaunchListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onForeground() {
        AppLifecycleWatcher.unregister(welcomeActivity);
        AppExecutors.post(this::relaunchWelcome);
    }

    @Override
    public void onBackground() {

    }

    private void relaunchWelcome() {
        WelcomeActivity.finishLoginFrom(welcomeActivity);
        WelcomeActivity.startWelcome(welcomeActivity);
    }
}
