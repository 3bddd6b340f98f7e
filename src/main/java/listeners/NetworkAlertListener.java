package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The offline alert's button: starts the same screen anew and finishes this one, so the new
 * screen checks the network again.
 */
public class NetworkAlertListener implements View.OnClickListener {
    private final Activity activity;

    public NetworkAlertListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, this.activity.getClass()));
        this.activity.finish();
    }
}
