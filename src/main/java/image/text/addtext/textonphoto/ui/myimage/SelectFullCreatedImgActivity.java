/*
 * Pages full-screen through the static sharedImages list, starting at the index passed as
 * "PARAM_CURRENT_IMAGE", and lets the user tick or untick each image. The choice is stored in each
 * CreatedImage's selected flag, so whoever filled sharedImages sees the changes once this screen
 * closes. The toolbar title and checkbox icon follow the page through showCurrentImage.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fullimage.FullImagePagerAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectFullCreatedImgActivity extends BaseActivity {
    /**
     * Static list the caller fills before launching; an index outside it finishes the screen at
     * once.
     */
    public static List sharedImages = new ArrayList();

    @BindView(R.id.vpg_images)
    ViewPager2 viewPagerImages;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Page index kept in step with the pager by the page-change callback.
     */
    public int currentIndex;

    public final void showCurrentImage() {
        CreatedImage image = (CreatedImage) sharedImages.get(currentIndex);
        setToolbarTitle(image.getFileName());
        if (image.isSelected()) {
            ivCheck.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        }
    }

    @OnClick(R.id.iv_check)
    public void onViewInfo() {
        CreatedImage image = (CreatedImage) sharedImages.get(currentIndex);
        // Only the flag and the icon change here; no list or count is updated.
        image.setSelected(!image.isSelected());
        if (image.isSelected()) {
            ivCheck.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_full_created_img);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A missing extra yields -1, which the range check below turns into finish().
        currentIndex = intent.getIntExtra("PARAM_CURRENT_IMAGE", -1);
        if (currentIndex < 0 || currentIndex >= sharedImages.size()) {
            finish();
            return;
        }

        // Title and icon are set before the pager exists, so they are correct even if no
        // page-change event fires for the starting page.
        showCurrentImage();
        FullImagePagerAdapter adapter = new FullImagePagerAdapter(this, sharedImages, 1);
        viewPagerImages.setAdapter(adapter);
        viewPagerImages.setCurrentItem(currentIndex, false);

        viewPagerImages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showCurrentImage();
            }
        });
    }
}
