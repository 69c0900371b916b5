package app.util;

/** Two values kept together (the fields of Glide's Engine.DecodeJobFactory and the like). */
public final class ValueHolder {
    public Object first;
    public Object second;
}
