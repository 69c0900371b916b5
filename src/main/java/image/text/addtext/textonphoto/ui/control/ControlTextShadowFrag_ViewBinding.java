/*
 * Binds ControlTextShadowFrag to its inflated view. Four required widgets are looked up and
 * written into the fragment's fields, and six plus and minus icons get click listeners. The
 * constructor runs when ButterKnife.bind is called in the fragment's onCreateView, so the seek bar
 * fields are set on the lines after that call. unbind reverses every assignment.
 */
package image.text.addtext.textonphoto.ui.control;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.control.ShadowAdjustClickListener;

public class ControlTextShadowFrag_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binder as already cleared.
     */
    public ControlTextShadowFrag target;

    /**
     * The icon views are kept so unbind can detach their listeners.
     */
    public View descSizeXView;
    public View incSizeXView;
    public View descSizeYView;
    public View incSizeYView;
    public View descSizeBlurView;
    public View incSizeBlurView;

    public ControlTextShadowFrag_ViewBinding(final ControlTextShadowFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the layout lacks the id or the
        // view has another type.
        target.sbValueX = Utils.findRequiredViewAsType(source, R.id.sb_values_x, "field 'sbValueX'", SeekBar.class);
        target.sbValueY = Utils.findRequiredViewAsType(source, R.id.sb_values_y, "field 'sbValueY'", SeekBar.class);
        target.sbValueBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'sbValueBlur'", SeekBar.class);
        target.rvListColors = Utils.findRequiredViewAsType(source, R.id.rv_list_colors, "field 'rvListColors'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_desc_size_x, "method 'descSizeX'");
        descSizeXView = view;
        // Each ShadowAdjustClickListener gets the fragment and an index; indices 0 to 5 follow the
        // order descX, incX, descY, incY, descBlur, incBlur, which matches the method names in the
        // lookup descriptions.
        view.setOnClickListener(new ShadowAdjustClickListener(target,0));
        view = Utils.findRequiredView(source, R.id.iv_inc_size_x, "method 'incSizeX'");
        incSizeXView = view;
        view.setOnClickListener(new ShadowAdjustClickListener(target,1));
        view = Utils.findRequiredView(source, R.id.iv_desc_size_y, "method 'descSizeY'");
        descSizeYView = view;
        view.setOnClickListener(new ShadowAdjustClickListener(target,2));
        view = Utils.findRequiredView(source, R.id.iv_inc_size_y, "method 'incSizeY'");
        incSizeYView = view;
        view.setOnClickListener(new ShadowAdjustClickListener(target,3));
        view = Utils.findRequiredView(source, R.id.iv_desc_size_blur, "method 'descSizeBlur'");
        descSizeBlurView = view;
        view.setOnClickListener(new ShadowAdjustClickListener(target,4));
        view = Utils.findRequiredView(source, R.id.iv_inc_size_blur, "method 'incSizeBlur'");
        incSizeBlurView = view;
        view.setOnClickListener(new ShadowAdjustClickListener(target,5));
    }

    @Override
    public final void unbind() {
        ControlTextShadowFrag target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields and removing the click listeners drops the references between the
        // fragment and its old views.
        target.sbValueX = null;
        target.sbValueY = null;
        target.sbValueBlur = null;
        target.rvListColors = null;
        this.descSizeXView.setOnClickListener(null);
        this.descSizeXView = null;
        this.incSizeXView.setOnClickListener(null);
        this.incSizeXView = null;
        this.descSizeYView.setOnClickListener(null);
        this.descSizeYView = null;
        this.incSizeYView.setOnClickListener(null);
        this.incSizeYView = null;
        this.descSizeBlurView.setOnClickListener(null);
        this.descSizeBlurView = null;
        this.incSizeBlurView.setOnClickListener(null);
        this.incSizeBlurView = null;
    }
}
