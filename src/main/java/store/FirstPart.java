package store;

/**
 * The first part that ActionModeWrapper's store form keeps (in callback), beside a SecondPart and
 * a ValueHandler: a DataStore-preferences type none of whose members is used here; only passed
 * along.
 */
public final class FirstPart {
}
