package coroutines;

import kotlin.coroutines.CoroutineContext;

/** A running piece of work, kept in a context under ElementKeys.TASK_KEY (kotlinx's Job). */
public interface Task extends CoroutineContext.Element {
}
