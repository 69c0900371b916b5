/*
 * Shows every preset image of one group in a grid, using paths passed in the intent, and opens the
 * full-screen viewer for a tapped image. onCreate checks all the extras before inflating the
 * layout; if any are missing it logs and finishes without setting a content view. Click and
 * preview both hand the viewer this group's whole path list so it can page through them.
 */
package image.text.addtext.textonphoto.ui.selectbg.presetart;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.PresetImageGroup;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import preset.PresetItemListener;
import preset.PresetImageAdapter;

public class PresetImgGroupDetailActivity extends BaseActivity implements PresetItemListener {

	public int groupNameResId;
	public String folderPath;
	/**
	 * Holds the full image paths; the same array is given to the viewer, which looks up the tapped
	 * path in it.
	 */
	public String[] listPaths;

	@BindView(R.id.rv_list_item)
	RecyclerView rvListItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getIntent();
		// check intent
		if (i == null) {
			ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing all params");
			finish();
			return;
		}
		// A default of 0 marks a missing string resource id, and the check below rejects it.
		groupNameResId = getIntent().getIntExtra("INTENT_PARAM_GROUP_NAME_RS_ID", 0);
		folderPath = getIntent().getStringExtra("INTENT_PARAM_GROUP_FOLDER_PATH");
		listPaths = getIntent().getStringArrayExtra("INTENT_PARAM_GROUP_LIST_PATH");
		if (folderPath == null || folderPath.isEmpty()
				|| groupNameResId == 0
				|| listPaths == null || listPaths.length <= 0) {
			ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing some params");
			finish();
			return;
		}

		// Reuses the home screen layout, which provides the rv_list_item list that this screen
		// needs.
		setContentView(R.layout.activity_select_preset_img_home);
		ButterKnife.bind(this);

		setToolbarTitle(groupNameResId);
		rvListItem.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.preset_num_img_one_line)));

		// set data
		PresetImageAdapter adapter = new PresetImageAdapter(this, this, listPaths, null);
		rvListItem.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(PresetImageGroup group, String imageUrl) {
		// A tap behaves exactly like a preview request.
		onItemPreview(group, imageUrl);
	}

	@Override
	public final void onItemPreview(PresetImageGroup group, String imageUrl) {
		// The group argument is not used; the paths come from this screen's intent.
		ViewFullPresetImgActivity.launch(this, listPaths, imageUrl);
	}
}
