/*
 * Shows the position controls as pages under a tab strip. onCreateView inflates the layout and
 * binds the tab layout and pager. onViewCreated then gives the pager a QuotePagerAdapter built
 * from this fragment and 0. A TabLayoutMediator links tabs to pages and titles each tab from its
 * position.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import pager.QuotePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import image.text.addtext.textonphoto.R;

public class ControlPositionFrag extends Fragment {
    @BindView(R.id.tabs_function)
    TabLayout tabLayout;
    @BindView(R.id.pager_functions)
    ViewPager2 viewPager;

    public static final int DEFAULT_TAB = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_pos, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        QuotePagerAdapter adapter = new QuotePagerAdapter(this, 0);
        viewPager.setAdapter(adapter);
        // Position 0 is Move, 1 is Align and any other position is Rotate; attach needs the
        // adapter set first, which the line above does.
        new TabLayoutMediator(this.tabLayout, this.viewPager,
                (tab, position) -> tab.setText(position == 0 ? "Move" : position == 1 ? "Align" : "Rotate")).attach();
    }
}
