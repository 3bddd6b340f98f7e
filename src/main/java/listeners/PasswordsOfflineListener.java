/*
 * Offline-alert click listener for Passwords; a click restarts that screen as NetworkAlertListener
 * does.
 */
package listeners;

import com.brimelio.faceopen.Passwords;

public class PasswordsOfflineListener extends NetworkAlertListener {
    public PasswordsOfflineListener(Passwords activity) {
        super(activity);
    }
}
