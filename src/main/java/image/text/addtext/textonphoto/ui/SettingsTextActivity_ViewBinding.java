/*
 * Connects SettingsTextActivity to its layout: the constructor finds each required view by id,
 * stores twelve of them in the activity's fields, and gives fourteen clickable views a
 * SettingsTextClickListener holding the activity and an index from 0 to 13. The four alignment
 * icons are both fields and click targets. Every clickable view is also kept in this binding so
 * unbind can take its listener off. unbind works only once: it clears the activity's fields, the
 * listeners and this class's references, then the parent's bindings, and a second call throws
 * IllegalStateException.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.SettingsTextClickListener;

public class SettingsTextActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public SettingsTextActivity target9;
    /**
     * The fourteen click targets are held here so unbind can detach their listeners; only the four
     * alignment icons are also activity fields.
     */
    public View alignLeftItem;
    public View alignRightItem;
    public View alignCenterItem;
    public View alignJustifyItem;
    public View descFontSizeItem;
    public View incFontSizeItem;
    public View colorLabelItem;
    public View colorItem;
    public View fontItem;
    public View boldItem;
    public View italicItem;
    public View underlineItem;
    public View strikeItem;
    public View saveItem;

    public SettingsTextActivity_ViewBinding(SettingsTextActivity target9, View source) {
        super(target9, source);
        this.target9 = target9;

        // Display-only views are bound first; they get activity fields but no listener.
        target9.vColor = Utils.findRequiredView(source, R.id.v_color, "field 'vColor'");
        target9.tvCurFont = Utils.findRequiredViewAsType(source, R.id.tv_cur_font, "field 'tvCurFont'", TextView.class);
        target9.tvLabelFont = Utils.findRequiredViewAsType(source, R.id.tv_label_font, "field 'tvLabelFont'", TextView.class);
        target9.edFontSize = Utils.findRequiredViewAsType(source, R.id.ed_font_size, "field 'edFontSize'", EditText.class);
        target9.ivStyleBold = Utils.findRequiredViewAsType(source, R.id.iv_check_bold, "field 'ivStyleBold'", ImageView.class);
        target9.ivStyleItalic = Utils.findRequiredViewAsType(source, R.id.iv_check_italic, "field 'ivStyleItalic'", ImageView.class);
        target9.ivStyleUnderline = Utils.findRequiredViewAsType(source, R.id.iv_check_underline, "field 'ivStyleUnderline'", ImageView.class);
        target9.ivStyleStrike = Utils.findRequiredViewAsType(source, R.id.iv_check_strike, "field 'ivStyleStrike'", ImageView.class);
        // The second listener argument selects which SettingsTextActivity handler is called.
        View view = Utils.findRequiredView(source, R.id.iv_format_left, "field 'ivAlignLeft' and method 'onSelAlignLeft'");
        // Found once, then cast to ImageView for the activity field and kept as is for the
        // listener. The message string is only the text of the error raised if the id is missing
        // or the cast fails.
        target9.ivAlignLeft = Utils.castView(view, R.id.iv_format_left, "field 'ivAlignLeft'", ImageView.class);
        alignLeftItem = view;
        // Indices do not follow line order: alignment uses 5 to 8, the size buttons 9 and 10,
        // color 11 and 12, font 13, the style toggles 0 to 3 and save 4. Any change must keep the
        // listener's own mapping in step.
        alignLeftItem.setOnClickListener(new SettingsTextClickListener(target9, 5));
        view = Utils.findRequiredView(source, R.id.iv_format_right, "field 'ivAlignRight' and method 'onSelAlignRight'");
        target9.ivAlignRight = Utils.castView(view, R.id.iv_format_right, "field 'ivAlignRight'", ImageView.class);
        alignRightItem = view;
        alignRightItem.setOnClickListener(new SettingsTextClickListener(target9, 6));
        view = Utils.findRequiredView(source, R.id.iv_format_center, "field 'ivAlignCenter' and method 'onSelAlignCenter'");
        target9.ivAlignCenter = Utils.castView(view, R.id.iv_format_center, "field 'ivAlignCenter'", ImageView.class);
        alignCenterItem = view;
        alignCenterItem.setOnClickListener(new SettingsTextClickListener(target9, 7));
        view = Utils.findRequiredView(source, R.id.iv_format_justify, "field 'ivAlignJustify' and method 'toggleSelAlignJustify'");
        target9.ivAlignJustify = Utils.castView(view, R.id.iv_format_justify, "field 'ivAlignJustify'", ImageView.class);
        alignJustifyItem = view;
        alignJustifyItem.setOnClickListener(new SettingsTextClickListener(target9, 8));
        view = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descFontSize1'");
        descFontSizeItem = view;
        descFontSizeItem.setOnClickListener(new SettingsTextClickListener(target9, 9));
        view = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incFontSize1'");
        incFontSizeItem = view;
        incFontSizeItem.setOnClickListener(new SettingsTextClickListener(target9, 10));
        view = Utils.findRequiredView(source, R.id.tv_label_color, "method 'settingColor'");
        colorLabelItem = view;
        colorLabelItem.setOnClickListener(new SettingsTextClickListener(target9, 11));
        // The color label and the color row are separate views, both named for settingColor in
        // their messages; each has its own field and index so both can be detached.
        view = Utils.findRequiredView(source, R.id.vg_item_color, "method 'settingColor'");
        colorItem = view;
        colorItem.setOnClickListener(new SettingsTextClickListener(target9, 12));
        view = Utils.findRequiredView(source, R.id.ll_font, "method 'settingFont'");
        fontItem = view;
        fontItem.setOnClickListener(new SettingsTextClickListener(target9, 13));
        view = Utils.findRequiredView(source, R.id.vg_item_bold, "method 'toggleSelBold'");
        boldItem = view;
        boldItem.setOnClickListener(new SettingsTextClickListener(target9, 0));
        view = Utils.findRequiredView(source, R.id.vg_item_italic, "method 'toggleSelItalic'");
        italicItem = view;
        italicItem.setOnClickListener(new SettingsTextClickListener(target9, 1));
        view = Utils.findRequiredView(source, R.id.vg_item_underline, "method 'toggleSelUnderline'");
        underlineItem = view;
        underlineItem.setOnClickListener(new SettingsTextClickListener(target9, 2));
        view = Utils.findRequiredView(source, R.id.vg_item_strike, "method 'toggleSelStrike'");
        strikeItem = view;
        strikeItem.setOnClickListener(new SettingsTextClickListener(target9, 3));
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'saveSettings'");
        saveItem = view;
        saveItem.setOnClickListener(new SettingsTextClickListener(target9, 4));
    }

    @Override
    public final void unbind() {
        // A local copy is taken before the null check and before this.target9 is cleared, so the
        // fields below can still be reached.
        SettingsTextActivity target9 = this.target9;
        if (target9 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target9 = null;

            // All twelve view fields set in the constructor are cleared, so the activity no longer
            // holds the views.
            target9.vColor = null;
            target9.tvCurFont = null;
            target9.tvLabelFont = null;
            target9.edFontSize = null;
            target9.ivStyleBold = null;
            target9.ivStyleItalic = null;
            target9.ivStyleUnderline = null;
            target9.ivStyleStrike = null;
            target9.ivAlignLeft = null;
            target9.ivAlignRight = null;
            target9.ivAlignCenter = null;
            target9.ivAlignJustify = null;

            // Each listener is removed before its reference is dropped. The constructor sets all
            // these fields, so none is null on the first call.
            alignLeftItem.setOnClickListener(null);
            alignLeftItem = null;
            alignRightItem.setOnClickListener(null);
            alignRightItem = null;
            alignCenterItem.setOnClickListener(null);
            alignCenterItem = null;
            alignJustifyItem.setOnClickListener(null);
            alignJustifyItem = null;
            descFontSizeItem.setOnClickListener(null);
            descFontSizeItem = null;
            incFontSizeItem.setOnClickListener(null);
            incFontSizeItem = null;
            colorLabelItem.setOnClickListener(null);
            colorLabelItem = null;
            colorItem.setOnClickListener(null);
            colorItem = null;
            fontItem.setOnClickListener(null);
            fontItem = null;
            boldItem.setOnClickListener(null);
            boldItem = null;
            italicItem.setOnClickListener(null);
            italicItem = null;
            underlineItem.setOnClickListener(null);
            underlineItem = null;
            strikeItem.setOnClickListener(null);
            strikeItem = null;
            saveItem.setOnClickListener(null);
            saveItem = null;
            // The parent's bindings are released last.
            super.unbind();
        }
    }
}
