package holder;

/** A wrapped value (activity's SynchronousResult, here also holding a CollectionInfo): read it, then release it. */
public interface ValueHolder {
    void release();

    Object unwrap();
}
