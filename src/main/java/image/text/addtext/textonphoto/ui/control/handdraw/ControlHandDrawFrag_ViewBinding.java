/*
 * Connects ControlHandDrawFrag to its inflated layout. ButterKnife.bind in the fragment's
 * onCreateView runs this constructor, which fills the five view fields. It also gives each of the
 * five clickable views a ButtonListener holding the fragment and its own index. unbind undoes both
 * and can succeed only once per binding.
 */
package image.text.addtext.textonphoto.ui.control.handdraw;

import clicks.ButtonListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

public class ControlHandDrawFrag_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; the null check there relies on it.
     */
    public ControlHandDrawFrag target;

    public View viewSelectBrush;
    public View viewSelectEraser;
    public View viewDescSize;
    public View viewIncSize;
    public View viewClearAll;

    /**
     * Each lookup throws when the id is missing from source or the view has the wrong type, and
     * the quoted description goes into the message, so the layout needs every id used here.
     */
    public ControlHandDrawFrag_ViewBinding(ControlHandDrawFrag target, View source) {
        this.target = target;

        target.rvColors = Utils.findRequiredViewAsType(source, R.id.rv_list_colors, "field 'rvColors'", RecyclerView.class);
        target.ivCheckBrush = Utils.findRequiredViewAsType(source, R.id.iv_check_brush, "field 'ivCheckBrush'", ImageView.class);
        target.ivCheckEraser = Utils.findRequiredViewAsType(source, R.id.iv_check_eraser, "field 'ivCheckEraser'", ImageView.class);
        target.sbBrushSize = Utils.findRequiredViewAsType(source, R.id.sb_brush_size, "field 'sbBrushSize'", SeekBar.class);
        target.tvBrushSize = Utils.findRequiredViewAsType(source, R.id.tv_cur_brush_size, "field 'tvBrushSize'", TextView.class);
        viewSelectBrush = Utils.findRequiredView(source, R.id.vg_item_brush, "method 'onSelectBrush'");
        // Indices 0 to 4 follow the order of the methods named in the descriptions: select brush,
        // select eraser, smaller, larger, clear.
        viewSelectBrush.setOnClickListener(new ButtonListener(target, 0));
        viewSelectEraser = Utils.findRequiredView(source, R.id.vg_item_eraser, "method 'onSelectEraser'");
        viewSelectEraser.setOnClickListener(new ButtonListener(target, 1));
        viewDescSize = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descBrushSize'");
        viewDescSize.setOnClickListener(new ButtonListener(target, 2));
        viewIncSize = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incBrushSize'");
        viewIncSize.setOnClickListener(new ButtonListener(target, 3));
        viewClearAll = Utils.findRequiredView(source, R.id.tv_clear_hand_draw, "method 'onClearAll'");
        viewClearAll.setOnClickListener(new ButtonListener(target, 4));
    }

    /**
     * Clearing target first makes a second call throw; nulling the fields and detaching each
     * listener leaves no view holding the fragment through a click listener.
     */
    @Override
    public final void unbind() {
        ControlHandDrawFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvColors = null;
        target.ivCheckBrush = null;
        target.ivCheckEraser = null;
        target.sbBrushSize = null;
        target.tvBrushSize = null;

        viewSelectBrush.setOnClickListener(null);
        viewSelectBrush = null;
        viewSelectEraser.setOnClickListener(null);
        viewSelectEraser = null;
        viewDescSize.setOnClickListener(null);
        viewDescSize = null;
        viewIncSize.setOnClickListener(null);
        viewIncSize = null;
        viewClearAll.setOnClickListener(null);
        viewClearAll = null;
    }
}
