/*
 * Offline-alert click listener for Page1; a click restarts that screen as NetworkAlertListener
 * does.
 */
package listeners;

import com.brimelio.faceopen.Page1;

public class PageOneOfflineListener extends NetworkAlertListener {
    public PageOneOfflineListener(Page1 activity) {
        super(activity);
    }
}
