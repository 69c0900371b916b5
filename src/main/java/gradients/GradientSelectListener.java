package gradients;

/**
 * Marks the gradient screen, the host of the gradient preset list.
 */
public interface GradientSelectListener {
}
