/*
 * Edits background brightness and an exclusive blur-or-mosaic effect for the editor. onViewCreated
 * copies the editor presenter's background settings into the settings field and mirrors them onto
 * the controls. After that, each button or checkbox tap writes into settings and passes the whole
 * object to editor.applyBackgroundSettings. One size seek bar serves both effects: applyBlurSize
 * turns its progress into blurSize or mosaicSize according to settings.mode, where 0 is off, 1 is
 * blur and 2 is mosaic.
 */
package image.text.addtext.textonphoto.ui.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import effect.BackgroundSettings;

import app.control.BrightnessSeekListener;

/**
 * Panel for background brightness and a blur or mosaic effect. It edits the fragment's own
 * settings object and sends every change to the editor through applyBackgroundSettings.
 */
public class ControlBgBrightnessFrag extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate only when the host activity is an EditorActivity; otherwise it stays null
     * and onViewCreated skips copying settings from it.
     */
    public EditorActivity editor;
    /**
     * Working copy taken with clone() in onViewCreated; the editor only sees changes when
     * applyBackgroundSettings is called with it.
     */
    public BackgroundSettings settings;

    @BindView(R.id.sb_bright)
    SeekBar sbBright;

    @BindView(R.id.tv_cur_brightness)
    TextView tvCurBright;

    @BindView(R.id.sb_blur_size)
    SeekBar sbBlurSize;

    @BindView(R.id.iv_check_blur)
    ImageView ivCheckBlur;

    @BindView(R.id.iv_check_mosaic)
    ImageView ivCheckMosaic;

    @BindView(R.id.ll_blur_size)
    ViewGroup vgSeekBlur;

    @OnClick(R.id.iv_desc_bright)
    public void descBrightness() {
        // Steps down by one and clamps at 0, then keeps the seek bar, the label and settings in
        // step before applying.
        int v = sbBright.getProgress() - 1;
        if (v < 0) v = 0;

        sbBright.setProgress(v);
        updateBrightnessLabel(v);

        settings.brightness = v;
        editor.applyBackgroundSettings(settings);
    }

    @OnClick(R.id.iv_desc_size)
    public void descSizeBlur() {
        // mode 0: no blur or mosaic effect
        if (settings.mode == 0) return;

        // The size buttons step the same 0..30 progress for both effects; applyBlurSize converts
        // it into a real size.
        int v = sbBlurSize.getProgress() - 1;
        if (v < 0) v = 0;
        sbBlurSize.setProgress(v);

        applyBlurSize(v);
    }

    /**
     * Converts size progress v (0..30) into an effect size for the active mode and applies it, and
     * does nothing when the effect is off. Blur doubles it, so v 15 gives blurSize 30. Mosaic uses
     * 5v+5 but keeps 0 for v 0, so v 7 gives 40 and v 30 gives 155. Any mode other than 0 or 1
     * takes the mosaic branch.
     */
    public final void applyBlurSize(int v) {
        if (settings.mode == 0) {
            return;
        }
        if (settings.mode == 1) {
            settings.blurSize = v * 2;
        } else {
            settings.mosaicSize = v == 0 ? 0 : v * 5 + 5;
        }

        editor.applyBackgroundSettings(settings);
    }

    public final void updateBrightnessLabel(int v) {
        // Shows brightness 0..255 as a truncated integer percent: 128 gives 12800/255 = 50, and
        // 255 gives 100.
        int percent = v * 100 / 255;
        tvCurBright.setText("(" + percent + ")");
    }

    @OnClick(R.id.iv_inc_bright)
    public void incBrightness() {
        int v = sbBright.getProgress() + 1;
        // Clamps at the seek bar maximum, which onCreateView sets to 255.
        if (v > sbBright.getMax()) v = sbBright.getMax();

        sbBright.setProgress(v);
        updateBrightnessLabel(v);

        settings.brightness = v;
        editor.applyBackgroundSettings(settings);
    }

    @OnClick(R.id.iv_inc_size)
    public void incSizeBlur() {
        // With the effect off, the size buttons leave both the seek bar and settings untouched.
        if (settings.mode == 0) return;

        int v = sbBlurSize.getProgress() + 1;
        if (v > sbBlurSize.getMax()) v = sbBlurSize.getMax();
        sbBlurSize.setProgress(v);

        applyBlurSize(v);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an EditorActivity host supplies the editor and its presenter.
        if (getActivity() instanceof EditorActivity) {
            editor = (EditorActivity) getActivity();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_control_bg_bright, container, false);
        ButterKnife.bind(this, root);

        // The 0..255 brightness range matches the divisor in updateBrightnessLabel, and the 0..30
        // size range feeds the formulas in applyBlurSize.
        sbBright.setMax(255);
        // Each bar gets its own BrightnessSeekListener, tagged 0 for this one and 1 for the size
        // bar.
        sbBright.setOnSeekBarChangeListener(new BrightnessSeekListener(this, 0));

        sbBlurSize.setMax(30);
        sbBlurSize.setOnSeekBarChangeListener(new BrightnessSeekListener(this, 1));

        return root;
    }

    @OnClick(R.id.vg_item_mosaic)
    public void onSelectMosaic() {
        // mode 2: mosaic
        if (settings.mode == 2) {
            // Tapping mosaic while it is active turns the effect off: both boxes are cleared, the
            // size controls are disabled and mode becomes 0.
            ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
            ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);

            vgSeekBlur.setEnabled(false);
            sbBlurSize.setEnabled(false);

            settings.mode = 0;
            editor.applyBackgroundSettings(settings);

        } else {
            // Otherwise mosaic replaces blur, so the blur box is cleared and the mosaic box is
            // checked.
            ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);
            ivCheckMosaic.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);

            vgSeekBlur.setEnabled(true);
            sbBlurSize.setEnabled(true);

            // An unset (zero) mosaic size starts at 40, which maps to progress 7.
            if (settings.mosaicSize == 0) {
                settings.mosaicSize = 40;
            }

            // Inverts the 5v+5 mapping of applyBlurSize: 40 gives (40-5)/5 = 7. Sizes between
            // steps round down (42 also gives 7), and any size below 10 gives 0.
            sbBlurSize.setProgress(settings.mosaicSize > 0 ? Math.max((settings.mosaicSize - 5) / 5, 0) : 0);

            settings.mode = 2;
            editor.applyBackgroundSettings(settings);
        }
    }

    @OnClick(R.id.vg_item_blur)
    public void onSelectBlur() {
        // mode 1: blur
        if (settings.mode == 1) {
            // Tapping blur while it is active turns the effect off, the same way as for mosaic.
            ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
            ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);

            vgSeekBlur.setEnabled(false);
            sbBlurSize.setEnabled(false);

            settings.mode = 0;
            editor.applyBackgroundSettings(settings);

        } else {
            ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
            ivCheckBlur.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);

            vgSeekBlur.setEnabled(true);
            sbBlurSize.setEnabled(true);

            if (settings.blurSize == 0) {
                // An unset (zero) blur size starts at 2, which is progress 1.
                settings.blurSize = 2;
            }

            // Inverts blurSize = 2v; an odd size rounds down, so 5 gives progress 2.
            sbBlurSize.setProgress(settings.blurSize / 2);

            settings.mode = 1;
            editor.applyBackgroundSettings(settings);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (editor != null) {
            // This must run before the controls below read settings.
            settings = editor.presenter.backgroundSettings.clone();
        }

        // Both boxes are reset first, so only the box matching mode ends up checked.
        ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);

        sbBright.setProgress(settings.brightness);
        updateBrightnessLabel(settings.brightness);

        if (settings.mode == 1) {
            ivCheckBlur.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);

            vgSeekBlur.setEnabled(true);
            sbBlurSize.setEnabled(true);
            sbBlurSize.setProgress(settings.blurSize / 2);

        } else if (settings.mode == 2) {
            ivCheckMosaic.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);

            vgSeekBlur.setEnabled(true);
            sbBlurSize.setEnabled(true);
            sbBlurSize.setProgress(settings.mosaicSize > 0 ? Math.max((settings.mosaicSize - 5) / 5, 0) : 0);

        } else {
            // Mode 0, or any value other than 1 or 2, leaves the size controls disabled.
            vgSeekBlur.setEnabled(false);
            sbBlurSize.setEnabled(false);
        }
    }
}
