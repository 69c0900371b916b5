package coroutines;

import kotlin.coroutines.CoroutineContext;

/** Where tasks run (kotlinx's CoroutineScope); its context may hold the scope's Task. */
public interface TaskScope {
    CoroutineContext getScopeContext();
}
