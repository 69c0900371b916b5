package app.data;

/** Told when loading or creating a bitmap failed. */
public interface ResultHandler {
    void onFailure(Exception e);
}
