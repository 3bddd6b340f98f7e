/*
 * Shows a second question screen with a banner ad. Both answers, yes and no, destroy the
 * IronSource banner, open LastOne and finish. onCreate checks connectivity first and then places
 * the banner network chosen by AdConfig. Back returns to Page1 while leaving this activity on the
 * stack.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import config.AdConfig;

import base.BaseActivity;

import listeners.PageTwoOfflineListener;

public class Page2 extends BaseActivity {
    public AdView adView;
    public IronSourceBannerLayout bannerLayout;
    public Handler handler = new Handler();

    /**
     * Does exactly what yes does, so either answer leads to LastOne.
     */
    public void no(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        startActivity(new Intent(this, LastOne.class));
        finish();
    }

    /**
     * Starts Page1 without finish, so this screen remains underneath the new one.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Page1.class));
        IronSource.destroyBanner(this.bannerLayout);
        this.handler.removeMessages(0);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.page2);
        // With no active network, a non-cancellable full-window dialog appears, and its button is
        // handled by PageTwoOfflineListener.
        if (((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ((Button) dialog.findViewById(R.id.alertbtn)).setOnClickListener(new PageTwoOfflineListener(this));
            dialog.show();
        }
        TextView textView = (TextView) findViewById(R.id.textview);
        // "Admob" shows the layout's AdView. Every other value builds an IronSource banner and
        // inserts it first in banner_container.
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
    }

    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Destroys the banner before leaving because finish follows immediately.
     */
    public void yes(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        startActivity(new Intent(this, LastOne.class));
        finish();
    }
}
