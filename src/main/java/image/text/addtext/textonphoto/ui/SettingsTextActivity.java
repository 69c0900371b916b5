/*
 * Edits the default text style (color, font, size, bold, italic, underline, strike, alignment and
 * justify), held in a TextDefaultSettings object loaded in onCreate, and stores it as JSON in
 * SharedPreferences when the save view is tapped. The style and alignment handlers each change one
 * setting and redraw its icon at once. Color comes back from a picker dialog through
 * onColorSelected, and font from ExpandFontActivity2 through onActivityResult; both update the
 * same object. The size buttons write only the EditText, which has a SettingsTextWatcher attached.
 * Nothing is stored until saveSettings, which then closes the screen.
 */
package image.text.addtext.textonphoto.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.model.TextDefaultSettings;
import image.text.addtext.textonphoto.ui.font.ExpandFontActivity2;
import image.text.addtext.textonphoto.util.ImageUtil;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.listener.SettingsTextWatcher;

public class SettingsTextActivity extends BaseActivity implements ColorPickerDialogListener {
    @BindView(R.id.v_color) View vColor;
    @BindView(R.id.tv_cur_font) TextView tvCurFont;
    @BindView(R.id.tv_label_font) TextView tvLabelFont;
    @BindView(R.id.ed_font_size) EditText edFontSize;
    @BindView(R.id.iv_check_bold) ImageView ivStyleBold;
    @BindView(R.id.iv_check_italic) ImageView ivStyleItalic;
    @BindView(R.id.iv_check_underline) ImageView ivStyleUnderline;
    @BindView(R.id.iv_check_strike) ImageView ivStyleStrike;
    @BindView(R.id.iv_format_left) ImageView ivAlignLeft;
    @BindView(R.id.iv_format_right) ImageView ivAlignRight;
    @BindView(R.id.iv_format_center) ImageView ivAlignCenter;
    @BindView(R.id.iv_format_justify) ImageView ivAlignJustify;

