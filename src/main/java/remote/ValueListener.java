package remote;

import androidx.appcompat.widget.a0_2;

/**
 * Told, on the main thread, the value a RemoteReference read, or why it could not read it.
 */
public interface ValueListener {
    void onDataChange(a0_2 snapshot);

    void onCancelled(RemoteError error);
}
