/*
 * Connects SelectBgGradientActivity to its inflated layout. The constructor finds each required
 * view, stores it in the activity's fields, and gives each of the four clickable views its own
 * GradientClickListener with a distinct integer code. unbind reverses this by clearing the
 * activity fields and the listeners before calling super. A binding can be unbound only once.
 */
package image.text.addtext.textonphoto.ui.selectbg.gradient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import callback.GradientClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectBgGradientActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which makes a second unbind detectable.
   */
  public SelectBgGradientActivity target;

  /**
   * These four view references exist only so unbind can detach their click listeners.
   */
  public View viewArrowAngle;

  public View viewSelectStartColor;

  public View viewSelectEndColor;

  public View viewSave;

  public SelectBgGradientActivity_ViewBinding(SelectBgGradientActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is missing, and the description string appears in the
    // error message.
    target.rvListColor = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvListColor'", RecyclerView.class);
    target.vPreview = Utils.findRequiredView(source, R.id.v_preview, "field 'vPreview'");
    View view;
    // One lookup supplies both the ivAngle field and the click target; castView checks that it
    // really is an ImageView.
    target.ivAngle = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_arrow_angle, "field 'ivAngle' and method 'onClickArrowAngle'"), R.id.iv_arrow_angle, "field 'ivAngle'", ImageView.class);
    viewArrowAngle = view;
    // Codes 0 to 3 tell the four clickable views apart; their description strings pair them with
    // onClickArrowAngle, onSelectStartColor, onSelectEndColor and onClickSave.
    view.setOnClickListener(new GradientClickListener(target, 0));
    target.tvAngle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'tvAngle'", TextView.class);
    target.vStartColor = Utils.findRequiredView(source, R.id.v_start_color, "field 'vStartColor'");
    target.vEndColor = Utils.findRequiredView(source, R.id.v_end_color, "field 'vEndColor'");
    view = Utils.findRequiredView(source, R.id.iv_select_start_color, "method 'onSelectStartColor'");
    viewSelectStartColor = view;
    view.setOnClickListener(new GradientClickListener(target, 1));
    view = Utils.findRequiredView(source, R.id.iv_select_end_color, "method 'onSelectEndColor'");
    viewSelectEndColor = view;
    view.setOnClickListener(new GradientClickListener(target, 2));
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickSave'");
    viewSave = view;
    view.setOnClickListener(new GradientClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    SelectBgGradientActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListColor = null;
    target.vPreview = null;
    target.ivAngle = null;
    target.tvAngle = null;
    target.vStartColor = null;
    target.vEndColor = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewArrowAngle.setOnClickListener(null);
    viewArrowAngle = null;
    viewSelectStartColor.setOnClickListener(null);
    viewSelectStartColor = null;
    viewSelectEndColor.setOnClickListener(null);
    viewSelectEndColor = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // The base class clears its own bindings last, after this subclass has cleared its own.
    super.unbind();
  }
}
