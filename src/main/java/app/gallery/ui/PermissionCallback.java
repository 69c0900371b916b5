package app.gallery.ui;

/**
 * Marks the gallery screen, the host of the gallery lists.
 */
public interface PermissionCallback {
}
