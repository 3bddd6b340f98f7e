/*
 * Shows a timed waiting screen with a banner ad, then moves on to Passwords. onCreate places an
 * AdMob or IronSource banner as AdConfig selects, fills the message text, and shows a blocking
 * dialog when no network is active. It then posts a ten-second timer that starts Passwords and
 * finishes this activity. Back presses only show a toast, so the timer is the normal way out.
 */
package com.brimelio.faceopen;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import config.AdConfig;

import base.BaseActivity;

import listeners.NetworkAlertListener;

import java.util.Random;

public class LastOne extends BaseActivity {
    public AdView adView;
    public IronSourceBannerLayout bannerLayout;
    public TextView messageView;
    public String[] messages = {"connection/system/device/face"};

    public LastOne() {
        new Handler();
    }

    /**
     * Replaces the default back behaviour with a toast, so the user cannot leave before the timer
     * fires.
     */
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), "المرجو إنتظار نهاية التثبيت", 1).show();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_last_one);
        this.messageView = (TextView) findViewById(R.id.teeext);
        // Any adNetwork value other than "Admob" falls through to the IronSource banner.
        if (AdConfig.getInstance().adNetwork.equals("Admob")) {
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
        // messages holds one element, so nextInt(1) returns 0 on each of the 50 passes and the
        // text always ends up as that single string.
        for (int i = 0; i < 50; i++) {
            this.messageView.setText(this.messages[new Random().nextInt(this.messages.length)]);
        }
        // A null active network means no connection. The dialog fills the window, cannot be
        // cancelled, and its only button is handled by NetworkAlertListener.
        if (((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ((Button) dialog.findViewById(R.id.alertbtn)).setOnClickListener(new NetworkAlertListener(this));
            dialog.show();
        }
        // The Handler is a local one that nothing else holds, so this class never removes the
        // post. It fires 10000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LastOne.this.startActivity(new Intent(LastOne.this, Passwords.class));
                LastOne.this.finish();
            }
        }, 10000);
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
