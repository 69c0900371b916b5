/*
 * Shows the files of one asset folder, named by the PARAM_GROUP_FOLDER argument, in a four-column
 * grid. onCreateView inflates the page. onViewCreated then reads the folder, builds full asset
 * paths and hands them to ContentAdapter.
 */
package folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import quote.ContentAdapter;

import java.io.IOException;

/** A sticker page: the images of the asset folder PARAM_GROUP_FOLDER; a tap returns the one chosen. */
public class FontFolderFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_quote_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, and a missing key gives a null
        // folder.
        String folder = requireArguments().getString("PARAM_GROUP_FOLDER");
        String[] paths;
        try {
            paths = requireContext().getAssets().list(folder);
        } catch (IOException e) {
            // An unreadable folder gives an empty grid instead of a crash.
            paths = new String[0];
        }
        for (int i = 0; i < paths.length; i++) {
            // The listed entries are names relative to the folder; folder "a" with entry "b.png"
            // becomes "a/b.png".
            paths[i] = folder + "/" + paths[i];
        }
        // The cast assumes the root of the inflated layout is the RecyclerView.
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(new ContentAdapter(4, getContext(), this, paths));
    }
}
