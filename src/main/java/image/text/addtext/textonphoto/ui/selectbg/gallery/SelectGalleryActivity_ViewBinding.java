/*
 * Binds SelectGalleryActivity's progress container, list and menu view from the inflated layout,
 * and attaches click listeners to the menu, camera and refresh views. unbind later detaches these
 * listeners and clears the fields. unbind can run only once per binding: a second call throws
 * because target is already null.
 */
package image.text.addtext.textonphoto.ui.selectbg.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import app.gallery.ui.ActionClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectGalleryActivity target;

  public View viewMenu;

  public View viewCamera;

  public View viewRefresh;

  public SelectGalleryActivity_ViewBinding(final SelectGalleryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vgProgress = Utils.findRequiredViewAsType(source, R.id.vg_progress, "field 'vgProgress'", ViewGroup.class);
    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rv_list_item, "field 'rvListItem'", RecyclerView.class);
    // findRequiredView fails when the id is missing, and its error names the field and method
    // given in the description string.
    View view = Utils.findRequiredView(source, R.id.iv_menu, "field 'vMenu' and method 'openSelectGalleryCate'");
    target.vMenu = view;
    viewMenu = view;
    // Each of the three views gets its own ActionClickListener, built from the activity and a
    // distinct index of 0, 1 or 2.
    view.setOnClickListener(new ActionClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClickCamera'");
    viewCamera = view;
    view.setOnClickListener(new ActionClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClickRefresh'");
    viewRefresh = view;
    view.setOnClickListener(new ActionClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    SelectGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgProgress = null;
    target.rvListItem = null;
    target.vMenu = null;

    // The listener views are kept in fields only so their listeners can be detached here.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;

    super.unbind();
  }
}
