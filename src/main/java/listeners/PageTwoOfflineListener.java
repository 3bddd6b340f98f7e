/*
 * Offline-alert click listener for Page2; a click restarts that screen as NetworkAlertListener
 * does.
 */
package listeners;

import com.brimelio.faceopen.Page2;

public class PageTwoOfflineListener extends NetworkAlertListener {
    public PageTwoOfflineListener(Page2 activity) {
        super(activity);
    }
}
