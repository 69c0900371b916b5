/*
 * Runs one of three activity handlers for a click, picked by the action code given at
 * construction: 0 opens the gallery category picker, 1 the camera, and any other value refreshes.
 * Clicks pass through the debouncing base class, which calls doClick.
 */
package app.gallery.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;

public final class ActionClickListener extends DebouncingOnClickListener {
    public final SelectGalleryActivity activity;
    public final int action;

    public ActionClickListener(SelectGalleryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                activity.openSelectGalleryCate();
                break;
            case 1:
                activity.onClickCamera();
                break;
            default:
                activity.onClickRefresh();
                break;
        }
    }
}
