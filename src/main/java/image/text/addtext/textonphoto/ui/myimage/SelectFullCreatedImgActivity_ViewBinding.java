/*
 * Binds the pager and the checkbox of SelectFullCreatedImgActivity. The checkbox is both a field
 * and a click target, and its clicks go to a ButtonClickListener built from this binding, the
 * activity and index 6. unbind clears the fields and the listener, and throws if called twice.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import app.listener.ButtonClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class SelectFullCreatedImgActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SelectFullCreatedImgActivity target;

    public View checkView;

    public SelectFullCreatedImgActivity_ViewBinding(SelectFullCreatedImgActivity target, View source) {
        super(target, source);
        this.target = target;

        target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.vpg_images, "field 'viewPagerImages'", ViewPager2.class);
        View view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewInfo'");
        // The view is looked up once and then cast, so ivCheck and the click target are the same
        // object.
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        checkView = view;
        view.setOnClickListener(new ButtonClickListener(this, target, 6));
    }

    @Override
    public final void unbind() {
        SelectFullCreatedImgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPagerImages = null;
        target.ivCheck = null;

        // Detaching the listener drops its reference to this binding and the activity.
        checkView.setOnClickListener(null);
        checkView = null;

        super.unbind();
    }
}
