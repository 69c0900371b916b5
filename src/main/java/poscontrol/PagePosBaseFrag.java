package poscontrol;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.editor.model.OverlayHandles;
import image.text.addtext.textonphoto.ui.EditorActivity;

/**
 * Base of the position pages: overlay is the editor's selected layer, taken in onCreate (null
 * outside the editor or with nothing selected).
 */
public abstract class PagePosBaseFrag extends Fragment {
    public OverlayHandles overlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof EditorActivity) {
            overlay = ((EditorActivity) getActivity()).selectedItem;
        }
    }
}
