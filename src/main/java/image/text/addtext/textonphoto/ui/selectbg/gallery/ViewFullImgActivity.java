/*
 * Pages full-screen through a list of images, starting at the one passed in the intent, and hands
 * the shown image's path to the next screen when the user confirms. The list arrives through the
 * static sharedImageList, which SelectGalleryActivity sets before starting this activity. The
 * chosen image comes as the "PARAM_CURRENT_IMAGE" parcelable.
 */
package image.text.addtext.textonphoto.ui.selectbg.gallery;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fullimage.FullImagePagerAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;

public class ViewFullImgActivity extends BaseActivity {

    /**
     * The caller sets this right before startActivity, and onCreate reads it once.
     */
    public static ArrayList sharedImageList;

    @BindView(R.id.vpg_images)
    ViewPager2 viewPagerImages;

    public ArrayList images;
    public int currentIndex;

    /**
     * Opens SelectHomeBgActivity when ChooseBgTypeActivity.selectImageMode is set, otherwise
     * EditorActivity, passing source type 1 and the image path. If the file was deleted after the
     * scan, only a toast appears and this screen stays open. CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance of the target in the task, and finish removes this pager.
     */
    @OnClick(R.id.tv_select)
    public void onClickDone() {
        String path = ((Image) images.get(currentIndex)).getData();
        File file = new File(path);
        if (file.exists()) {
            String path1 = ((Image) images.get(currentIndex)).getData();
            Intent intent;
            if (ChooseBgTypeActivity.selectImageMode) {
                intent = new Intent(this, SelectHomeBgActivity.class);
            } else {
                intent = new Intent(this, EditorActivity.class);
            }
            intent.putExtra("INTENT_PARAM_SOURCE_TYPE", 1);
            intent.putExtra("INTENT_PARAM_PATH", path1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            ImageUtil.showLongToast(ViewFullImgActivity.this, R.string.msg_photo_file_not_exist);
        }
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

        images = sharedImageList;
        Image selectImage = intent.getParcelableExtra("PARAM_CURRENT_IMAGE");
        // With no image, no list, or an empty list there is nothing to show, so the screen closes.
        if (selectImage == null || images == null || images.isEmpty()) {
            finish();
            return;
        }

        // The start page is found by MediaStore id, not by object identity, because the image read
        // from the intent is a separate object from the list's entries. An image that is not in
        // the list leaves -1 and closes the screen.
        int beginIndex = -1;
        for (int i = 0; i < images.size(); i++) {
            if (((Image) images.get(i)).getMediaStoreId() == selectImage.getMediaStoreId()) {
                beginIndex = i;
                break;
            }
        }
        currentIndex = beginIndex;
        if (currentIndex < 0) {
            finish();
            return;
        }

        showPageIndicator();
        FullImagePagerAdapter adapter = new FullImagePagerAdapter(this, images, 2);
        viewPagerImages.setAdapter(adapter);
        // Passing false jumps to the page without animation.
        viewPagerImages.setCurrentItem(beginIndex, false);
        viewPagerImages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeping currentIndex in step with the visible page is what lets onClickDone pick
                // the image on screen.
                currentIndex = position;
                showPageIndicator();
            }
        });
    }

    /**
     * For index 0 of 5 images the title reads "1/5".
     */
    public final void showPageIndicator() {
        setToolbarTitle((currentIndex + 1) + "/" + images.size());
    }

}
