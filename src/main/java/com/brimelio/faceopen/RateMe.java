/*
 * Shows a rating screen with a banner ad and a button that opens a remotely supplied store link.
 * onCreate places the AdMob or IronSource banner chosen by AdConfig and subscribes to the link
 * entry, keeping the latest value in the static storeUrl. rate reads that field when tapped. ignor
 * moves on to Page2.
 */
package com.brimelio.faceopen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public class RateMe extends BaseActivity {
    /**
     * This field is separate from ActivityUpdate.storeUrl, though both are filled from the same
     * remote path.
     */
    public static String storeUrl = "";
    public AdView adView;
    public IronSourceBannerLayout bannerLayout;

    /**
     * Opens Page2 without finishing, so RateMe stays on the stack under it.
     */
    public void ignor(View view) {
        startActivity(new Intent(this, Page2.class));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rate_me);
        // "Admob" uses the AdView from the layout. Any other value creates an IronSource banner
        // inside banner_container.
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
        // The link is fetched on every onCreate. The latest delivered value replaces the static
        // storeUrl, and an absent entry empties it.
        new RemoteReference("https://appdata.example/openbyface/storelink").addValueListener(new ValueListener() {
            public void onCancelled(RemoteError error) {
            }

            public void onDataChange(Snapshot snapshot) {
                String link = snapshot.getValue(String.class);
                RateMe.storeUrl = link == null ? "" : link;
            }
        });
    }

    /**
     * Before the first delivery storeUrl is empty. The intent starts only when an activity
     * resolves it, so an unresolvable link leaves the tap with no effect.
     */
    public void rate(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(storeUrl));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
