/*
 * Shows an update screen whose button opens a store link fetched from a remote entry. onCreate
 * initializes RemoteReference and subscribes to the link, writing each delivered value into the
 * static storeUrl. btnupdate reads that field only when tapped, so a tap before the first delivery
 * parses an empty string.
 */
package com.brimelio.faceopen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;

import base.BaseActivity;

import remote.RemoteError;
import remote.RemoteReference;
import remote.Snapshot;
import remote.ValueListener;

public class ActivityUpdate extends BaseActivity {
    /**
     * Static, so the last fetched link outlives this activity. It stays empty until the first
     * onDataChange sets it, and an absent entry empties it.
     */
    public static String storeUrl = "";
    
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_update);
        RemoteReference.initialize(this);
        new RemoteReference("https://appdata.example/openbyface/storelink").addValueListener(new ValueListener() {
            public void onCancelled(RemoteError error) {
            }

            public void onDataChange(Snapshot snapshot) {
                String link = snapshot.getValue(String.class);
                ActivityUpdate.storeUrl = link == null ? "" : link;
            }
        });
    }

    /**
     * Starts the VIEW intent only when some activity resolves it, so an empty or unmatched link
     * makes the tap do nothing rather than throw.
     */
    public void btnupdate(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(storeUrl));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Empty override: the back key is swallowed and this screen stays open.
     */
    public void onBackPressed() {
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
