package imagelist;

/**
 * Marks the owner of an image list (ShapeListActivity), the screen that returns the tapped item.
 */
public interface ImageOwner {
}
