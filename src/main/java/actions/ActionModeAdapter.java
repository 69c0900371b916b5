package actions;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

/** A support action mode seen as a platform ActionMode; actionMode is the wrapped one. */
public final class ActionModeAdapter extends SupportActionModeWrapper {
    public final ActionModeBase actionMode;

    public ActionModeAdapter(Context context, ActionModeBase actionMode) {
        super(context, actionMode);
        this.actionMode = actionMode;
    }
}
