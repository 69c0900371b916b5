/*
 * Full-screen pager over the static images list, with per-image delete, share, wallpaper, rename
 * and info actions. Every action works on currentImage(), which reads images at currentIndex, so
 * currentIndex must stay in step with the pager. The page-change callback updates it along with
 * the toolbar title. The start index comes from "PARAM_CURRENT_IMAGE", and out-of-range values
 * finish the screen before the pager is set up.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fullimage.FullImagePagerAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;
import image.text.addtext.textonphoto.util.WallpaperTask;

import java.util.ArrayList;
import java.util.List;

public class ViewFullCreatedImgActivity extends BaseActivity {
    /**
     * Static list the caller fills before launching this screen.
     */
    public static List images = new ArrayList();
    public int currentIndex;

    @BindView(R.id.vpg_images)
    ViewPager2 viewPagerImages;
    public FullImagePagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_full_created_img);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        currentIndex = intent.getIntExtra("PARAM_CURRENT_IMAGE", -1);
        if (currentIndex < 0 || currentIndex >= images.size()) {
            finish();
            return;
        }

        CreatedImage curImg = currentImage();
        setToolbarTitle(curImg.getFileName());
        pagerAdapter = new FullImagePagerAdapter(this, images, 1);
        viewPagerImages.setAdapter(pagerAdapter);
        viewPagerImages.setCurrentItem(currentIndex, false);
        viewPagerImages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setToolbarTitle(currentImage().getFileName());
            }
        });
    }

    @OnClick(R.id.iv_delete)
    public void onDelete() {
        // The delete only happens after ImageUtil's confirmation dialog.
        ImageUtil.showDeleteConfirm(this, currentImage(), new DeleteImageTask(this, 1));
    }

    @OnClick(R.id.iv_share)
    public void onShare() {
        ImageUtil.shareImage(this, currentImage().getPath());
    }

    @OnClick(R.id.iv_set_wallpaper)
    public void onSetWallpaper() {
        CreatedImage model = currentImage();
        showProgressDialog(R.string.message_processing);
        // The progress dialog is shown before WallpaperTask starts; the task gets both the
        // application context and this activity.
        new WallpaperTask(model.getPath(), getApplicationContext(), this, new DeleteImageTask(this, 0)).execute();
    }

    @OnClick(R.id.iv_rename)
    public void onRenameFile() {
        ImageUtil.showRenameDialog(this, currentImage());
    }

    @OnClick(R.id.iv_info)
    public void onViewInfo() {
        ImageUtil.showImageInfo(this, currentImage());
    }

    /**
     * No bounds check here; callers rely on the range check in onCreate and on the pager reporting
     * valid positions.
     */
    public final CreatedImage currentImage() {
        return (CreatedImage) images.get(currentIndex);
    }
}
