/*
 * Clears the bound EditText on click. Both switch branches set the text to an empty string, so the
 * mode passed to the constructor never changes the outcome.
 */
package app.listener;

import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final EditText editText;
    public final int mode;

    public ClearTextClickListener(EditText editText, int mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.editText.setText("");
                return;
            default:
                this.editText.setText("");
        }
    }
}
