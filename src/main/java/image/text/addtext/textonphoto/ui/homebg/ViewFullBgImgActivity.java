/*
 * Pages full screen through a background list taken from the static sharedImages field, starting
 * at the PARAM_CURRENT_IMAGE index of the launching intent. It returns the page the user settles
 * on. The activity closes at once when there is no intent, when the list is null or empty, or when
 * the index is outside the list. currentIndex follows page changes and feeds both the toolbar
 * counter and the result.
 */
package image.text.addtext.textonphoto.ui.homebg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fullimage.FullImagePagerAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity;

import java.util.ArrayList;

public class ViewFullBgImgActivity extends BaseActivity {

    /**
     * The caller must set this list before starting the activity, since onCreate reads it once and
     * finishes on null.
     */
    public static ArrayList sharedImages;

    public ArrayList images;

    @BindView(R.id.vpg_images)
    ViewPager2 viewPagerImages;

    public int currentIndex;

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

        images = sharedImages;
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }

        currentIndex = intent.getIntExtra("PARAM_CURRENT_IMAGE", -1);
        // With 3 images, only indexes 0 to 2 pass; index 3 or the default -1 ends the activity.
        if (currentIndex < 0 || currentIndex >= images.size()) {
            finish();
            return;
        }

        updateTitle();

        FullImagePagerAdapter adapter = new FullImagePagerAdapter(this, images, 0);
        viewPagerImages.setAdapter(adapter);
        // Passing false jumps to the start page without a scrolling animation.
        viewPagerImages.setCurrentItem(currentIndex, false);

        viewPagerImages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                currentIndex = position;
                updateTitle();
            }
        });
    }

    @OnClick(R.id.tv_select)
    public void onClickDone() {
        Intent resultIntent = new Intent();
        // The result is returned under the same key that supplied the start index.
        resultIntent.putExtra("PARAM_CURRENT_IMAGE", currentIndex);

        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void updateTitle() {
        // The counter is 1-based, e.g. index 0 of 6 images shows 1/6.
        setToolbarTitle((currentIndex + 1) + "/" + images.size());
    }
}
