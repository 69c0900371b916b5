/*
 * Caches the name, image-count and cover views of one folder row, each looked up once by id when
 * the holder is created, together with the ContentAdapter that built it.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;

import quote.ContentAdapter;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public final ContentAdapter adapter;
    public final TextView folderName;
    public final TextView imageCount;
    public final ImageView coverView;

    public FolderViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        folderName = view.findViewById(R.id.tv_folder_name);
        imageCount = view.findViewById(R.id.tv_num_img);
        coverView = view.findViewById(R.id.iv_cover);

    }
}
