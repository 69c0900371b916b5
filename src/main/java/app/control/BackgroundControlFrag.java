/*
 * Shows the background control grid in the editor and turns taps into editor actions. Each tapped
 * item's id selects one of these: crop, flip, rotate, open another control fragment, or start the
 * background-type chooser. Which item set the grid shows depends on the editor's source type, read
 * each time the adapter is built. A broadcast receiver exists while the view does. It rebuilds the
 * adapter when the matching broadcast arrives, so the item set follows the new source type.
 */
package app.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.item.ControlItem;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.control.ControlBgBrightnessFrag;
import image.text.addtext.textonphoto.ui.control.fit.ControlFitFrag;

public class BackgroundControlFrag extends ControlFragBase {
    /**
     * Its null check skips the rebuild if a broadcast arrives while no list view is set.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The new source may be a colour or gradient (or a photo again): rebuild the item set.
            if (recyclerView != null) {
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
            }
        }
    };

    @Override
    public final void onItemAction(ControlItem item) {
        // Outside EditorActivity every tap is ignored, because each action calls editor methods.
        if (!(getActivity() instanceof EditorActivity)) return;
        EditorActivity activity = (EditorActivity) getActivity();
        // The item id, not its list position, picks the action, so both item sets share this
        // switch. Ids without a case do nothing.
        switch (item.id) {
            case 2:
                activity.startCrop();
                break;
            case 39:
                activity.openControlFragmentNoBack(ControlBgBrightnessFrag.class);
                break;
            case 5:
                activity.openControlFragmentNoBack(ControlFitFrag.class);
                break;
            case 1:
                activity.pendingImageIntent = false;
                activity.startActivity(new Intent(activity, ChooseBgTypeActivity.class));
                break;
            case 3: {
                activity.openControlFragmentNoBack(FilterListFrag.class);
                break;
            }
            case 6:
                activity.flipHorizontal();
                break;
            case 7:
                activity.flipVertical();
                break;
            case 4:
                activity.rotateImage90();
                break;
        }

    }

    @Override
    public final ControlAdapter createAdapter() {
        // Defaults to the full item set when not hosted by EditorActivity. Source types 2 and 3
        // switch to the reduced set, so sourceType 3 gives two items and sourceType 1 gives eight.
        boolean simpleMode = false;
        if (getActivity() instanceof EditorActivity) {
            int srcType = ((EditorActivity) getActivity()).sourceType;
            if (srcType == 2 || srcType == 3) {
                simpleMode = true;
            }
        }
        return new BackgroundControlAdapter(this, getContext(), simpleMode);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_common, container, false);
        // The action string must match the sender's exactly; nothing else filters the intents this
        // receiver sees.
        IntentFilter filter = new IntentFilter("ACTION_BG_REPLACED");
        Context ctx = getContext();
        // From API 34 a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps, and older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ctx.registerReceiver(receiver, filter);
        } else {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Unregistering a receiver that is not registered throws. Any exception is swallowed so
        // that view teardown and the super call still run.
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        super.onDestroyView();
    }
}
