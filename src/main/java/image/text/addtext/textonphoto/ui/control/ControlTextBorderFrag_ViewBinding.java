package image.text.addtext.textonphoto.ui.control;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.control.TextBorderClickListener;

/**
 * Wires the fragment's fields and step buttons to views under source. Each required lookup throws
 * if the id is absent from the layout.
 */
public class ControlTextBorderFrag_ViewBinding implements Unbinder {
    public ControlTextBorderFrag target;

    public View descSizeView;
    public View incSizeView;

    public ControlTextBorderFrag_ViewBinding(final ControlTextBorderFrag target, View source) {//source la root view cua fragment
        this.target = target;

        View view;
        target.sbValue = Utils.findRequiredViewAsType(source, R.id.sb_values, "field 'sbValue'", SeekBar.class);//khoi tao seekbar
        target.rvListColors = Utils.findRequiredViewAsType(source, R.id.rv_list_colors, "field 'rvListColors'", RecyclerView.class);//khoi tao rv list color
        view = Utils.findRequiredView(source, R.id.iv_desc_size, "method 'descSize'");//khoi tao view giam desc size
        descSizeView = view;
        // The second argument differs per button so that one listener class can serve both.
        view.setOnClickListener(new TextBorderClickListener(target, 0));//view set on click , su kien khi click vao item
        view = Utils.findRequiredView(source, R.id.iv_inc_size, "method 'incSize'");//tuong tu
        incSizeView = view;
        view.setOnClickListener(new TextBorderClickListener(target, 1));
    }

    @Override//go bind tat ca cac view
    public final void unbind() {
        ControlTextBorderFrag target = this.target;
        if (target == null) {
            // A second unbind is rejected.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.sbValue = null;
        target.rvListColors = null;
        // Removing the listeners drops the views' references to the fragment, since each listener
        // was built with target.
        this.descSizeView.setOnClickListener(null);
        this.descSizeView = null;
        this.incSizeView.setOnClickListener(null);
        this.incSizeView = null;
    }
}
