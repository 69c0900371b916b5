package app.control;

/**
 * Marks the owner of the filter list (FilterListFrag); ItemClickListener casts the adapter's
 * listener to it.
 */
public interface ItemSelectListener {
}
