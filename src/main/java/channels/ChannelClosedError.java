package channels;

/** Sending to a channel that was closed without a cause (kotlinx's ClosedSendChannelException). */
public final class ChannelClosedError extends IllegalStateException {
    public ChannelClosedError(String message) {
        super(message);
    }
}
