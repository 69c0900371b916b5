/*
 * Forwards debounced button clicks in the full-image viewer to the activity, with one handler per
 * action code fixed at construction.
 */
package createdimage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.myimage.ViewFullCreatedImgActivity;

public final class ViewFullImageClickListener extends DebouncingOnClickListener {
    public final int action;
    public final ViewFullCreatedImgActivity activity;

    public ViewFullImageClickListener(ViewFullCreatedImgActivity viewFullCreatedImgActivity, int action) {
        this.action = action;
        this.activity = viewFullCreatedImgActivity;
    }

    @Override
    public final void doClick(View view) {
        int action = this.action;
        ViewFullCreatedImgActivity activity = this.activity;
        // 0 info, 1 share, 2 wallpaper, 3 delete; any other code, not only 4, renames the file.
        switch (action) {
            case 0:
                activity.onViewInfo();
                return;
            case 1:
                activity.onShare();
                return;
            case 2:
                activity.onSetWallpaper();
                return;
            case 3:
                activity.onDelete();
                return;
            default:
                activity.onRenameFile();
                return;
        }
    }
}
