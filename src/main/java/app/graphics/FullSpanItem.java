package app.graphics;

/** A full-span item of StaggeredGridLayoutManager's span lookup, at an adapter position. */
public final class FullSpanItem {
    public int position;
}
