/*
 * Checks how Page1, RateMe and ActivityUpdate use values read over HTTP from a DataServer on
 * loopback. serve starts the server on a folder and sets remote.origin, so each RemoteReference
 * made afterwards sends its path to that server; stop undoes both after each test. Reads finish on
 * background threads and post back to the main looper, so waitFor idles that looper to run the
 * callbacks before anything is asserted. RateMe.storeUrl and ActivityUpdate.storeUrl are static,
 * shared by every instance of their screen.
 */
package com.brimelio.faceopen;

import static com.brimelio.faceopen.ScreensTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import dataserver.DataServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import remote.RemoteError;
import remote.RemoteReference;
import remote.Snapshot;
import remote.ValueListener;

@RunWith(RobolectricTestRunner.class)
public class RemoteValuesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    private void serve(Path data) throws Exception {
        this.server = DataServer.start(data);
        System.setProperty("remote.origin", "http://127.0.0.1:" + this.server.getAddress().getPort());
    }

    @After
    public void stop() {
        this.server.stop(0);
        // Cleared so references made later keep their own URLs.
        System.clearProperty("remote.origin");
    }

    /** Lets the main thread take what the reads deliver until done, for five seconds at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 rounds of a 50 ms sleep give the five-second limit; each round runs the callbacks
        // the read threads have posted to the main looper so far.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the condition never held within those rounds.
        assertTrue(done.getAsBoolean());
    }

    private static void assertOpensLink(Activity screen, int buttonId, String link) {
        screen.findViewById(buttonId).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void page1WithGorateOpensRateMeAndStays() throws Exception {
        serve(Paths.get("stubs/data"));
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        // Waits for the served Rate value to reach Page1; this test expects stubs/data to hold
        // gorate there.
        waitFor(() -> page1.rateAction.equals("gorate"));
        click(page1, R.id.next, RateMe.class);
        // Opening RateMe leaves Page1 running, unlike the Page2 path in the next test.
        assertFalse(page1.isFinishing());
    }

    @Test
    public void page1WithAnotherValueOpensPage2AndFinishes() throws Exception {
        // DataServer maps a request path to a file under its root, so /openbyface/Rate is answered
        // from this file, which holds later.
        File rate = new File(this.folder.newFolder("openbyface"), "Rate");
        Files.writeString(rate.toPath(), "later");
        serve(this.folder.getRoot().toPath());
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        waitFor(() -> page1.rateAction.equals("later"));
        click(page1, R.id.no, Page2.class);
        assertTrue(page1.isFinishing());
    }

    @Test
    public void rateMeAndUpdateOpenTheServedLinkWhenAnAppCan() throws Exception {
        serve(Paths.get("stubs/data"));
        // The link is the storelink file's bytes exactly as served, so both static storeUrl fields
        // must equal it.
        String link = Files.readString(Paths.get("stubs/data/openbyface/storelink"));
        RateMe rateMe = Robolectric.buildActivity(RateMe.class).setup().get();
        ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class).setup().get();
        waitFor(() -> RateMe.storeUrl.equals(link) && ActivityUpdate.storeUrl.equals(link));
        rateMe.findViewById(R.id.rate).performClick();
        // With no app registered for the VIEW intent, clicking rate starts nothing.
        assertNull(shadowOf(rateMe).getNextStartedActivity());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Open";
        // Registers a made-up app for exactly this VIEW intent, so the package manager now
        // resolves it and both buttons open the link.
        shadowOf(rateMe.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), store);
        assertOpensLink(rateMe, R.id.rate, link);
        assertOpensLink(update, R.id.btnupdate, link);
        click(rateMe, R.id.ignor, Page2.class);
    }

    @Test
    public void absentEntriesLeavePage1GoingToPage2AndNoLinkToOpen() throws Exception {
        // An empty folder makes every path 404, which RemoteReference hands over as a null value.
        serve(this.folder.getRoot().toPath());
        ActivityController<Page1> controller = Robolectric.buildActivity(Page1.class);
        // Taken before setup, so the sentinels below are in place before onCreate runs.
        Page1 page1 = controller.get();
        page1.rateAction = "waiting";
        RateMe.storeUrl = "waiting";
        // waiting marks an unanswered read; waitFor calls equals on the constant, so a field left
        // null still counts as answered.
        ActivityUpdate.storeUrl = "waiting";
        controller.setup();
        RateMe rateMe = Robolectric.buildActivity(RateMe.class).setup().get();
        ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class).setup().get();
        waitFor(() -> !"waiting".equals(page1.rateAction) && !"waiting".equals(RateMe.storeUrl)
                && !"waiting".equals(ActivityUpdate.storeUrl));
        click(page1, R.id.next, Page2.class);
        rateMe.findViewById(R.id.rate).performClick();
        update.findViewById(R.id.btnupdate).performClick();
        assertNull(shadowOf(rateMe).getNextStartedActivity());
        // Without a link, neither button starts anything.
        assertNull(shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void serverDownGivesOnCancelledAndPage1KeepsItsDefault() throws Exception {
        serve(Paths.get("stubs/data"));
        // Stopping at once leaves nothing listening on the port, so the read's connection fails
        // with an IOException, which RemoteReference turns into onCancelled.
        this.server.stop(0);
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        // A one-slot array lets the anonymous listener store the error for waitFor to see.
        RemoteError[] error = new RemoteError[1];
        // remote.origin replaces this host, so the request also goes to the stopped port.
        new RemoteReference("https://appdata.example/openbyface/Rate").addValueListener(new ValueListener() {
            public void onCancelled(RemoteError cancelled) {
                // The error must arrive on the main thread, not on the read thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                error[0] = cancelled;
            }

            public void onDataChange(Snapshot snapshot) {
            }
        });
        waitFor(() -> error[0] != null);
        // Page1's value stays the empty string, since no served value reached it.
        assertEquals("", page1.rateAction);
    }
}
