/*
 * Connects ControlBgBrightnessFrag to its inflated layout. The constructor looks up each required
 * view by id and stores the six display views in the fragment's fields. It puts a
 * BgControlClickListener, indexed 0 to 5, on each clickable view; each view's description string
 * names the fragment method for it. unbind reverses this once: it detaches the listeners and drops
 * every view reference held by the fragment and by this object.
 */
package image.text.addtext.textonphoto.ui.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.control.BgControlClickListener;

public class ControlBgBrightnessFrag_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public ControlBgBrightnessFrag target;

    public ControlBgBrightnessFrag_ViewBinding(ControlBgBrightnessFrag target, View source) {
        this.target = target;

        // Each lookup fails with its description string if the id is missing or has the wrong
        // type, so the layout must contain all of these views.
        target.ivCheckBlur = Utils.findRequiredViewAsType(source, R.id.iv_check_blur, "field 'ivCheckBlur'", ImageView.class);
        target.ivCheckMosaic = Utils.findRequiredViewAsType(source, R.id.iv_check_mosaic, "field 'ivCheckMosaic'", ImageView.class);
        target.sbBlurSize = Utils.findRequiredViewAsType(source, R.id.sb_blur_size, "field 'sbBlurSize'", SeekBar.class);
        target.sbBright = Utils.findRequiredViewAsType(source, R.id.sb_bright, "field 'sbBright'", SeekBar.class);
        target.tvCurBright = Utils.findRequiredViewAsType(source, R.id.tv_cur_brightness, "field 'tvCurBright'", TextView.class);
        target.vgSeekBlur = Utils.findRequiredViewAsType(source, R.id.ll_blur_size, "field 'vgSeekBlur'", ViewGroup.class);

        // The indices follow the description strings: 0 blur, 1 mosaic, 2 and 3 brightness down
        // and up, 4 and 5 size down and up.
        blurItem = Utils.findRequiredView(source, R.id.vg_item_blur, "method 'onSelectBlur'");
        blurItem.setOnClickListener(new BgControlClickListener(target, 0));

        mosaicItem = Utils.findRequiredView(source, R.id.vg_item_mosaic, "method 'onSelectMosaic'");
        mosaicItem.setOnClickListener(new BgControlClickListener(target, 1));

        descBrightButton = Utils.findRequiredView(source, R.id.iv_desc_bright, "method 'descBrightness'");
        descBrightButton.setOnClickListener(new BgControlClickListener(target, 2));

        incBrightButton = Utils.findRequiredView(source, R.id.iv_inc_bright, "method 'incBrightness'");
        incBrightButton.setOnClickListener(new BgControlClickListener(target, 3));

        descSizeButton = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descSizeBlur'");
        descSizeButton.setOnClickListener(new BgControlClickListener(target, 4));

        incSizeButton = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incSizeBlur'");
        incSizeButton.setOnClickListener(new BgControlClickListener(target, 5));
    }

    /**
     * Kept so that unbind can remove the listeners it attached.
     */
    public View blurItem, mosaicItem, descBrightButton, incBrightButton, descSizeButton, incSizeButton;

    @Override
    public final void unbind() {
        // Copies target before clearing the field so the fragment's fields can still be nulled; a
        // second call finds null and throws.
        ControlBgBrightnessFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCheckBlur = null;
        target.ivCheckMosaic = null;
        target.sbBlurSize = null;
        target.sbBright = null;
        target.tvCurBright = null;
        target.vgSeekBlur = null;

        // Listeners are removed before the references are dropped, so later taps on these views
        // reach nothing.
        blurItem.setOnClickListener(null);
        blurItem = null;
        mosaicItem.setOnClickListener(null);
        mosaicItem = null;
        descBrightButton.setOnClickListener(null);
        descBrightButton = null;
        incBrightButton.setOnClickListener(null);
        incBrightButton = null;
        descSizeButton.setOnClickListener(null);
        descSizeButton = null;
        incSizeButton.setOnClickListener(null);
        incSizeButton = null;
    }
}
