package store;

/** A DataStore-preferences protobuf-lite helper type none of whose members is used here; only passed along. */
public final class ValueHandler {
}
