/*
 * Shows the text tool menu as a two-row horizontal grid and turns each tapped ControlItem id into
 * navigation in EditorActivity. Most ids open another control fragment without a back step; the
 * border and shadow tools are built with a flags argument and shown instead, and one id applies
 * the item changes. Unknown ids do nothing.
 */
package app.control;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.control.ControlFontFrag;
import image.text.addtext.textonphoto.ui.control.ControlTextBorderFrag;
import image.text.addtext.textonphoto.ui.control.ControlTextShadowFrag;
import image.text.addtext.textonphoto.ui.control.ControlTextSpacingFrag;
import image.text.addtext.textonphoto.ui.control.position.ControlPositionFrag;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgFrag2;
import app.item.ControlItem;

public class ToolMenuFrag extends ControlFragBase {

    @Override
    public final ControlAdapter createAdapter() {
        return new BgControlAdapter(this, getContext());
    }

    @Override
    public final void setupLayoutManager(RecyclerView recycler) {
        // Two rows that scroll sideways, not two columns.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public final void onItemAction(ControlItem item) {
        // Ids not listed here fall through to default and are ignored.
        switch (item.id) {
            case 9:
                if (getActivity() != null) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlTextBgFrag2.class);
                }
                break;
            case 10:
                if (getActivity() != null) {
                    EditorActivity activity = (EditorActivity) getActivity();
                    ControlTextBorderFrag frag = new ControlTextBorderFrag();
                    Bundle bundle = new Bundle();
                    // The border and shadow fragments both receive the same PARAM_FLAGS value, 5,
                    // through their arguments.
                    bundle.putInt("PARAM_FLAGS", 5);
                    frag.setArguments(bundle);
                    activity.showControlFragment(frag);
                }
                break;
            case 23:
                // This id and ids 21 and 22 are guarded by isEditor(), while the others only check
                // that an activity is attached before casting.
                if (isEditor()) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlTextSpacingFrag.class);
                }
                break;
            case 18:
                if (getActivity() != null)
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(TextColorControl.class);
                break;
            case 17:
                if (getActivity() != null) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(TextStyleFrag.class);
                }
                break;
            case 16:
                if (getActivity() != null) {
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlFontFrag.class);
                }
                break;
            case 22:
                // Applies the item changes directly instead of opening another fragment.
                if (isEditor())
                    ((EditorActivity) getActivity()).applyItemChanges();
                break;
            case 21:
                if (isEditor())
                    ((EditorActivity) getActivity()).openControlFragmentNoBack(ControlPositionFrag.class);
                break;
            case 19:
                if (getActivity() != null) {
                    EditorActivity activity = (EditorActivity) getActivity();
                    ControlTextShadowFrag frag = new ControlTextShadowFrag();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_FLAGS", 5);
                    frag.setArguments(bundle);
                    activity.showControlFragment(frag);
                }
                break;
            default:
                break;
        }
    }
}
