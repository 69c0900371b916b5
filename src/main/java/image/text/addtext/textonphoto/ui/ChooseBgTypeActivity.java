/*
 * Screen for picking a background source: the color, gallery, gradient and preset-art rows each
 * open their own picker activity. The INTENT_PARAM_MODE_SELECT_IMG extra switches it to an
 * image-selection mode that retitles the toolbar and hides the color and gradient rows.
 */
package image.text.addtext.textonphoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.selectbg.color.SelectBgColorActivity;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;
import image.text.addtext.textonphoto.ui.selectbg.gradient.SelectBgGradientActivity;
import image.text.addtext.textonphoto.ui.selectbg.presetart.SelectPresetImgHomeActivity;

public class ChooseBgTypeActivity extends BaseActivity {

    public static boolean selectImageMode;
    @BindView(R.id.vg_item_color)
    ViewGroup vgItemColor;
    @BindView(R.id.v_line_color)
    View vLineColor;
    @BindView(R.id.vg_item_gradient)
    ViewGroup vgItemGradient;
    @BindView(R.id.v_line_gradient)
    View vLineGradient;
    /**
     * Bound to the vg_item_store id; it stays visible in both modes.
     */
    @BindView(R.id.vg_item_store)
    ViewGroup vgItemOnline;
    @BindView(R.id.v_line_online)
    View vLineOnline;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_bg_type);

        ButterKnife.bind(this);

        // A missing extra yields false, and any exception while reading the intent is also treated
        // as false, so the screen falls back to the full background list.
        boolean xMode;
        try {
            xMode = getIntent().getBooleanExtra("INTENT_PARAM_MODE_SELECT_IMG", false);
        } catch (Exception e) {
            xMode = false;
        }

        if (xMode) {
            setToolbarTitle(R.string.title_select_image);
            // Each hidden row's separator line is hidden with it; the gallery, art and
            // vg_item_store rows stay visible.
            vgItemColor.setVisibility(View.GONE);
            vLineColor.setVisibility(View.GONE);
            vgItemGradient.setVisibility(View.GONE);
            vLineGradient.setVisibility(View.GONE);
        } else {
            setToolbarTitle(R.string.choose_bg_type_title);
        }

    }

    @OnClick(R.id.vg_item_color)
    public void onClickColor() {
        // Each click starts a new activity without finishing this one, so back returns here.
        startActivity(new Intent(this, SelectBgColorActivity.class));
    }

    @OnClick(R.id.vg_item_gallery)
    public void onClickGallery() {
        startActivity(new Intent(this, SelectGalleryActivity.class));
    }

    @OnClick(R.id.vg_item_gradient)
    public void onClickGradient() {
        startActivity(new Intent(this, SelectBgGradientActivity.class));
    }

    @OnClick(R.id.vg_item_art)
    public void onClickArtImgs() {
        startActivity(new Intent(this, SelectPresetImgHomeActivity.class));
    }
}
