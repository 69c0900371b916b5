package createdimage;

/**
 * Marks My images, the host that receives selection and image clicks of the day lists.
 */
public interface GroupSelectionListener {
}
