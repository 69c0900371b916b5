package store;

/** A DataStore-preferences protobuf-lite type (R8 name, not identified further); only passed along. */
public final class g2_2 {
}
