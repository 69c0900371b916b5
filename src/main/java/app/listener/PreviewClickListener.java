/*
 * Sends debounced taps on the preview screen to PreviewResultActivity. Mode 0 calls onSave and any
 * other mode calls onSaveAs. The mode is fixed when the listener is built.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.PreviewResultActivity;

public final class PreviewClickListener extends DebouncingOnClickListener {

    public final PreviewResultActivity activity;
    public final int mode;

    public PreviewClickListener(PreviewResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onSave();
                return;
            default:
                this.activity.onSaveAs();
        }
    }
}
