/*
 * Shows the activity_welcome_screen layout; start opens MainActivity but does not finish, so this
 * screen stays beneath it.
 */
package com.brimelio.faceopen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

public class WelcomeScreen extends BaseActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome_screen);
    }

    public void start(View view) {
        startActivity(new Intent(this, MainActivity.class));
    }
}
