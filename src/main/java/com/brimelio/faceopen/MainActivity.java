/*
 * Shows a screen covered by a wait overlay for five seconds, then shows an interstitial ad and
 * reveals the content. onCreate checks connectivity, chooses the banner network from AdConfig,
 * starts interstitial loads on both AdMob and IronSource, and posts the timer on the shared
 * handler. The AdMob load callback fills interstitialAd, which the timer reads when it fires.
 * next, no and back all clear that handler so the timer does not run after the user leaves.
 */
package com.brimelio.faceopen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import config.AdConfig;

import base.BaseActivity;

import listeners.MainOfflineListener;

public class MainActivity extends BaseActivity {
    public String adNetwork;
    public AdView adView;
    public IronSourceBannerLayout bannerLayout;
    public CardView cardView;
    /**
     * Shared between onCreate, which posts the five-second timer, and the exit methods, which
     * clear it with removeMessages(0).
     */
    public Handler handler = new Handler();
    /**
     * Null until the AdMob load callback succeeds, and reset to null on failure. The timer shows
     * the ad only if it is non-null by then.
     */
    public InterstitialAd interstitialAd;
    public RelativeLayout waitLayout;

    /**
     * next and no do the same thing: drop the IronSource banner and the pending timer, open
     * UsActivity and finish this screen.
     */
    public void next(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        this.handler.removeMessages(0);
        startActivity(new Intent(this, UsActivity.class));
        finish();
    }

    public void no(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        this.handler.removeMessages(0);
        startActivity(new Intent(this, UsActivity.class));
        finish();
    }

    /**
     * Opens WelcomeScreen without finishing, so this activity stays on the stack. The overlay is
     * hidden and the timer cleared so it cannot fire later.
     */
    public void onBackPressed() {
        IronSource.destroyBanner(this.bannerLayout);
        startActivity(new Intent(this, WelcomeScreen.class));
        this.handler.removeMessages(0);
        this.waitLayout.setVisibility(View.GONE);
    }

    @SuppressLint({"CutPasteId", "MissingInflatedId"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        if (((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ((Button) dialog.findViewById(R.id.alertbtn)).setOnClickListener(new MainOfflineListener(this));
            dialog.show();
        }
        // Cached in a field because the delayed runnable reads it again five seconds later.
        this.adNetwork = AdConfig.getInstance().adNetwork;
        if (this.adNetwork.equals("Admob")) {
            this.adView = (AdView) findViewById(R.id.adView);
            this.adView.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
            linearLayout.setVisibility(View.VISIBLE);
            this.bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
            linearLayout.addView(this.bannerLayout, 0, new FrameLayout.LayoutParams(-1, -2));
            IronSource.loadBanner(this.bannerLayout, "DefaultBanner");
            linearLayout.setGravity(Gravity.CENTER);
            IronSource.loadBanner(this.bannerLayout);
        }
        // Both networks' interstitials are requested whatever AdConfig chose. The timer decides
        // which one to show.
        IronSource.loadInterstitial();
        InterstitialAd.load(this, getString(R.string.InterstitialAd), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                MainActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MainActivity.this.interstitialAd = ad;
            }
        });
        this.waitLayout = (RelativeLayout) findViewById(R.id.Wait_relative);
        this.cardView = (CardView) findViewById(R.id.cv);
        // setElevation exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            this.waitLayout.setElevation(10.0f);
            this.cardView.setElevation(5.0f);
        }
        // After 5000 ms it shows whichever interstitial matches adNetwork. If AdMob has not
        // finished loading by then, it only logs. The overlay is hidden in every case.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (MainActivity.this.adNetwork.equals("Admob")) {
                    InterstitialAd interstitialAd = MainActivity.this.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(MainActivity.this);
                    } else {
                        Log.d("AdDebug", "The interstitial ad wasn't ready yet.");
                    }
                } else {
                    IronSource.showInterstitial();
                }
                MainActivity.this.waitLayout.setVisibility(View.GONE);
            }
        }, 5000);
    }

    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
