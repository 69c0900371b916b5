/*
 * Shared base for the app's screens: it tracks whether the activity is resumed, colors the status
 * bar during onCreate, binds an optional toolbar title and back button, and keeps at most one
 * progress dialog in progressDialog. Subclasses call super.onCreate before setting their layout,
 * so setupStatusBar runs first, and a subclass can override it to skip the coloring.
 */
package image.text.addtext.textonphoto.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import image.text.addtext.textonphoto.R;

import core.CoreActivity;

import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends CoreActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Set true in onResume after super returns, and false in onCreate and onPause, so it is true
     * only between those callbacks.
     */
    public boolean resumed = false;
    public android.app.ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
        setupStatusBar();
    }

    @Override
    public final void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }


    public void setupStatusBar() {
        Window w = getWindow();
        int colorToolbar = ContextCompat.getColor(this, R.color.toolbar_color);
        w.setStatusBarColor(colorToolbar);
    }

    @Optional
    @OnClick(R.id.iv_back)
    public void onToolbarBack() {
        finish();
    }


    public final void openMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing MainActivity, and SINGLE_TOP
        // hands the intent to that instance instead of creating another; this activity then
        // finishes.
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        finish();
    }

    public final void setToolbarTitle(int titleResId) {
        // The title view is bound as optional, so in layouts without tv_toolbar_title it is null
        // and both overloads do nothing.
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(titleResId);
        }
    }

    public final void setToolbarTitle(String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    public final void showProgressDialog(int messageResId) {
        // Dismissing first means an older dialog is closed before the field is overwritten; the
        // new one cannot be cancelled by back or an outside tap.
        dismissProgressDialog();
        progressDialog = new android.app.ProgressDialog(this);
        progressDialog.setMessage(getString(messageResId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        // Any exception from isShowing or dismiss is swallowed, so this can be called when no
        // dialog was ever shown.
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    // True while the activity is finishing or already destroyed.
    public final boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

}
