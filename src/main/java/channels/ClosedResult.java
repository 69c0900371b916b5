package channels;

/** What trySend gives for a closed channel; cause is why it was closed, or null. */
public final class ClosedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
