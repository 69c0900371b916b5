package channels;

/** What trySend gives when a full channel could not take the element. */
public final class FailedResult {
}
