/*
 * Keeps a sticker cell's image view and the ContentAdapter that created it, so binding loads into
 * stickerImage without searching the layout again.
 */
package sticker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import quote.ContentAdapter;

/** A sticker cell of ContentAdapter's asset list. */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter adapter;
    public final ImageView stickerImage;

    public StickerViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        stickerImage = view.findViewById(R.id.iv_img);
    }
}
