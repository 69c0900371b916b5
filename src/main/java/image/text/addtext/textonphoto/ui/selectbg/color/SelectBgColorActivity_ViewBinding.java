/*
 * Butter Knife binding for the background color screen. The constructor looks up rv_list in the
 * given view as a RecyclerView and stores it in rvListColor, and unbind clears it along with the
 * base bindings.
 */
package image.text.addtext.textonphoto.ui.selectbg.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectBgColorActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SelectBgColorActivity target;

    public SelectBgColorActivity_ViewBinding(SelectBgColorActivity selectBgColorActivity, View view) {
        super(selectBgColorActivity, view);
        this.target = selectBgColorActivity;
        selectBgColorActivity.rvListColor = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvListColor'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SelectBgColorActivity selectBgColorActivity = this.target;
        if (selectBgColorActivity != null) {
            // Clearing target first makes a second unbind throw IllegalStateException.
            this.target = null;
            selectBgColorActivity.rvListColor = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
