/*
 * Shows a two-row horizontal grid of colours for the item selected in EditorActivity. The
 * subclass's bindShape decides whether that item can be coloured. Only then is the colour list
 * built and the adapter attached; otherwise the list stays empty.
 */
package app.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.model.OverlayHandles;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

public abstract class ColorPickerFrag extends BaseColorFrag {
    public OverlayHandles element;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_control_color, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Outside EditorActivity the view keeps no layout manager or adapter.
        if (!(getActivity() instanceof EditorActivity)) return;
        element = ((EditorActivity) getActivity()).selectedItem;
        if (bindShape()) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
            initColors();
            // getCurrentColor is read again here after initColors; this fragment receives the
            // colour picks.
            colorAdapter = new ColorOptionsAdapter(getContext(), colorList, getCurrentColor(), this);
            Bundle arguments = getArguments();
            // Bit 1 of PARAM_FLAGS forces the selection to index 2. With the transparent slot
            // enabled, that is the first entry after black and the transparent slot.
            if (((arguments != null ? arguments.getInt("PARAM_FLAGS", 0) : 0) & 1) != 0) {
                colorAdapter.selectedIndex = 2;
            }
            recyclerView.setAdapter(colorAdapter);
        }
    }

    public abstract boolean bindShape();
}
