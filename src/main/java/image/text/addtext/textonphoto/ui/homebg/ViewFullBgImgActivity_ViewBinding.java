/*
 * Binds the pager and the done button of ViewFullBgImgActivity, routes button clicks through a
 * ButtonClickListener, and undoes both on unbind.
 */
package image.text.addtext.textonphoto.ui.homebg;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

import app.listener.ButtonClickListener;

public class ViewFullBgImgActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ViewFullBgImgActivity target;

    public View doneView;

    public ViewFullBgImgActivity_ViewBinding(ViewFullBgImgActivity target, View source) {
        super(target, source);
        this.target = target;

        target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.vpg_images,
                "field 'viewPagerImages'", ViewPager2.class);

        // The description names onClickDone for the missing-view error, while the click itself
        // goes to a ButtonClickListener built with this binding, the activity and 5.
        doneView = Utils.findRequiredView(source, R.id.tv_select, "method 'onClickDone'");

        doneView.setOnClickListener(new ButtonClickListener(this, target, 5));
    }

    @Override
    public final void unbind() {
        ViewFullBgImgActivity target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPagerImages = null;

        // Clearing the listener drops the view's reference to the listener, which holds the
        // activity, before the field itself is cleared.
        doneView.setOnClickListener(null);
        doneView = null;
        super.unbind();
    }
}
