package holder;

/** A wrapped value (activity's SynchronousResult merged with CollectionInfoCompat): read it, then release it. */
public interface ValueHolder {
    void release();

    Object unwrap();
}
