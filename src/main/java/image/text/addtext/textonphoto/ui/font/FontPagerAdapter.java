/*
 * Supplies the font pager's pages from data whose shape depends on type. With type 0 the data is a
 * list of font groups, and each page is a FontPageFragment carrying its group. Any other type
 * treats the data as an array of folder names and builds one FontFolderFragment per folder.
 * createFragment and getItemCount switch on the same type, so the data must match it or the casts
 * throw ClassCastException.
 */
package image.text.addtext.textonphoto.ui.font;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import image.text.addtext.textonphoto.model.FontGroup;

import java.util.ArrayList;

import folder.FontFolderFragment;

public final class FontPagerAdapter extends FragmentStateAdapter {

    public final int type;
    public final Object data;

    public FontPagerAdapter(@NonNull FragmentActivity fragmentActivity, Object data, int type) {
        super(fragmentActivity);
        this.type = type;
        this.data = data;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        switch (type) {
            // The default label is written first but matches only types other than 0; label order
            // does not change which branch runs.
            default:
                String folder = ((String[])data)[position];
                Fragment fragment = new FontFolderFragment();
                Bundle args = new Bundle();
                args.putString("PARAM_GROUP_FOLDER", folder);
                fragment.setArguments(args);
                return fragment;
            case 0:
                FontGroup group = (FontGroup) ((ArrayList) data).get(position);
                Fragment pageFragment = new FontPageFragment();
                Bundle pageArgs = new Bundle();
                pageArgs.putSerializable("PARAM_FONT_GROUP", group);
                pageFragment.setArguments(pageArgs);
                return pageFragment;
        }
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            default: return ((String[])data).length;
            case 0: return ((ArrayList) data).size();
        }
    }
}
