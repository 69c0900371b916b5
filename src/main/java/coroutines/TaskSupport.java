package coroutines;

import actor.CompletionHandler;

/** A Task that reports its end (kotlinx's JobSupport.invokeOnCompletion). */
public interface TaskSupport extends Task {
    void addCompletionListener(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler);
}
