/*
 * Binds ViewFullCreatedImgActivity's pager and five action buttons to the layout, and releases
 * them in unbind. Each button gets a ViewFullImageClickListener holding the activity and its own
 * index from 0 to 4. The description beside each lookup names the activity method that button
 * stands for and is used in the error when the view is missing. unbind clears target first, so a
 * second call throws IllegalStateException, then detaches every listener and drops each view
 * before the base class unbinds.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import createdimage.ViewFullImageClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class ViewFullCreatedImgActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbind has run.
     */
    public ViewFullCreatedImgActivity target;

    /**
     * Kept only so unbind can remove each button's listener.
     */
    public View infoView;
    public View shareView;
    public View wallpaperView;
    public View deleteView;
    public View renameView;

    public ViewFullCreatedImgActivity_ViewBinding(ViewFullCreatedImgActivity target, View source) {
        super(target, source);
        this.target = target;

        target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.vpg_images, "field 'viewPagerImages'", ViewPager2.class);

        View view = Utils.findRequiredView(source, R.id.iv_info, "method 'onViewInfo'");
        infoView = view;
        view.setOnClickListener(new ViewFullImageClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onShare'");
        shareView = view;
        view.setOnClickListener(new ViewFullImageClickListener(target, 1));

        view = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'onSetWallpaper'");
        wallpaperView = view;
        view.setOnClickListener(new ViewFullImageClickListener(target, 2));

        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDelete'");
        deleteView = view;
        view.setOnClickListener(new ViewFullImageClickListener(target, 3));

        view = Utils.findRequiredView(source, R.id.iv_rename, "method 'onRenameFile'");
        renameView = view;
        view.setOnClickListener(new ViewFullImageClickListener(target, 4));
    }

    @Override
    public final void unbind() {
        ViewFullCreatedImgActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The pager reference is dropped first; the button listeners are detached after it.
        target.viewPagerImages = null;

        infoView.setOnClickListener(null);
        infoView = null;

        shareView.setOnClickListener(null);
        shareView = null;

        wallpaperView.setOnClickListener(null);
        wallpaperView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        renameView.setOnClickListener(null);
        renameView = null;

        super.unbind();
    }
}
