package app.graphics;

/** Turns a user-typed name into a safe file base name (path and reserved characters become '_'). */
public final class FileNameSanitizer {
    public static StringBuilder sanitize(String name) {
        return new StringBuilder(name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_"));
    }
}
