package home;

/**
 * Marks the home background screen, the host of the background tiles.
 */
public interface BgSelectListener {
}
