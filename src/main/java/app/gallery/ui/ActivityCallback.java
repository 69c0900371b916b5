package app.gallery.ui;

/**
 * Marks the gallery screen, the host of the folder list.
 */
public interface ActivityCallback {
}
