package aspectratio;

/**
 * Marks the owner of the ratio list (ControlFitRatioFrag).
 */
public interface RatioPickListener {
}
