package remote;

/**
 * A snapshot of a value read from the remote data server.
 */
public class Snapshot {
    private final Object value;

    public Snapshot(Object value) {
        this.value = value;
    }

    /**
     * The value as the given type.
     */
    public <T> T getValue(Class<T> type) {
        return type.cast(this.value);
    }
}
