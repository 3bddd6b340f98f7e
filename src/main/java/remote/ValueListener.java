package remote;

/**
 * Told, on the main thread, the value a RemoteReference read, or why it could not read it.
 */
public interface ValueListener {
    void onDataChange(Snapshot snapshot);

    void onCancelled(RemoteError error);
}
