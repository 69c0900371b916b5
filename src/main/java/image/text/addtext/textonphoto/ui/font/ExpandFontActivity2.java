/*
 * Full-screen font chooser. It loads the font list, splits it into groups by type, labels each
 * group from a string table indexed by type and shows one tab and pager page per group. The font
 * whose relative path matches the path passed in the intent becomes the selection, and the pager
 * opens on that font's group. Page fragments read selectedFont from this activity to mark the
 * chosen row. Save returns the selection, if there is one, and always closes the screen.
 */
package image.text.addtext.textonphoto.ui.font;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.FontGroup;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandFontActivity2 extends BaseActivity {

    @BindView(R.id.tabs_layout) TabLayout tabLayout;
    @BindView(R.id.vpg_fonts) ViewPager2 viewPagerFonts;

    public List fontList;
    public ArrayList fontGroups;

    public PresetFont selectedFont;
    /**
     * Indexed by a group's type, so every type from groupFontsByType must fall in 0 to 5 or the
     * label lookup throws.
     */
    public static final int[] FONT_TAB_TITLES = new int[]{
            R.string.font_tab_latin,
            R.string.font_tab_hindi,
            R.string.font_tab_russian,
            R.string.font_tab_arabic,
            R.string.font_tab_japanese,
            R.string.font_tab_korean
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expand_fonts2);
        ButterKnife.bind(this);

        fontList = ImageUtil.loadFontList(this);
        // A null list is treated as empty, which yields no groups and no tabs.
        if (fontList == null) fontList = new ArrayList();
        fontGroups = ImageUtil.groupFontsByType(fontList);
        for (Object group : fontGroups) {
            FontGroup fontGroup = (FontGroup) group;
            fontGroup.setLabel(getString(FONT_TAB_TITLES[fontGroup.getType()]));
        }

        // getStringExtra returns null when the extra is absent; equals(null) is then false, so
        // nothing is selected.
        String savedFont = "";
        if (getIntent() != null) {
            savedFont = getIntent().getStringExtra("INTENT_PARAM_FONT_PATH");
        }

        // The first font whose relative path matches wins.
        for (Object o : fontList) {
            if (((PresetFont) o).getRelativePath().equals(savedFont)) {
                this.selectedFont = (PresetFont) o;
                break;
            }
        }

        FontPagerAdapter pagerAdapter = new FontPagerAdapter(this, fontGroups, 0);
        viewPagerFonts.setAdapter(pagerAdapter);
        // The limit equals the group count, so pages for all groups are kept once created. The
        // pager takes no limit below 1, which with no groups would crash the screen.
        viewPagerFonts.setOffscreenPageLimit(Math.max(1, fontGroups.size()));
        new TabLayoutMediator(tabLayout, viewPagerFonts,
                (tab, position) -> tab.setText(((FontGroup) fontGroups.get(position)).getLabel())).attach();

            // Opens on the first group whose type matches the selected font. Position 0 is already
            // the pager's default, so only later positions need setCurrentItem, and false skips
            // the scroll animation.
            if (selectedFont != null) {
                int selectedFontGroupPos = 0;
                for (int i = 0; i < fontGroups.size(); i++) {
                    if (((FontGroup) fontGroups.get(i)).getType() == this.selectedFont.getType()) {
                        selectedFontGroupPos = i;
                        break;
                    }
                }

                if (selectedFontGroupPos > 0) {
                    viewPagerFonts.setCurrentItem(selectedFontGroupPos, false);
                }
            }
    }

    @OnClick(R.id.iv_save)
    public void onClickSave() {
        // With no selection no result is set, so the caller receives RESULT_CANCELED.
        if (selectedFont != null) {
            Intent i = new Intent();
            // The extra carries the selected font object, not a path string, although the incoming
            // extra with the same key is a path.
            i.putExtra("INTENT_PARAM_FONT_PATH", selectedFont);
            setResult(Activity.RESULT_OK, i);
        }

        finish();
    }
}
