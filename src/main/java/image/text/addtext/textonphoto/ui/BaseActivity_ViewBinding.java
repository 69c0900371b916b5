/*
 * Wires BaseActivity's toolbar title and back button from a layout and clears them on unbind; both
 * views are optional, so a layout lacking either still binds.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.ButtonClickListener;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  public View backView;

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findOptionalViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    View view = source.findViewById(R.id.iv_back);
    if (view != null) {
      backView = view;
      // The listener is attached only when iv_back exists; otherwise backView stays null, which
      // unbind checks.
      view.setOnClickListener(new ButtonClickListener(this, target, 0));
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;

    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
