package filter;

import app.editor.model.FilterType;

/**
 * One cell of the filter list: its preview drawable and the filter it applies.
 */
public final class FilterItem {
    public final int previewRes;
    public final FilterType filterType;

    public FilterItem(int previewRes, FilterType filterType) {
        this.previewRes = previewRes;
        this.filterType = filterType;
    }
}
