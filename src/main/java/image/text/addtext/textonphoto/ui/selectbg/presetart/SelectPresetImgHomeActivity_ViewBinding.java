/*
 * Binds the required rv_list_item RecyclerView into SelectPresetImgHomeActivity and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package image.text.addtext.textonphoto.ui.selectbg.presetart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectPresetImgHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectPresetImgHomeActivity target;

  public SelectPresetImgHomeActivity_ViewBinding(SelectPresetImgHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws with this description if the layout lacks the view or it has the wrong type.
    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rv_list_item, "field 'rvListItem'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    SelectPresetImgHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListItem = null;

    super.unbind();
  }
}
