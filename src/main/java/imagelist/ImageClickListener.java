package imagelist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the tapped drawable of the shape grid to the caller as PARAM_DRAWABLE_ID and closes the
 * screen.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageViewHolder holder;
    public final int drawableId;

    public ImageClickListener(ImageViewHolder holder, int drawableId) {
        this.holder = holder;
        this.drawableId = drawableId;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = (Activity) holder.owner.owner;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("PARAM_DRAWABLE_ID", drawableId));
        activity.finish();
    }
}
