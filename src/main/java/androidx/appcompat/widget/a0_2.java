package androidx.appcompat.widget;

/**
 * A snapshot of a value read from the remote data server.
 */
public class a0_2 {
    private final Object value;

    public a0_2(Object value) {
        this.value = value;
    }

    /**
     * The value as the given type.
     */
    public <T> T b(Class<T> type) {
        return type.cast(this.value);
    }
}
