package topics;

import coroutine.Resumable;
import suspension.SuspendBlock;

public final class TopicsManagerContinuation extends SuspendBlock {

    public int label;
    public Object result;
    public final BaseTopicsManager topicsManager;
    public BaseTopicsManager capturedManager;

    public TopicsManagerContinuation(BaseTopicsManager manager, Resumable continuation) {
        super(continuation);
        this.topicsManager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering getTopics with this continuation. The
        // lower bits are left free for the state number.
        this.label |= Integer.MIN_VALUE;
        return BaseTopicsManager.getTopics(this.topicsManager, null, this);
    }
}
