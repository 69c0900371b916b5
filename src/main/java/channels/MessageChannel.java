package channels;

import java.util.concurrent.LinkedBlockingQueue;

/** A first-in first-out channel that can be closed; trySend never waits. */
public final class MessageChannel {
    public final LinkedBlockingQueue<Object> queue;
    public boolean closed;
    public Throwable closeCause;

    public MessageChannel(int capacity) {
        queue = new LinkedBlockingQueue<>(capacity);
    }

    /** Gives the element on success, else a ClosedResult or FailedResult. */
    public synchronized Object trySend(Object element) {
        if (closed) {
            return new ClosedResult(closeCause);
        }
        return queue.offer(element) ? element : new FailedResult();
    }

    public synchronized void close(Throwable cause) {
        if (!closed) {
            closed = true;
            closeCause = cause;
        }
    }

    public Object poll() {
        return queue.poll();
    }
}
