package fit;

/**
 * Marks the owner of the fit-background gradient row (ControlFitBgFrag).
 */
public interface ColorPickListener {
}
