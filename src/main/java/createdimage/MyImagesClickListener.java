/*
 * Forwards debounced button clicks on the image list screen to the activity. The action code picks
 * between toggling multi-select, multi-share and multi-delete.
 */
package createdimage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;

public final class MyImagesClickListener extends DebouncingOnClickListener {
    public final int action;
    public final MyImagesActivity activity;

    public MyImagesClickListener(MyImagesActivity myImagesActivity, int action) {
        this.action = action;
        this.activity = myImagesActivity;
    }

    @Override
    public final void doClick(View view) {
        int action = this.action;
        MyImagesActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.toggleMulSel();
                return;
            case 1:
                activity.shareMul();
                return;
            // Any code other than 0 or 1 deletes, so an unexpected code still triggers the delete.
            default:
                activity.delMul();
                return;
        }
    }
}
