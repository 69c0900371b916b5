package actor;

import java.util.concurrent.CancellationException;

/** Told about a message that was never handled because its actor's scope ended. */
public interface UndeliveredHandler {
    UndeliveredHandler INSTANCE = (message, cause) -> ((Message) message).ack.completeExceptionally(
            cause != null ? cause : new CancellationException("DataStore scope was cancelled before updateData could complete"));

    void invoke(Object message, Throwable cause);
}