    public TextDefaultSettings textDefaultSettings;
    /**
     * Request code for the font picker; onActivityResult handles only this code itself and passes
     * any other to the parent.
     */
    private final static int REQ_SELECT_FONT = 2001;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_text2);
        ButterKnife.bind(this);
        // Loaded before any view is filled, since every following line reads from it.
        textDefaultSettings = AppHelpers.loadDefaultTextSettings(this);
        vColor.setBackgroundColor(textDefaultSettings.getColor());
        // The OR keeps the label's existing paint flags and adds only underline.
        tvLabelFont.setPaintFlags(tvLabelFont.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        updateCurrentFont();

        // The text is filled before the watcher is attached, so this initial value does not pass
        // through it; e.g. a stored size of 24 shows as "24".
        edFontSize.setText(String.format("%s", textDefaultSettings.getTextSize()));
        edFontSize.addTextChangedListener(new SettingsTextWatcher(this));
        setCheckIcon(ivStyleBold, textDefaultSettings.isBold());
        setCheckIcon(ivStyleItalic, textDefaultSettings.isItalic());
        setCheckIcon(ivStyleUnderline, textDefaultSettings.isUnderline());
        setCheckIcon(ivStyleStrike, textDefaultSettings.isStrike());

        // align: 0 = left, 1 = right, 2 = center
        int align =textDefaultSettings.getAlign();
        // Justify is offered only from Android O (API 26) upward; below that the icon is hidden.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            ivAlignJustify.setVisibility(View.GONE);

        // Only the stored alignment is tinted blue; a value other than 0, 1 or 2 leaves all three
        // untinted.
        if(align == 0) {
            ivAlignLeft.setColorFilter(Color.BLUE);
        }
        else if(align == 2) {
            ivAlignCenter.setColorFilter(Color.BLUE);
        }
        else if(align == 1) {
            ivAlignRight.setColorFilter(Color.BLUE);
        }
        // Justify is a separate flag from the alignment, so it can be highlighted alongside any of
        // the three.
        if(textDefaultSettings.isJustify()) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ivAlignJustify.setColorFilter(Color.BLUE);
            }
            else
                ivAlignJustify.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_label_color, R.id.vg_item_color})
    public void settingColor() {
        // The chosen color comes back through onColorSelected.
        AppHelpers.showColorPickerWithPresets(getSupportFragmentManager(), textDefaultSettings.getColor());
    }

    @OnClick(R.id.ll_font)
    public void settingFont() {
        // The picker gets the current font's relative path, or an empty string when none is set;
        // the chosen font returns in onActivityResult.
        Intent intent = new Intent(this, ExpandFontActivity2.class);
        if(textDefaultSettings.getFont() != null)
            intent.putExtra("INTENT_PARAM_FONT_PATH", textDefaultSettings.getFont().getRelativePath());
        else
            intent.putExtra("INTENT_PARAM_FONT_PATH", "");
        startActivityForResult(intent, REQ_SELECT_FONT);
    }

    @OnClick(R.id.iv_inc_size)
    public void incFontSize1() {
        // Only the EditText changes here, not textDefaultSettings; e.g. 99 becomes "100", and at
        // 100 nothing happens.
        if(textDefaultSettings.getTextSize() < 100)
            edFontSize.setText(String.format("%s", textDefaultSettings.getTextSize() + 1));
    }

    @OnClick(R.id.iv_desc_size)
    public void descFontSize1() {
        // Mirror of the increase: e.g. 2 becomes "1", and at 1 the text is left as is.
        if(textDefaultSettings.getTextSize() > 1)
            edFontSize.setText(String.format("%s", textDefaultSettings.getTextSize() - 1));
    }

    @OnClick(R.id.vg_item_bold)
    public void toggleSelBold() {
        // Each style toggle flips its flag first, then redraws the icon from the new value so the
        // two never disagree.
        textDefaultSettings.setBold(!textDefaultSettings.isBold());
        setCheckIcon(ivStyleBold, textDefaultSettings.isBold());
    }

    @OnClick(R.id.vg_item_italic)
    public void toggleSelItalic() {
        textDefaultSettings.setItalic(!textDefaultSettings.isItalic());
        setCheckIcon(ivStyleItalic, textDefaultSettings.isItalic());
    }

    @OnClick(R.id.vg_item_underline)
    public void toggleSelUnderline() {
        textDefaultSettings.setUnderline(!textDefaultSettings.isUnderline());
        setCheckIcon(ivStyleUnderline, textDefaultSettings.isUnderline());
    }

    @OnClick(R.id.vg_item_strike)
    public void toggleSelStrike() {
        textDefaultSettings.setStrike(!textDefaultSettings.isStrike());
        setCheckIcon(ivStyleStrike, textDefaultSettings.isStrike());
    }

    @OnClick(R.id.iv_format_left)
    public void onSelAlignLeft() {


        // Left, right and center are exclusive: all three tints are cleared before the chosen one
        // is set, while the justify tint is left alone.
        textDefaultSettings.setAlign(0);

        ivAlignLeft.clearColorFilter();
        ivAlignRight.clearColorFilter();
        ivAlignCenter.clearColorFilter();

        ivAlignLeft.setColorFilter(Color.BLUE);
    }

    @OnClick(R.id.iv_format_right)
    public void onSelAlignRight() {
        textDefaultSettings.setAlign(1);

        ivAlignLeft.clearColorFilter();
        ivAlignRight.clearColorFilter();
        ivAlignCenter.clearColorFilter();

        ivAlignRight.setColorFilter(Color.BLUE);
    }

    @OnClick(R.id.iv_format_center)
    public void onSelAlignCenter() {
        textDefaultSettings.setAlign(2);

        ivAlignLeft.clearColorFilter();
        ivAlignRight.clearColorFilter();
        ivAlignCenter.clearColorFilter();

        ivAlignCenter.setColorFilter(Color.BLUE);
    }

    @OnClick(R.id.iv_format_justify)
    public void toggleSelAlignJustify() {
        textDefaultSettings.setJustify(!textDefaultSettings.isJustify());
        if(textDefaultSettings.isJustify())
            ivAlignJustify.setColorFilter(Color.BLUE);
        else
            ivAlignJustify.clearColorFilter();
    }

    @OnClick(R.id.iv_save)
    public void saveSettings() {
        // Size must be 1 to 100: e.g. 0 or 101 shows a toast and keeps the screen open with
        // nothing saved.
        if(textDefaultSettings.getTextSize() < 1 || textDefaultSettings.getTextSize() > 100) {
            ImageUtil.showShortToast(this, R.string.msg_text_size_invalid);
            return;
        }
        try {
            // The whole settings object is written as JSON under KEY_DEFAULT_TEXT_SETTINGS in the
            // private "settings" preferences; apply writes in the background.
            String json = new Gson().toJson(textDefaultSettings);
            if(json != null) {
                SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
                editor.putString("KEY_DEFAULT_TEXT_SETTINGS", json);
                editor.apply();
            }
        } catch (Exception e) {
            // a failed save still closes the screen
        }
        // Reached whether or not the save succeeded, since the catch above swallows any failure.
        this.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQ_SELECT_FONT) {
            if(resultCode == RESULT_OK && data != null) {
                // The result reuses the path key but carries a serialized PresetFont; a null font
                // leaves the previous choice in place.
                PresetFont font = (PresetFont)data.getSerializableExtra("INTENT_PARAM_FONT_PATH");
                if(font != null) {
                    textDefaultSettings.setFont(font);
                    updateCurrentFont();
                }
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the current font's name in its own typeface loaded from assets. With a null or empty
     * path the default typeface (null) is used; with no font at all, the default name string is
     * shown as well.
     */
    public final void updateCurrentFont() {
        if(textDefaultSettings.getFont() != null) {
            PresetFont currentFont = textDefaultSettings.getFont();
            tvCurFont.setText(currentFont.getName());
            if(currentFont.getRelativePath() != null && !currentFont.getRelativePath().isEmpty()) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), currentFont.getRelativePath());
                tvCurFont.setTypeface(typeface);
            }
            else {
                tvCurFont.setTypeface(null);
            }
        }
        else {
            tvCurFont.setText(R.string.font_name_default);
            tvCurFont.setTypeface(null);
        }
    }

    /**
     * Static because it touches only the given ImageView, choosing the checked or blank box
     * drawable.
     */
    public static void setCheckIcon(ImageView imageView, boolean isCheck) {
        if(isCheck)
            imageView.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        else
            imageView.setImageResource(R.drawable.ic_vec_check_box_blank_24);
    }

    @Override
    public final void onDialogDismissed(int dialogId) {
        //ignore.
    }

    @Override
    public final void onColorSelected(int dialogId, int newColor) {
        // A color with zero alpha is ignored and the old color kept: e.g. 0x00FF0000 is dropped,
        // while 0xFFFF0000 goes to both the settings and the swatch.
        if(Color.alpha(newColor) != 0) {
            textDefaultSettings.setColor(newColor);
            vColor.setBackgroundColor(newColor);
        }
    }
}
