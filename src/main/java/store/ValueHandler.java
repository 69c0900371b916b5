package store;

/** A DataStore-preferences protobuf-lite helper type (shaded, not identified further); only passed along. */
public final class ValueHandler {
}
