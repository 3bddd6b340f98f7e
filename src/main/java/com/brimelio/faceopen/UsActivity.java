/*
 * Shows the activity_us layout; next opens Page1 and finishes this screen, so it does not stay on
 * the back stack.
 */
package com.brimelio.faceopen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

public class UsActivity extends BaseActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_us);
    }

    public void next(View view) {
        startActivity(new Intent(this, Page1.class));
        finish();
    }
}
