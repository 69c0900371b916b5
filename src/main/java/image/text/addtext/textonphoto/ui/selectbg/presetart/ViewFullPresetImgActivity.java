/*
 * Shows a swipeable full-screen pager over a list of preset image paths. It opens at a given image
 * and keeps a toolbar title of the form position/total. launch packs the extras that onCreate
 * checks, and onCreate finishes if any is missing or the start path is not in the list. A page
 * callback keeps currentIndex current, and the select button sends that path with source type 4 to
 * either the home-background screen or the editor, depending on
 * ChooseBgTypeActivity.selectImageMode.
 */
package image.text.addtext.textonphoto.ui.selectbg.presetart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fullimage.FullImagePagerAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;

public class ViewFullPresetImgActivity extends BaseActivity {

	@BindView(R.id.vpg_images)
	ViewPager2 viewPagerImages;

	public String[] imagePaths;
	/**
	 * A 0-based position in imagePaths, set in onCreate and then updated on every page change.
	 */
	public int currentIndex;

	public static void launch(Context context, String[] listPaths, String currentPath) {
		Intent i = new Intent(context, ViewFullPresetImgActivity.class);
		i.putExtra("PARAM_LIST_PATH", listPaths);
		i.putExtra("PARAM_CURRENT_IMAGE", currentPath);
		context.startActivity(i);
	}

	@OnClick(R.id.tv_select)
	public void onClickDone() {
		// Reads the page the user is currently on, as tracked by the page callback.
		String selectImg = imagePaths[currentIndex];
		Intent intent;
		if (ChooseBgTypeActivity.selectImageMode) {
			intent = new Intent(this, SelectHomeBgActivity.class);
		} else {
			intent = new Intent(this, EditorActivity.class);
		}
		intent.putExtra("INTENT_PARAM_SOURCE_TYPE", 4);
		intent.putExtra("INTENT_PARAM_PATH", selectImg);
		// Clears any screens above an existing target and reuses it; this viewer also finishes
		// itself.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_full_img);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		imagePaths = intent.getStringArrayExtra("PARAM_LIST_PATH");
		String currentPath = intent.getStringExtra("PARAM_CURRENT_IMAGE");
		// A missing path, a missing list or an empty list each end the screen immediately.
		if (currentPath == null || imagePaths == null || imagePaths.length <= 0) {
			finish();
			return;
		}
		// -1 marks "not found"; the search matches with equals and stops at the first hit.
		currentIndex = -1;
		for (int i = 0; i < imagePaths.length; i++) {
			if (currentPath.equals(imagePaths[i])) {
				currentIndex = i;
				break;
			}
		}
		if (currentIndex < 0) {
			finish();
			return;
		}

		updatePageTitle();
		FullImagePagerAdapter pagerAdapter = new FullImagePagerAdapter(this,
				imagePaths, 3);
		viewPagerImages.setAdapter(pagerAdapter);
		// Passing false jumps straight to the starting page without a scroll animation.
		viewPagerImages.setCurrentItem(currentIndex, false);
		viewPagerImages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				updatePageTitle();
			}
		});
	}

	public final void updatePageTitle() {
		// For example, index 2 in a list of 5 gives the title "3/5".
		String title = (currentIndex + 1) + "/" + imagePaths.length;
		setToolbarTitle(title);
	}
}
