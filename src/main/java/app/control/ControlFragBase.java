/*
 * Base for the control fragments. It shows a grid whose adapter the subclass creates, and it hands
 * the editor's selected item to setElement. In onCreate, setElement receives the selected item
 * when the host is EditorActivity. In onViewCreated, the adapter is created, a four-column grid
 * layout is set, and the adapter is attached. Subclasses handle taps in onItemAction.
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

import app.editor.model.OverlayHandles;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

public abstract class ControlFragBase extends Fragment implements ItemActionListener {
    public RecyclerView recyclerView;
    public ControlAdapter adapter;
    public final boolean isEditor() {
        return getActivity() instanceof EditorActivity;
    }

    /**
     * Empty by default; subclasses that keep the selected item override it. It is called from
     * onCreate, so a later selection change is not seen.
     */
    public void setElement(OverlayHandles handles) {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEditor()) {
            setElement(((EditorActivity) getActivity()).selectedItem);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_control_common, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The inflated root must itself be a RecyclerView, since it is cast directly.
        recyclerView = (RecyclerView) view;
        adapter = createAdapter();
        setupLayoutManager(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void setupLayoutManager(RecyclerView recyclerView) {
        // Four columns by default; subclasses may override this for another layout.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    public abstract ControlAdapter createAdapter();
}
