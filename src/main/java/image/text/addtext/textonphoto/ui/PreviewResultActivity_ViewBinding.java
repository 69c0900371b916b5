/*
 * Binds the preview screen's views by hand: it finds the result image and the two save buttons in
 * the inflated layout and attaches click listeners that carry an action index. The button views
 * are kept so unbind can detach the listeners and clear every reference it set.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.PreviewClickListener;

public class PreviewResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PreviewResultActivity target;

    public View saveButton;
    public View saveAsButton;

    @UiThread
    public PreviewResultActivity_ViewBinding(PreviewResultActivity target, View source) {
        super(target, source);

        this.target = target;

        // The description string goes into the error that the library raises when the id is not
        // found in the layout.
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
        saveButton = view;
        // Index 0 is given for the save button and 1 for the save-as button.
        view.setOnClickListener(new PreviewClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.tv_save_as, "method 'onSaveAs'");
        saveAsButton = view;
        view.setOnClickListener(new PreviewClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        PreviewResultActivity target = this.target;
        // target is cleared below before anything else, so a second unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.ivResult = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
        saveAsButton.setOnClickListener(null);
        saveAsButton = null;

        super.unbind();
    }
}
