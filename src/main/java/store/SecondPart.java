package store;

/**
 * The second part that ActionModeWrapper's store form keeps (in menuWrappers), beside a FirstPart
 * and a ValueHandler: a DataStore-preferences type none of whose members is used here; only passed
 * along.
 */
public final class SecondPart {
}
