package actions;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Receives the events of a support action mode (appcompat's ActionMode.Callback). */
public interface ActionCallback {
    boolean onCreateActionMode(ActionModeBase mode, MenuBuilder menu);

    boolean onPrepareActionMode(ActionModeBase mode, MenuBuilder menu);

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyActionMode(ActionModeBase mode);
}
