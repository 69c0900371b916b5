/*
 * Binds the save-success layout by hand: it sets tvPath on the activity and attaches a
 * SaveSuccessClickListener to each of four action views. Each listener carries its own index, and
 * the views are kept so unbind can detach the listeners and clear every reference.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.SaveSuccessClickListener;

public class SaveSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SaveSuccessActivity target;

    public View setWallpaperButton;
    public View shareButton;
    public View myPhotosButton;
    public View homeButton;

    @UiThread
    public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_set_wallpaper, "method 'onSetWallpaper'");
        setWallpaperButton = view;
        // Indices map to actions: 0 set wallpaper, 1 share, 2 my photos, 3 home.
        view.setOnClickListener(new SaveSuccessClickListener(target, 0));

        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
        shareButton = view;
        view.setOnClickListener(new SaveSuccessClickListener(target, 1));

        view = Utils.findRequiredView(source, R.id.tv_my_photos, "method 'onGoMyPhotos'");
        myPhotosButton = view;
        view.setOnClickListener(new SaveSuccessClickListener(target, 2));

        view = Utils.findRequiredView(source, R.id.iv_home, "method 'onGoHome'");
        homeButton = view;
        view.setOnClickListener(new SaveSuccessClickListener(target, 3));
    }

    @Override
    public final void unbind() {
        SaveSuccessActivity target = this.target;
        if (target == null) {
            // target is cleared just below, so calling unbind a second time throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvPath = null;
        setWallpaperButton.setOnClickListener(null);
        setWallpaperButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        myPhotosButton.setOnClickListener(null);
        myPhotosButton = null;
        homeButton.setOnClickListener(null);
        homeButton = null;

        // The base binding is unbound last, after this class has released its own views.
        super.unbind();
    }
}
