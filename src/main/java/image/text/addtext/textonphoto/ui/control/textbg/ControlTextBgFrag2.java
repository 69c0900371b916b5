/*
 * Hosts the text background editor as tabs: a ViewPager2 filled by QuotePagerAdapter, under a
 * TabLayout labelled Color, Round, Border and Pattern. When the view is created, it takes the
 * editor activity's selected item if that item is a text layer. Only then does the pager get its
 * adapter and the tabs get attached. The clear button wipes the layer's background drawable and
 * its bgStyle values, then pops the parent's back stack.
 */
package image.text.addtext.textonphoto.ui.control.textbg;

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
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import app.editor.model.ItemType;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

import pager.QuotePagerAdapter;

public class ControlTextBgFrag2 extends Fragment {
    @BindView(R.id.tabs_function)
    TabLayout tabLayout;
    @BindView(R.id.pager_functions)
    ViewPager2 viewPager;
    public static final int DEFAULT_VALUE = 0;

    public TextLayer textSticker;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_text_bg, container, false);
        ButterKnife.bind(this, view);
        // Swiping is turned off, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(getActivity() instanceof EditorActivity){
            EditorActivity activity = (EditorActivity) getActivity();
            OverlayHandles selectedItem = activity.selectedItem;
            if (selectedItem != null && selectedItem.getItemType() == ItemType.TEXT) {
                textSticker = (TextLayer) selectedItem;
            }
        }
        if(textSticker != null) {
            // Labels cover positions 0 to 3; any further position gets a tab with no text.
            QuotePagerAdapter adapter = new QuotePagerAdapter(this, 1);
            viewPager.setAdapter(adapter);
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                switch (position) {
                    case 0:
                        tab.setText("Color");
                        break;
                    case 1:
                        tab.setText("Round");
                        break;
                    case 2:
                        tab.setText("Border");
                        break;
                    case 3:
                        tab.setText("Pattern");
                        break;
                }

            }).attach();
        }
    }

    @OnClick(R.id.iv_clear_bg)
    public void clearBg(){
        if(textSticker != null){
            // The drawable is removed at once, and the bgStyle fields are zeroed so the stored
            // style matches the cleared view: no color, no border, square corners.
            textSticker.textView.setBackground(null);
            textSticker.bgStyle.bgColor = 0;
            textSticker.bgStyle.borderColor = 0;
            textSticker.bgStyle.borderWidth = 0;
            textSticker.bgStyle.cornerRadius = 0.0F;
        }
        // The back stack is popped even when no text layer was selected.
        getParentFragmentManager().popBackStack();
    }
}
