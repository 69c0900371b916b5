package actions;

/** A support-library action mode. */
public abstract class ActionModeBase extends androidx.appcompat.view.ActionMode {
}
