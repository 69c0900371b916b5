/*
 * Maps debounced taps on the save-success screen to SaveSuccessActivity actions by mode. Mode 0
 * calls onSetWallpaper, 1 onShare, 2 onGoMyPhotos, and any other value onGoHome. Each button gets
 * its own instance with a fixed mode.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.SaveSuccessActivity;

public final class SaveSuccessClickListener extends DebouncingOnClickListener {
    public final SaveSuccessActivity activity;
    public final int mode;

    public SaveSuccessClickListener(SaveSuccessActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onSetWallpaper();
                return;
            case 1:
                this.activity.onShare();
                return;
            case 2:
                this.activity.onGoMyPhotos();
                return;
            default:
                this.activity.onGoHome();
        }
    }
}
