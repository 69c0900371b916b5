package actor;

import java.util.concurrent.CompletableFuture;

/** A message for an actor; ack completes once it has been handled or dropped. */
public class Message {
    public final CompletableFuture<Object> ack = new CompletableFuture<>();
}
