/*
 * Hosts a two-tab pager for the fit panel: tab 0 is labelled Ratio and any other tab Background.
 * Swiping is turned off, so pages change only through the tabs. The pager adapter is told whether
 * to show the color option: false when the editor's sourceType is 2 or 3, and true otherwise,
 * including when the host is not an EditorActivity.
 */
package image.text.addtext.textonphoto.ui.control.fit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import fitcontrols.ControlFitPagerAdapter;

public class ControlFitFrag extends Fragment {

    @BindView(R.id.tabs_function)
    TabLayout tabLayout;
    @BindView(R.id.pager_functions)
    ViewPager2 viewPager;

    public static final int DEFAULT_TAB = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_control_fit, container, false);
        ButterKnife.bind(this, root);
        viewPager.setUserInputEnabled(false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ControlFitPagerAdapter adapter;
        if (getActivity() instanceof EditorActivity) {
            EditorActivity editorActivity = (EditorActivity) getActivity();
            int type = editorActivity.sourceType;
            // Example: sourceType 2 gives showColorOption false, while sourceType 1 gives true.
            boolean showColorOption = !(type == 2
                    || type == 3);
            adapter = new ControlFitPagerAdapter(this, showColorOption);
        } else {
            adapter = new ControlFitPagerAdapter(this, true);
        }
        viewPager.setAdapter(adapter);
        // attach has to come after setAdapter, because TabLayoutMediator builds its tabs from the
        // pager's adapter.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(position == 0 ? "Ratio" : "Background")).attach();
    }
}
