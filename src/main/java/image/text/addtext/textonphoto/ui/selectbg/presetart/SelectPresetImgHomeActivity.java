/*
 * Lists the preset background categories, each read from an asset folder under art_images, with a
 * preview of at most two grid rows per category. onCreate scans the folders in the order of
 * GROUP_FOLDERS, builds one PresetImageGroup for each non-empty folder, and passes the list to
 * ContentAdapter. Tapping an image opens the full-screen viewer over that category's complete path
 * list.
 */
package image.text.addtext.textonphoto.ui.selectbg.presetart;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quote.ContentAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.PresetImageGroup;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import preset.PresetItemListener;
import preset.GroupSelectable;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * home activity to show list preset groups,
 * each item is a category and list photo in category item.
 */
public class SelectPresetImgHomeActivity extends BaseActivity implements GroupSelectable, PresetItemListener {

	// list group folders and list group name to display
	public final static String[] GROUP_FOLDERS = { "ai_festival", "ai_lifestyle", "ai_light", "ai_love", "ai_macro", "ai_nature"};
	/**
	 * Matches GROUP_FOLDERS by index; both arrays must keep the same length and order, or groups
	 * get wrong names or the lookup fails.
	 */
	public final static int[] GROUP_NAME_RES_IDS = { R.string.preset_img_group_name_festival, R.string.preset_img_group_name_lifestyle,
			R.string.preset_img_group_name_light, R.string.preset_img_group_name_love, R.string.preset_img_group_name_macro, R.string.preset_img_group_name_nature};

	@BindView(R.id.rv_list_item)
	RecyclerView rvListItem;

	/**
	 * Holds only the folders that had images, so its positions need not match GROUP_FOLDERS
	 * indices.
	 */
	public final ArrayList<PresetImageGroup> groups = new ArrayList<>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_preset_img_home);
		ButterKnife.bind(this);

		setToolbarTitle(R.string.choose_bg_type_art);
		rvListItem.setLayoutManager(new LinearLayoutManager(this));

		// extract data, with maximum 2 lines
		for (int i = 0; i < GROUP_FOLDERS.length; i++) {
			// A failure while listing or building one folder skips only that folder; the loop goes
			// on with the rest.
			try {
				String folder = "art_images" + "/" + GROUP_FOLDERS[i];
				String[] imagePaths = getAssets().list(folder);
				if (imagePaths != null && imagePaths.length > 0) {
					for (int j = 0; j < imagePaths.length; j++) {
						// AssetManager.list returns bare names, so each one is prefixed into an
						// asset-relative path such as art_images/ai_love/<name>.
						imagePaths[j] = folder + "/" + imagePaths[j];
					}
					String[] sliceImagePaths;
					// For example, 3 images per line gives 6; a folder of 10 keeps its first 6 in
					// the slice and all 10 in the full list.
					int numItemDisplay = getResources().getInteger(R.integer.preset_num_img_one_line) * 2;
					if (imagePaths.length > numItemDisplay) {
						sliceImagePaths = Arrays.copyOf(imagePaths, numItemDisplay);
					} else {
						sliceImagePaths = imagePaths;
					}
					groups.add(new PresetImageGroup(GROUP_NAME_RES_IDS[i], sliceImagePaths, imagePaths, folder, imagePaths.length));
				}
			} catch (Exception e) {
				ImageUtil.logError("load list preset from asset error", e);
			}
		}
		// set data
		ContentAdapter adapter = new ContentAdapter(3, this, this, groups);
		rvListItem.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(PresetImageGroup group, String imageUrl) {
		// The full list is passed so the viewer can page beyond the preview slice and find the
		// tapped path in it.
		String[] listPaths = group.getListImagePathAll();
		// start intent view list preset image
		ViewFullPresetImgActivity.launch(this, listPaths, imageUrl);
	}

	@Override
	public final void onItemPreview(PresetImageGroup group, String imageUrl) {
		// Same behavior as onItemClick.
		String[] listPaths = group.getListImagePathAll();
		// start intent view list preset image
		ViewFullPresetImgActivity.launch(this, listPaths, imageUrl);
	}
}
