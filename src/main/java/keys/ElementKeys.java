package keys;

import kotlin.coroutines.CoroutineContext;

/** The context key of a scope's Task (kotlinx's Job.Key). */
public final class ElementKeys {
    public static final CoroutineContext.Key TASK_KEY = new CoroutineContext.Key() {
    };
}
