/*
 * Binds the edit screen's views by id into the activity's fields and wires its clear and done
 * buttons to one click listener class, told apart only by the number passed (0 and 1). Required
 * lookups throw if a view is missing or of the wrong type. unbind clears target before anything
 * else, so a second call throws. It then nulls the fields and click listeners before the base
 * class unbinds its own views.
 */
package image.text.addtext.textonphoto.ui.edittext;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

import quote.EditTextClickListener;

public class EditTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EditTextActivity target;

  public View clearButton;

  public View doneButton;

  public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_quote, "field 'tabLayout'", TabLayout.class);
    target.viewPagerQuote = Utils.findRequiredViewAsType(source, R.id.pager_quotes, "field 'viewPagerQuote'", ViewPager2.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);

   View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClear'");
    clearButton = view;
    // The listener keeps the activity, which is why unbind must detach it from the view.
    view.setOnClickListener(new EditTextClickListener(target, 0));

    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickDone'");
    doneButton = view;
    view.setOnClickListener(new EditTextClickListener(target, 1));

  }

  @Override
  public final void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    target.viewPagerQuote = null;

    target.edContent = null;

    // Detaching the listener stops the button from keeping the finished activity reachable.
    clearButton.setOnClickListener(null);
    clearButton = null;

    doneButton.setOnClickListener(null);
    doneButton = null;

    super.unbind();
  }
}
