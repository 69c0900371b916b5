/*
 * Runs one of two follow-ups on the full-screen viewer: hiding the progress dialog, or removing
 * the current image from the shared static list. In the second case it fixes up the pager, and it
 * closes the screen when no image is left.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.app.Activity;

public final class DeleteImageTask implements Runnable {
    public final int action;
    public final ViewFullCreatedImgActivity activity;

    public DeleteImageTask(ViewFullCreatedImgActivity viewFullCreatedImgActivity, int action) {
        this.action = action;
        this.activity = viewFullCreatedImgActivity;
    }

    // 0: hide the progress dialog, other: drop the current image from the pager
    @Override
    public final void run() {
        ViewFullCreatedImgActivity viewFullCreatedImgActivity = this.activity;
        switch (this.action) {
            case 0:
                viewFullCreatedImgActivity.dismissProgressDialog();
                return;
            default:
                ViewFullCreatedImgActivity.images.remove(viewFullCreatedImgActivity.currentIndex);
                // RESULT_OK tells the caller that something was deleted.
                viewFullCreatedImgActivity.setResult(Activity.RESULT_OK);
                if (ViewFullCreatedImgActivity.images.isEmpty()) {
                    viewFullCreatedImgActivity.finish();
                    return;
                }
                // Deleting the last item leaves the index one past the end. With three images and
                // index 2, the size becomes 2, so the index moves back to 1.
                if (viewFullCreatedImgActivity.currentIndex == ViewFullCreatedImgActivity.images.size()) {
                    viewFullCreatedImgActivity.currentIndex--;
                }
                // The adapter is told first so the pager knows the shorter list before the
                // position is set without animation.
                viewFullCreatedImgActivity.pagerAdapter.notifyDataSetChanged();
                viewFullCreatedImgActivity.viewPagerImages.setCurrentItem(viewFullCreatedImgActivity.currentIndex, false);
                viewFullCreatedImgActivity.setToolbarTitle(viewFullCreatedImgActivity.currentImage().getFileName());
                return;
        }
    }
}
