package decoder;

/** A registered decoder's data and resource classes (Glide's ResourceDecoderRegistry.Entry). */
public final class DecoderEntry {
    public final Class dataClass;
    public final Class resourceClass;

    public DecoderEntry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
