/*
 * Binds the background grid RecyclerView of SelectHomeBgActivity to its field and clears it again,
 * on top of the base activity binding.
 */
package image.text.addtext.textonphoto.ui.homebg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectHomeBgActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SelectHomeBgActivity target;

    public SelectHomeBgActivity_ViewBinding(SelectHomeBgActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails when the layout lacks rv_list_bg or that view is not a
        // RecyclerView; the string names the field in the error.
        target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rv_list_bg,
                "field 'rvListItem'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SelectHomeBgActivity target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvListItem = null;
        super.unbind();
    }
}
