/*
 * Offline-alert click listener for MainActivity; a click restarts that screen as
 * NetworkAlertListener does.
 */
package listeners;

import com.brimelio.faceopen.MainActivity;

public class MainOfflineListener extends NetworkAlertListener {
    public MainOfflineListener(MainActivity activity) {
        super(activity);
    }
}
