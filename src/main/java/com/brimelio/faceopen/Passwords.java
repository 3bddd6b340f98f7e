/*
 * Shows the Passwords screen behind a wait overlay that lifts after five seconds, when an
 * interstitial ad is shown. onCreate checks connectivity, places the banner chosen by AdConfig,
 * loads interstitials from both AdMob and IronSource, and posts the timer on the shared handler.
 * The AdMob callback stores the loaded ad in interstitialAd for the timer to read. back and the
 * back key both return to MainActivity and clear the handler first.
 */
package com.brimelio.faceopen;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import listeners.PasswordsOfflineListener;

public class Passwords extends BaseActivity {
    public String adNetwork;
    public AdView adView;
    public IronSourceBannerLayout bannerLayout;
    public Handler handler = new Handler();
    public InterstitialAd interstitialAd;
    public RelativeLayout waitLayout;

    /**
     * Clears the handler before leaving so the interstitial timer cannot fire on a finished
     * screen.
     */
    public void back(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        this.handler.removeMessages(0);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Starts MainActivity without finish, so this activity stays on the stack. The timer is
     * cleared and the overlay hidden so nothing shows later.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        IronSource.destroyBanner(this.bannerLayout);
        this.handler.removeMessages(0);
        this.waitLayout.setVisibility(View.GONE);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_passwords);
        // A missing active network opens a full-window dialog that cannot be cancelled. Its button
        // uses PasswordsOfflineListener.
        if (((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ((Button) dialog.findViewById(R.id.alertbtn)).setOnClickListener(new PasswordsOfflineListener(this));
            dialog.show();
        }
        // Stored so the delayed runnable can pick the interstitial network five seconds later.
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
        // Both networks start loading here regardless of the chosen network. Only the one matching
        // adNetwork is shown.
        IronSource.loadInterstitial();
        // On success the ad lands in interstitialAd. On failure the field is reset to null, and
        // the timer then only logs.
        InterstitialAd.load(this, getString(R.string.InterstitialAd), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Passwords.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Passwords.this.interstitialAd = ad;
            }
        });
        this.waitLayout = (RelativeLayout) findViewById(R.id.Wait_relative);
        // Fires 5000 ms after onCreate unless back or the back key removed it first. It hides the
        // overlay whether or not an ad was shown.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (Passwords.this.adNetwork.equals("Admob")) {
                    InterstitialAd interstitialAd = Passwords.this.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(Passwords.this);
                    } else {
                        Log.d("AdDebug", "The interstitial ad wasn't ready yet.");
                    }
                } else {
                    IronSource.showInterstitial();
                }
                Passwords.this.waitLayout.setVisibility(View.GONE);
            }
        }, 5000);
        // The keyboard is hidden only when a view already holds focus this early. With no focus
        // the step is skipped.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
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
