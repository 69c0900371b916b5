package actor;

/** Told when a task ends; cause is null for a normal end. */
public interface CompletionHandler {
    void invoke(Throwable cause);
}
