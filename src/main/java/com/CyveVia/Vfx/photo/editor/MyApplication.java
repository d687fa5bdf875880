/*
 * Keeps at most one app-open ad in memory and offers it each time the process comes to the
 * foreground. onCreate registers for both activity callbacks and process lifecycle events,
 * onActivityStarted tracks the activity in front, and onMoveToForeground hands that activity to
 * showAdIfAvailable. With no ad loaded, showing only starts a load, so the first foregrounding
 * shows nothing and a later one shows the ad. The load and show callbacks share appOpenAd,
 * isLoadingAd and isShowingAd, which allow one load and one showing at a time.
 */
package com.CyveVia.Vfx.photo.editor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad and offers it whenever the app comes to the foreground
 * (ON_START of the process lifecycle, delivered by MyApplication_LifecycleAdapter).
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /** Google Mobile Ads public test unit id for app-open ads. */
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    /**
     * Null until a load succeeds, and null again once the ad is dismissed or fails to show, so a
     * loaded ad is shown only once.
     */
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    /**
     * Last activity started while no ad was showing; while it is null, onMoveToForeground offers
     * nothing.
     */
    private Activity currentActivity;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both registrations are needed: the activity callbacks supply currentActivity and the
        // process observer supplies the foreground trigger.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** The app came to the foreground: offer the app-open ad on the activity in front. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (currentActivity != null) {
            // Nothing waits on the ad here, so the completion listener is empty.
            showAdIfAvailable(currentActivity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }
    }

    private void loadAd(Context context) {
        // Skips a second request while one is in flight or while an ad is already waiting.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the flag lets the next showAdIfAvailable call retry the load.
                isLoadingAd = false;
            }
        });
    }

    /**
     * Shows the loaded ad and reports completion when it is dismissed; with no ad loaded it reports
     * completion at once and starts loading one.
     */
    public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
        // A foreground event during a showing ad returns without calling the listener.
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failure to show is handled like a dismissal: the ad is dropped, the listener
                // is told and a new load starts.
                onAdDismissedFullScreenContent();
            }
        });
        // Set before show, so onActivityStarted leaves currentActivity unchanged for the whole
        // showing.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is up, currentActivity stays on the activity the ad was shown over.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
