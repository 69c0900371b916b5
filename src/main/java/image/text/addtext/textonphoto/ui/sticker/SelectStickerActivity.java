/*
 * Shows the sticker groups as swipeable pages, with one tab per group. groupTitleIds and
 * groupFolders are parallel arrays: entry i of each gives the tab title and the asset folder of
 * page i. onCreate inflates the layout, binds the views, sets the toolbar title, gives the folder
 * list to a FontPagerAdapter and then links the tabs to the pager.
 */
package image.text.addtext.textonphoto.ui.sticker;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.font.FontPagerAdapter;

public class SelectStickerActivity extends BaseActivity {
  /**
   * Both arrays hold nine entries. A new group has to go into both at the same index, because the
   * tab for page i reads groupTitleIds[i].
   */
  public static final int[] groupTitleIds = new int[] {
      R.string.sticker_group_name_activity,
      R.string.sticker_group_name_animals,
      R.string.sticker_group_name_celebration,
      R.string.sticker_group_name_emotion,
      R.string.sticker_group_name_food,
      R.string.sticker_group_name_gesture,
      R.string.sticker_group_name_nature,
      R.string.sticker_group_name_smileys,
      R.string.sticker_group_name_symbols,
  };
  public static final String[] groupFolders = new String[] {
      "emoji/emoji_activity",
      "emoji/emoji_animals",
      "emoji/emoji_celebration",
      "emoji/emoji_emotion",
      "emoji/emoji_food",
      "emoji/emoji_gesture",
      "emoji/emoji_nature",
      "emoji/emoji_smileys",
      "emoji/emoji_symbols"
  };
  @BindView(R.id.tabs_layout)
  TabLayout tabLayout;
  @BindView(R.id.vpg_images)
  ViewPager2 viewPagerImages;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_select_sticker);

    ButterKnife.bind(this);

    setToolbarTitle(R.string.control_item_sticker);

    // The pager adapter receives the folder array, so the pages come from groupFolders.
    FontPagerAdapter pagerAdapter = new FontPagerAdapter(this, groupFolders, 1);
    viewPagerImages.setAdapter(pagerAdapter);

    // attach() needs the pager adapter to be set already, which is why it comes after setAdapter.
    // Each position names its tab from groupTitleIds.
    new TabLayoutMediator(tabLayout, viewPagerImages,
        (tab, position) -> tab.setText(groupTitleIds[position])).attach();
  }
}
