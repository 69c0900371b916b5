/*
 * Binds the remove-ads layout by hand: it sets tvPrice on the activity and attaches a
 * ButtonClickListener carrying index 1 to the pay button. unbind clears the activity's field,
 * detaches the listener and releases the button before the base binding unbinds.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.ButtonClickListener;

public class RemoveAdsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public RemoveAdsActivity target;
    public View payButton;

    @UiThread
    public RemoveAdsActivity_ViewBinding(RemoveAdsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.bt_choice_pay, "method 'btPayClick'");
        payButton = view;
        // The listener receives this binding object as well as the activity and index 1.
        view.setOnClickListener(new ButtonClickListener(this, target, 1));
    }

    @Override
    public final void unbind() {
        RemoveAdsActivity target = this.target;
        // target is cleared just below, so a repeated unbind fails this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvPrice = null;
        payButton.setOnClickListener(null);
        payButton = null;

        super.unbind();
    }
}
