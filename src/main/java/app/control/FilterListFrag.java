/*
 * Shows the photo filters in a two-row horizontal grid, each entry pairing a preview drawable with
 * a FilterType. This fragment is passed to the adapter as its ItemSelectListener. When
 * EditorActivity is the host, the entry matching the editor's pendingMode is preselected before
 * the adapter is attached.
 */
package app.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.FilterType;
import filter.FilterItem;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

public class FilterListFrag extends Fragment implements ItemSelectListener {
    /**
     * Array order is the grid order; NONE sits at index 0, so the fallback selection is the
     * original image.
     */
    public static final FilterItem[] FILTERS = new FilterItem[]{
            new FilterItem(R.drawable.img_filter_original, FilterType.NONE),
            new FilterItem(R.drawable.img_filter_brightness, FilterType.BRIGHTNESS),
            new FilterItem(R.drawable.img_filter_contrast, FilterType.CONTRAST),
            new FilterItem(R.drawable.img_filter_documentary, FilterType.DOCUMENTARY),
            new FilterItem(R.drawable.img_filter_fill_light, FilterType.FILL_LIGHT),
            new FilterItem(R.drawable.img_filter_fish_eye, FilterType.FISH_EYE),
            new FilterItem(R.drawable.img_filter_gray_scale, FilterType.GRAY_SCALE),
            new FilterItem(R.drawable.img_filter_lomish, FilterType.LOMOISH),
            new FilterItem(R.drawable.img_filter_posterize, FilterType.POSTERIZE),
            new FilterItem(R.drawable.img_filter_saturate, FilterType.SATURATE),
            new FilterItem(R.drawable.img_filter_sepia, FilterType.SEPIA),
            new FilterItem(R.drawable.img_filter_temprature, FilterType.TEMPERATURE),
            new FilterItem(R.drawable.img_filter_tint, FilterType.TINT),
            new FilterItem(R.drawable.img_filter_vignette, FilterType.VIGNETTE),
    };

    /**
     * Assigned in onViewCreated, so it is null until the view exists.
     */
    public ItemAdapter adapter;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_control_filter, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView v = (RecyclerView) view;
        // Span count 2 with horizontal orientation gives two rows that scroll sideways.
        v.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        adapter = new ItemAdapter(0, getContext(), FILTERS, this);

        if (getActivity() instanceof EditorActivity) {
            FilterType mode = ((EditorActivity) getActivity()).pendingMode;
            // select the item of the editor's current filter, else the first one
            adapter.selected = 0;
            FilterItem[] items = (FilterItem[]) adapter.items;
            for (int i = 0; i < items.length; i++) {
                // With the array as listed, pendingMode SEPIA selects index 10; with no matching
                // entry the default 0 stands.
                if (items[i].filterType == mode) {
                    adapter.selected = i;
                    break;
                }
            }
        }
        // The selection is set before attaching, so the first bind already shows it.
        v.setAdapter(adapter);
    }
}
