// Stand-in for the IronSource SDK: banners are empty layouts, and an interstitial is only logged.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.c.NullChecks;
import com.ironsource.mediationsdk.logger.IronLog;

public class IronSource {
    private static boolean interstitialLoaded;

    private IronSource() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.i("IronSource", "Banner loaded.");
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        Log.i("IronSource", "Banner loaded for placement " + placementName + ".");
    }

    /**
     * Takes the banner off its container; a null banner is only logged.
     */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (!NullChecks.isNotNull(banner, "destroyBanner: the banner is null")) {
            return;
        }
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent != null) {
            parent.removeView(banner);
        }
    }

    /**
     * Only sets a flag at once, with no request or listener call, unlike the IronSource SDK, which
     * loads asynchronously and reports to its listener.
     */
    public static void loadInterstitial() {
        interstitialLoaded = true;
    }

    public static void showInterstitial() {
        if (interstitialLoaded) {
            interstitialLoaded = false;
            Log.i("IronSource", "Interstitial shown.");
        } else {
            IronLog.API.error("showInterstitial: no interstitial is loaded");
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
