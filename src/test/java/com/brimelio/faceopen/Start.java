/*
 * Starts WelcomeScreen under Robolectric while a DataServer serves stubs/data, pointing
 * remote.origin at its port first so reads reach it, and prints the screen's view tree to standard
 * output. The server is stopped in finally whether or not printing succeeds.
 */
package com.brimelio.faceopen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import dataserver.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric, its host here, with the stand-in data server running, and
 * prints what the launcher screen shows. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        HttpServer server = DataServer.start(Paths.get("stubs/data"));
        System.setProperty("remote.origin", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity screen = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
            System.out.println(screen.getClass().getSimpleName() + ":");
            // android.R.id.content is the frame holding the layout set by setContentView, so the
            // tree starts there; its own line shows #content.
            print(screen.findViewById(android.R.id.content), "  ");
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view, String indent) {
        // Views without an id print none; others print their resource entry name after #.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Anything neither VISIBLE nor GONE is INVISIBLE.
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + visibility);
        if (view instanceof ViewGroup) {
            // Children print two spaces deeper than their parent, depth first in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
