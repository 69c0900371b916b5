package bgcolor;

/**
 * Marks the background colour screen, the host of the colour swatch list.
 */
public interface BgColorListener {
}
