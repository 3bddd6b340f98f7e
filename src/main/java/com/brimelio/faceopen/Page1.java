/*
 * Shows a question screen with a banner ad whose answers lead either to RateMe or to Page2.
 * onCreate checks connectivity, places an AdMob or IronSource banner per AdConfig, and subscribes
 * to the remote Rate entry, storing each value in rateAction. next and no read rateAction at tap
 * time, so the route depends on whether a value has arrived yet.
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

import remote.RemoteError;
import remote.RemoteReference;
import remote.Snapshot;
import remote.ValueListener;

import listeners.PageOneOfflineListener;

public class Page1 extends BaseActivity {
    public AdView adView;
    public IronSourceBannerLayout bannerLayout;
    public Handler handler = new Handler();
    /**
     * Filled from the remote Rate entry. Until a value arrives, or while the entry is absent, next
     * and no go straight to Page2.
     */
    public String rateAction = "";

    /**
     * When rateAction is "gorate" it opens RateMe and returns without finish, leaving Page1
     * beneath it. Any other value, the empty default included, goes to Page2 and finishes this
     * screen.
     */
    public void next(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        if (this.rateAction.equals("gorate")) {
            startActivity(new Intent(this, RateMe.class));
            return;
        }
        startActivity(new Intent(this, Page2.class));
        finish();
    }

    /**
     * Same routing as next: RateMe without finishing when rateAction is "gorate", otherwise Page2
     * and finish.
     */
    public void no(View view) {
        IronSource.destroyBanner(this.bannerLayout);
        if (this.rateAction.equals("gorate")) {
            startActivity(new Intent(this, RateMe.class));
            return;
        }
        startActivity(new Intent(this, Page2.class));
        finish();
    }

    /**
     * Returns to UsActivity without finishing, so this activity stays on the stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, UsActivity.class));
        IronSource.destroyBanner(this.bannerLayout);
        this.handler.removeMessages(0);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.page1);
        // No active network shows a full-window dialog that cannot be cancelled, with its button
        // wired to PageOneOfflineListener.
        if (((ConnectivityManager) getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo() == null) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ((Button) dialog.findViewById(R.id.alertbtn)).setOnClickListener(new PageOneOfflineListener(this));
            dialog.show();
        }
        TextView textView = (TextView) findViewById(R.id.textview);
        // Any value other than "Admob" selects the IronSource banner inserted at index 0 of
        // banner_container.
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
        RemoteReference.initialize(this);
        // The listener may fire again whenever the entry changes. Each delivery overwrites
        // rateAction, so routing follows the latest value.
        new RemoteReference("https://appdata.example/openbyface/Rate").addValueListener(new ValueListener() {
            public void onCancelled(RemoteError error) {
            }

            public void onDataChange(Snapshot snapshot) {
                String value = snapshot.getValue(String.class);
                // A missing entry yields null, which is mapped to "" so the equals checks in next
                // and no never see null.
                Page1.this.rateAction = value == null ? "" : value;
            }
        });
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
