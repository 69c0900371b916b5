/*
 * Binding for the abstract font activity. After the base binding runs, it requires a RecyclerView
 * with id rv_list in the source view and stores it in no field.
 */
package image.text.addtext.textonphoto.ui.font;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class ExpandFontActivity_ViewBinding extends BaseActivity_ViewBinding {

  public ExpandFontActivity_ViewBinding(ExpandFontActivity target, View source) {
    super(target, source);
    RecyclerView rvListFont = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvListFont'", RecyclerView.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
