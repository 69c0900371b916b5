/*
 * Keeps the default text size in SettingsTextActivity in step with the size input as the user
 * types.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import image.text.addtext.textonphoto.ui.SettingsTextActivity;

public final class SettingsTextWatcher implements TextWatcher {
    public final SettingsTextActivity activity;

    public SettingsTextWatcher(SettingsTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every change. Empty or non-numeric text, such as after all digits are deleted,
        // sets the size to 0 instead of keeping the old value.
        try {
            this.activity.textDefaultSettings.setTextSize(Integer.parseInt(charSequence.toString()));
        } catch (Exception ex) {
            this.activity.textDefaultSettings.setTextSize(0);
        }
    }
}
