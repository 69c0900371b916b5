/*
 * Links the width and height inputs of the custom-size option on the preview screen. Mode 0
 * watches the height field and any other mode watches the width field. Each change writes the
 * parsed value into the activity. When keep-ratio is checked, the watcher derives the other side
 * from the preview bitmap's aspect ratio and writes it into the other field. The resolution label
 * is refreshed after every change.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import image.text.addtext.textonphoto.ui.PreviewResultActivity;

public final class SizeTextWatcher implements TextWatcher {
    public final PreviewResultActivity activity;
    public final TextView sizeView;
    public final CheckBox keepRatioBox;
    public final EditText otherEdit;
    public final int mode;
    /**
     * The watcher attached to otherEdit, assigned after construction. While it is detached,
     * setting otherEdit's text cannot trigger it.
     */
    public TextWatcher listener;

    public SizeTextWatcher(PreviewResultActivity activity, TextView sizeView, CheckBox checkBox, EditText otherEdit, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.sizeView = sizeView;
        this.keepRatioBox = checkBox;
        this.otherEdit = otherEdit;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int count, int count2, int count3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int count, int before) {
        switch (this.mode){
            case 0:
                try {
                    // Empty or non-numeric text, such as a cleared field, makes the height 0.
                    this.activity.height = Integer.parseInt(charSequence.toString());
                } catch (Exception e) {
                    this.activity.height = 0;
                }

                if (this.keepRatioBox.isChecked()) {
                    // A zero height forces the width to 0 instead of computing a ratio from it.
                    if (this.activity.height == 0) {
                        this.activity.width = 0;
                    } else {
                        // Example: a 1200x800 preview with height 400 gives width
                        // round(1200*400/800) = 600.
                        this.activity.width = Math.round(((float) (PreviewResultActivity.previewBitmap.getWidth() * this.activity.height)) / PreviewResultActivity.previewBitmap.getHeight());
                    }
                    if (this.listener != null) {
                        // Detach, set, then reattach. Otherwise the other watcher would parse this
                        // value and recompute this side, which rounding could change.
                        this.otherEdit.removeTextChangedListener(this.listener);
                        this.otherEdit.setText("" + this.activity.width);
                        this.otherEdit.addTextChangedListener(this.listener);
                    } else {
                        // With no partner watcher recorded, the text is set directly, and any
                        // watchers on that field still run.
                        this.otherEdit.setText("" + this.activity.width);
                    }
                }
                this.sizeView.setText(this.activity.getResolutionText());
                return;
            default:
                try {
                    this.activity.width = Integer.parseInt(charSequence.toString());
                } catch (Exception e) {
                    // Empty or non-numeric text makes the width 0.
                    this.activity.width = 0;
                }

                if (this.keepRatioBox.isChecked()) {
                    if (this.activity.width == 0) {
                        this.activity.height = 0;
                    } else {
                        // Example: the same 1200x800 preview with width 600 gives height
                        // round(800*600/1200) = 400.
                        this.activity.height = Math.round(((float) (PreviewResultActivity.previewBitmap.getHeight() * this.activity.width)) / PreviewResultActivity.previewBitmap.getWidth());
                    }
                    if (this.listener != null) {
                        this.otherEdit.removeTextChangedListener(this.listener);
                        this.otherEdit.setText("" + this.activity.height);
                        this.otherEdit.addTextChangedListener(this.listener);
                    } else {
                        this.otherEdit.setText("" + this.activity.height);
                    }
                }
                // The label is refreshed whether or not keep-ratio is checked.
                this.sizeView.setText(this.activity.getResolutionText());
        }
    }
}
