/*
 * Binds ControlFitRatioFrag's ratio list from the layout and fails at bind time if the id is
 * missing; unbind nulls the field, and a second unbind throws.
 */
package image.text.addtext.textonphoto.ui.control.fit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

public class ControlFitRatioFrag_ViewBinding implements Unbinder {
  public ControlFitRatioFrag target;

  @UiThread
  public ControlFitRatioFrag_ViewBinding(ControlFitRatioFrag target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_ratio, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlFitRatioFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
