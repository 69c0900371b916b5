/*
 * Wires ShapeListActivity's grid field to its view on top of the base activity's bindings and
 * clears it again on unbind. The constructor fails if rv_list_item is missing from the layout.
 */
package image.text.addtext.textonphoto.ui.shapes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class ShapeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ShapeListActivity target;

  public ShapeListActivity_ViewBinding(ShapeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rv_list_item, "field 'rvListItem'", RecyclerView.class);
  }

    @Override
    public final void unbind() {
    ShapeListActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListItem = null;

    super.unbind();
  }
}
