package actor;

/** Handles the actor's messages one at a time. */
public interface MessageConsumer {
    void consume(Message message);
}
