/*
 * Holds the suspended state of a BaseTopicsManager.getTopics call. On resume it stores the result,
 * sets the top bit of label as a resume flag, and re-enters getTopics with itself as the
 * continuation.
 */
package topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsManagerContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final BaseTopicsManager topicsManager;
    public BaseTopicsManager capturedManager;

    public TopicsManagerContinuation(BaseTopicsManager manager, Continuation continuation) {
        super(continuation);
        this.topicsManager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseTopicsManager.getTopics(this.topicsManager, null, this);
    }
}
