package remote;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The value stored at a URL on the remote data server. The system property remote.origin, when
 * set, replaces the scheme, host and port of every reference's URL.
 */
public class RemoteReference {
    private static Handler mainHandler;
    private final String url;

    public RemoteReference(String url) {
        String origin = System.getProperty("remote.origin");
        this.url = origin == null ? url : url.replaceFirst("^[^:/]+://[^/]+", origin);
    }

    /**
     * Values are handed to their listeners on this context's main thread.
     */
    public static void initialize(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Reads the value off the main thread, then hands it to onDataChange, or what went wrong to
     * onCancelled. An absent entry is a null value.
     */
    public void addValueListener(ValueListener listener) {
        Handler handler = mainHandler;
        new Thread(() -> {
            try {
                Snapshot snapshot = new Snapshot(read());
                handler.post(() -> listener.onDataChange(snapshot));
            } catch (IOException e) {
                RemoteError error = new RemoteError(e);
                handler.post(() -> listener.onCancelled(error));
            }
        }).start();
    }

    private String read() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException(this.url + ": HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
