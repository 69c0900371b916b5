/*
 * Looks up the background item's five views in the inflated item layout, stores them in the
 * holder's fields, and clears them again on unbind. The constructor must run once per holder
 * before any field is read. Unbind may run only once: a second call throws, because target is
 * already null.
 */
package image.text.addtext.textonphoto.ui.homebg;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

/**
 * Binds the holder's fields to views in the item layout.
 */
public class AdapterListBgViewHolder_ViewBinding implements Unbinder {
    public AdapterListBgViewHolder target;

    public AdapterListBgViewHolder_ViewBinding(AdapterListBgViewHolder target, View source) {
        this.target = target;

        // findRequiredView fails at bind time if an id is absent from the layout.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img,
                "field 'ivImg'", ImageView.class);

        // fl_expand and fl_delete are bound as plain Views, with no type check, unlike the three
        // ImageView fields.
        target.ivExpand = Utils.findRequiredView(source, R.id.fl_expand,
                "field 'ivExpand'");

        target.ivDelete = Utils.findRequiredView(source, R.id.fl_delete,
                "field 'ivDelete'");

        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select,
                "field 'ivSelect'", ImageView.class);

        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add,
                "field 'ivAdd'", ImageView.class);
    }

    @Override
    public final void unbind() {
        AdapterListBgViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields makes a repeated unbind fail fast.
        this.target = null;

        target.ivImg = null;
        target.ivExpand = null;
        target.ivDelete = null;
        target.ivSelect = null;
        target.ivAdd = null;
    }
}
