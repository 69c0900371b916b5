/*
 * After a save, shows the saved file's path and offers set-as-wallpaper, share, my-photos and home
 * actions. The path from the PARAM_PATH extra is read once in onCreate and kept in savedPath,
 * which the wallpaper and share actions use. The back key, the toolbar back arrow and the home
 * button all go to openMainActivity instead of the previous screen.
 */
package image.text.addtext.textonphoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;
import image.text.addtext.textonphoto.util.ImageUtil;
import image.text.addtext.textonphoto.util.WallpaperTask;

public class SaveSuccessActivity extends BaseActivity {

    public static final int defaultValue = 0;
    @BindView(R.id.tv_path)
    TextView tvPath;
    public String savedPath;

    @Override
    public final void onBackPressed() {
        openMainActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_save_success);
        ButterKnife.bind(this);

        // A missing or empty path, or an exception while reading the extra, finishes the activity,
        // and the return leaves tvPath unset.
        try {
            savedPath = getIntent().getStringExtra("PARAM_PATH");
            if (savedPath == null || savedPath.isEmpty()) {
                ImageUtil.logDebug("path not exist");
                finish();
                return;
            }
        } catch (Exception e) {
            ImageUtil.logError("get path error", e);
            finish();
            return;
        }

        tvPath.setText(savedPath);
    }

    @OnClick(R.id.iv_home)
    public void onGoHome() {
        openMainActivity();
    }

    @OnClick(R.id.tv_my_photos)
    public void onGoMyPhotos() {
        Intent intent = new Intent(this, MyImagesActivity.class);
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack behind the photo list.
        finish();
    }

    @OnClick(R.id.tv_set_wallpaper)
    public void onSetWallpaper() {
        // The progress dialog is shown first, and the task is handed dismissProgressDialog as a
        // callback.
        showProgressDialog(R.string.message_processing);
        new WallpaperTask(savedPath, getApplicationContext(), this, this::dismissProgressDialog).execute();
    }

    @OnClick(R.id.tv_share)
    public void onShare() {
        ImageUtil.shareImage(this, savedPath);
    }

    @Override
    public final void onToolbarBack() {
        openMainActivity();
    }

}
