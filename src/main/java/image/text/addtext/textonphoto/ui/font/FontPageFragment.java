/*
 * Shows one pager page listing a single group's fonts in a grid. The group arrives as a
 * serializable argument in onCreate. onCreateView returns only a placeholder holding a view stub,
 * and the real list is inflated on the first onResume after each view creation. When the host is
 * the expanded font activity, the row whose relative path matches its selected font is marked;
 * otherwise the selection is -1, meaning no row.
 */
package image.text.addtext.textonphoto.ui.font;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.FontGroup;
import image.text.addtext.textonphoto.model.PresetFont;

import java.util.ArrayList;
import java.util.List;

import app.control.ItemAdapter;

public class FontPageFragment extends Fragment implements FontPicker {

    /**
     * True once the stub has been inflated for the current view; onCreateView resets it because a
     * new view brings a fresh stub.
     */
    public boolean loaded = false;
    public ViewStub viewStub;

    public FontGroup fontGroup;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced, so the fragment must be created with arguments, as
        // FontPagerAdapter does for type 0.
        this.fontGroup = (FontGroup)this.getArguments().getSerializable("PARAM_FONT_GROUP");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_empty, container, false);
        viewStub = view.findViewById(R.id.vs_container);
        viewStub.setLayoutResource(R.layout.frag_font_page);
        loaded = false;
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A ViewStub can be inflated only once, since inflating removes it from its parent; the
        // flag keeps later resumes from inflating it again.
        if (!loaded) {
            RecyclerView rvList = (RecyclerView) viewStub.inflate();

            rvList.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.expand_font_one_line)));
            // A missing group gives an empty grid rather than a crash.
            ArrayList fontList = fontGroup == null ? new ArrayList() : fontGroup.getListFonts();

            ItemAdapter adapter = new ItemAdapter(getContext(), fontList, this);

            if (getActivity() instanceof ExpandFontActivity2) {
                PresetFont selectedFont = ((ExpandFontActivity2) getActivity()).selectedFont;
                // Starts at -1, meaning no row is selected, and keeps the first row whose relative
                // path matches.
                adapter.selected = -1;
                if (selectedFont != null) {
                    for (int i = 0; i < ((List) adapter.items).size(); i++) {
                        if (selectedFont.getRelativePath().equals(((PresetFont) ((List) adapter.items).get(i)).getRelativePath())) {
                            adapter.selected = i;
                            break;
                        }
                    }
                }
            }

            rvList.setAdapter(adapter);
            loaded = true;
        }
    }
}
