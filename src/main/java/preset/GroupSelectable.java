package preset;

/**
 * Marks the art home screen, the host of the preset group rows.
 */
public interface GroupSelectable {
}
