package app.graphics;

/** A full-span item of StaggeredGridLayoutManager's span lookup; c is its adapter position. */
public final class FullSpanItem {
    public int c;
}
