package remote;

/**
 * Why a remote value could not be read.
 */
public class RemoteError extends Exception {
    public RemoteError(Throwable cause) {
        super(cause);
    }
}
