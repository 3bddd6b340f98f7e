/*
 * Drives the screens under Robolectric by clicking buttons, pressing Back and moving the main
 * looper's clock, then checks which screen each step starts and what the ad stubs log. click and
 * started read the shadow activity's queue of started intents, and open builds the screen an
 * intent names, so a test can follow a path across screens. The ad checks read ShadowLog, since
 * the ad libraries here only log. AdConfig is one shared instance, so a test that changes its
 * network puts it back.
 */
package com.brimelio.faceopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.c.NullChecks;

import config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Starts the screen that an intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent: the component's class is loaded and must be an Activity
        // subclass, else asSubclass throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is handed to the new screen, so it sees what the caller put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the button and gives the intent of the screen it started, checked against screen. */
    static Intent click(Activity activity, int buttonId, Class<?> screen) {
        activity.findViewById(buttonId).performClick();
        return started(activity, screen);
    }

    static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts; when none is left it gives null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static boolean logged(String tag, String message) {
        // A substring match over every entry logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

    static void waitSeconds(long seconds) {
        // Moves the main looper's clock forward and runs the tasks that fall due, e.g. 5 runs
        // anything posted with a delay of up to five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchLeadsThroughMainAndUsToPage1AndBack() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        Activity main = open(click(welcome, R.id.start, MainActivity.class));
        Activity us = open(click(main, R.id.next, UsActivity.class));
        // Leaving Main through next finishes it, as next on Us does below.
        assertTrue(main.isFinishing());
        Activity page1 = open(click(us, R.id.next, Page1.class));
        assertTrue(us.isFinishing());

        page1.onBackPressed();
        started(page1, UsActivity.class);
        // A fresh MainActivity, since the first one is already finishing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        started(again, WelcomeScreen.class);
        // Back also hides the waiting overlay.
        assertEquals(View.GONE, again.waitLayout.getVisibility());
    }

    @Test
    public void mainShowsAdmobBannerThenInterstitialAfterFiveSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With AdConfig's default Admob network, the AdView banner and the waiting overlay are
        // visible at first.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, main.waitLayout.getVisibility());
        waitSeconds(5);
        // The stub logs the ad unit id, so this also checks which string resource the screen
        // passes to it.
        assertTrue(logged("Ads", "Interstitial ad " + main.getString(R.string.InterstitialAd) + " shown."));
        assertEquals(View.GONE, main.waitLayout.getVisibility());
    }

    @Test
    public void ironSourceBannerStandsFirstUntilNext() {
        // Set before the screen is built; finally restores the default for the tests that follow.
        AdConfig.getInstance().adNetwork = "IronSource";
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            LinearLayout container = main.findViewById(R.id.banner_container);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
            assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
            waitSeconds(5);
            assertTrue(logged("IronSource", "Interstitial shown."));
            click(main, R.id.next, UsActivity.class);
            // Leaving through next empties the container, taking the banner off.
            assertEquals(0, container.getChildCount());
        } finally {
            AdConfig.getInstance().adNetwork = "Admob";
        }
    }

    @Test
    public void offlineAlertCoversMainAndItsButtonStartsMainAnew() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the stub InterstitialAd fails to load and the screen shows its
        // offline alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        waitSeconds(5);
        // After five seconds the screen finds no interstitial to show and logs that instead.
        assertTrue(logged("AdDebug", "The interstitial ad wasn't ready yet."));

        alert.findViewById(R.id.alertbtn).performClick();
        // The alert's button restarts MainActivity and finishes this instance.
        started(main, MainActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void page2AnswersLeadToLastOneAndBackToPage1() {
        Page2 page2 = Robolectric.buildActivity(Page2.class).setup().get();
        click(page2, R.id.yes, LastOne.class);
        // yes finishes Page2 on its way to LastOne; Back then starts Page1.
        assertTrue(page2.isFinishing());
        page2.onBackPressed();
        started(page2, Page1.class);
    }

    @Test
    public void lastOneShowsMessageKeepsBackAndOpensPasswordsAfterTenSeconds() {
        LastOne lastOne = Robolectric.buildActivity(LastOne.class).setup().get();
        assertEquals(lastOne.messages[0], ((TextView) lastOne.findViewById(R.id.teeext)).getText().toString());
        lastOne.onBackPressed();
        assertEquals("المرجو إنتظار نهاية التثبيت", ShadowToast.getTextOfLatestToast());
        // Back only shows a toast; the screen stays.
        assertFalse(lastOne.isFinishing());
        // Ten seconds on, the screen moves to Passwords by itself and finishes.
        waitSeconds(10);
        started(lastOne, Passwords.class);
        assertTrue(lastOne.isFinishing());
    }

    @Test
    public void passwordsHidesOverlayAndBothBacksOpenMain() {
        Passwords early = Robolectric.buildActivity(Passwords.class).setup().get();
        // Back before the five seconds are up also hides the overlay.
        early.onBackPressed();
        assertEquals(View.GONE, early.waitLayout.getVisibility());
        Passwords passwords = Robolectric.buildActivity(Passwords.class).setup().get();
        waitSeconds(5);
        assertEquals(View.GONE, passwords.waitLayout.getVisibility());
        passwords.onBackPressed();
        started(passwords, MainActivity.class);
        // Back opens Main but keeps this screen; the back button both opens Main and finishes it.
        assertFalse(passwords.isFinishing());
        click(passwords, R.id.back, MainActivity.class);
        assertTrue(passwords.isFinishing());
    }

    @Test
    public void ironSourceNullGuardLogsAndAnswersFalse() {
        assertFalse(NullChecks.isNotNull(null, "the banner is null"));
        // IronLog puts its level name, API, before the message.
        assertTrue(logged("IronSource", "API: the banner is null"));
        assertTrue(NullChecks.isNotNull(new Object(), "unused"));
        // The message is checked before o, so a null message throws even when o is not null,
        // naming errorMessage.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> NullChecks.isNotNull(new Object(), null));
        assertTrue(missing.getMessage().contains("errorMessage"));
    }
}
