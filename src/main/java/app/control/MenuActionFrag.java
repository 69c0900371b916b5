/*
 * Top-level editor menu: maps the id of a tapped ControlItem to an action and supplies
 * MenuItemsProvider as its list adapter. Some ids swap the editor's control panel for another
 * fragment. Two start activities for a result with request codes 1000 and 1002, one opens
 * background-type selection in image mode, and 38 pushes a hand-draw control configured through
 * its arguments. Ids without a case are ignored.
 */
package app.control;

import android.content.Intent;
import android.os.Bundle;

import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.control.handdraw.ControlHandDrawFrag;
import image.text.addtext.textonphoto.ui.edittext.EditTextActivity;
import image.text.addtext.textonphoto.ui.sticker.SelectStickerActivity;
import app.item.ControlItem;

public class MenuActionFrag extends ControlFragBase {
    @Override
    public final void onItemAction(ControlItem item) {
        int id = item.id;
        switch (id) {
            case 9:
                // getActivity returns null once the fragment is detached, so the tap is dropped
                // then.
                if (getActivity() != null) {
                    ((EditorActivity) getActivity()).openControlFragment(BackgroundControlFrag.class);
                }
                break;
            case 12:
                if (getActivity() != null) {
                    // Started from the activity, so the result reaches the activity's
                    // onActivityResult with request code 1000 rather than this fragment.
                    getActivity().startActivityForResult(new Intent(getContext(), EditTextActivity.class), 1000);
                }
                break;
            case 13:
                if (getActivity() != null) {
                    getActivity().startActivityForResult(new Intent(getContext(), SelectStickerActivity.class), 1002);
                }
                break;
            case 14:
                if (getActivity() != null) {
                    ((EditorActivity) getActivity()).openControlFragment(OrnamentControlFrag.class);
                }
                break;
            case 15:
                if (isEditor()) {
                    EditorActivity activity = (EditorActivity) getActivity();
                    activity.pendingImageIntent = true;
                    Intent intent = new Intent(activity, ChooseBgTypeActivity.class);
                    intent.putExtra("INTENT_PARAM_MODE_SELECT_IMG", true);
                    activity.startActivity(intent);
                }
                break;
            case 38:
                if (getActivity() != null) {
                    EditorActivity activity = (EditorActivity) getActivity();
                    ControlHandDrawFrag controlFrag = new ControlHandDrawFrag();
                    Bundle bundle = new Bundle();
                    // Arguments are attached before the push so the fragment has them from
                    // creation.
                    bundle.putInt("PARAM_FLAGS", 1);
                    controlFrag.setArguments(bundle);
                    activity.pushControlFragment(controlFrag);
                }
                break;
        }
    }

    @Override
    public final ControlAdapter createAdapter() {
        // A new provider is built on each call with the current context.
        return new MenuItemsProvider(this, getContext());
    }
}
