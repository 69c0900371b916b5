/*
 * Connects ControlFontFrag to its layout. It looks up the size seek bar and the size label into
 * the fragment's fields. It puts a FontSizeClickListener on each clickable view, indexed 0 for
 * decrease, 1 for increase and 2 for the expand button. unbind may run only once; it detaches
 * those listeners and nulls every view reference.
 */
package image.text.addtext.textonphoto.ui.control;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.control.FontSizeClickListener;

public class ControlFontFrag_ViewBinding implements Unbinder {
    public ControlFontFrag target;

    public ControlFontFrag_ViewBinding(ControlFontFrag target, View source) {
        this.target = target;

        // A missing or mistyped id fails here, with the field or method named in the description
        // string.
        target.sbFontSize = Utils.findRequiredViewAsType(source, R.id.sb_font_size, "field 'sbFontSize'", SeekBar.class);
        target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_cur_font_size, "field 'tvFontSize'", TextView.class);

        descSizeButton = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descFontSize1'");
        descSizeButton.setOnClickListener(new FontSizeClickListener(target, 0));

        incSizeButton = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incFontSize1'");
        incSizeButton.setOnClickListener(new FontSizeClickListener(target, 1));

        expandFontsButton = Utils.findRequiredView(source, R.id.iv_expand_list_font, "method 'clickExpandFontsList'");
        expandFontsButton.setOnClickListener(new FontSizeClickListener(target, 2));
    }

    public View descSizeButton, incSizeButton, expandFontsButton;

    @Override
    public final void unbind() {
        // Clearing target first makes a second unbind throw.
        ControlFontFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sbFontSize = null;
        target.tvFontSize = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the fragment.
        descSizeButton.setOnClickListener(null);
        descSizeButton = null;
        incSizeButton.setOnClickListener(null);
        incSizeButton = null;
        expandFontsButton.setOnClickListener(null);
        expandFontsButton = null;
    }
}
