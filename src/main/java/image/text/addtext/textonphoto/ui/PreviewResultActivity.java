/*
 * Shows a bitmap handed over through the static previewBitmap field and lets the user open a
 * save-options dialog for it. Tapping save first checks storage permissions on versions below
 * Android 11 and requests them when missing; the permission callback then shows the dialog if the
 * request was granted. showSaveDialog resets the public format, extension and size fields to PNG
 * at the bitmap's own size, then wires listener objects that are handed this activity along with
 * the dialog's views. The source width and height from the launching intent decide whether the
 * original-file resolution option is offered.
 */
package image.text.addtext.textonphoto.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

import app.listener.ClearTextClickListener;
import app.listener.FormatClickListener;
import app.listener.PreviewOptionClickListener;
import app.listener.SaveDialogClickListener;
import app.listener.SizeTextWatcher;

import androidx.core.content.ContextCompat;

public class PreviewResultActivity extends BaseActivity {

    /**
     * Ties the storage-permission request made in onSave to its result in
     * onRequestPermissionsResult.
     */
    private static final int REQ_CODE_PERMISSION = 666;
    /**
     * Static, so it has to be set before this activity starts; onCreate finishes at once when it
     * is null, and showSaveDialog reads its width and height.
     */
    public static Bitmap previewBitmap;
    @BindView(R.id.iv_result)
    ImageView ivResult;

    /**
     * Size of the original source image from the intent extras, 0 when an extra is absent, which
     * hides the original-file resolution option.
     */
    public int sourceWidth, sourceHeight;
    /**
     * Output size for the save dialog, reset to the preview bitmap's size each time the dialog
     * opens and formatted by getResolutionText.
     */
    public int width, height;
    /**
     * These are public, and the dialog's listener objects are constructed with this activity;
     * showSaveDialog sets extension and compressFormat to their PNG defaults.
     */
    public Bitmap.CompressFormat compressFormat; // jpeg, png, webp
    public String extension;
    public int quality;
    public File outputFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a bitmap there is nothing to show, so the activity closes before inflating its
        // layout, and the return stops the rest of onCreate from touching the image view.
        if (previewBitmap == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_preview_result);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.preview_title);
        ivResult.setImageBitmap(previewBitmap);
        sourceWidth = getIntent().getIntExtra("INTENT_PARAM_SRC_WIDTH", 0);
        sourceHeight = getIntent().getIntExtra("INTENT_PARAM_SRC_HEIGHT", 0);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only this activity's own storage request is handled here; any other request code is
        // passed to the superclass.
        if (requestCode == REQ_CODE_PERMISSION) {
            // The result can arrive after the activity has begun finishing, and in that case no
            // dialog or toast is shown.
            if (isFinishingOrDestroyed()) {
                return;
            }
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSaveDialog();
            } else {
                ImageUtil.showShortToast(this, R.string.msg_no_storage_perm);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.tv_save_as)
    public void onSaveAs() {
    }

    @OnClick(R.id.tv_save)
    public void onSave() {
        // check permission
        boolean havePerm = true;
        // From Android 11 (R) on, no storage permission is checked and havePerm stays true, so the
        // dialog opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                havePerm = false;
            }
        }

        if (havePerm) {
            showSaveDialog();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, REQ_CODE_PERMISSION);
        }
    }

    /**
     * Switches the two size fields and the keep-ratio checkbox on or off together, and recolours
     * their text and the checkbox tint black when enabled or grey when disabled.
     */
    public final void setInputsEnabled(EditText edtWidth, EditText edtHeight, CheckBox cbKeepRatio, boolean enable) {
        edtHeight.setEnabled(enable);
        edtWidth.setEnabled(enable);
        cbKeepRatio.setEnabled(enable);
        if (enable) {
            int color = ContextCompat.getColor(this, R.color.black);
            edtHeight.setTextColor(color);
            edtWidth.setTextColor(color);
            cbKeepRatio.setTextColor(color);
            cbKeepRatio.setButtonTintList(ColorStateList.valueOf(color));
        } else {
            int color = ContextCompat.getColor(this, R.color.dlg_save_grey);
            edtHeight.setTextColor(color);
            edtWidth.setTextColor(color);
            cbKeepRatio.setTextColor(color);
            cbKeepRatio.setButtonTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * For a width of 1080 and a height of 720 this gives "(1080 x 720)".
     */
    public final String getResolutionText() {
        return "("
                + width
                + " x "
                + height
                + ")";
    }

    /**
     * Inflates and shows a new dialog on every call, so each opening starts from the defaults set
     * here rather than from earlier choices.
     */
    public final void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_save_options, null);
        builder.setView(view);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        EditText edtFileName = view.findViewById(R.id.ed_file_name);
        EditText edtQuality = view.findViewById(R.id.ed_quality);

        EditText edtWidth = view.findViewById(R.id.ed_width);
        EditText edtHeight = view.findViewById(R.id.ed_height);
        TextView tvCurResolution = view.findViewById(R.id.tv_cur_resolution);

        ImageView ivClearText = view.findViewById(R.id.iv_clear_text);
        CheckBox cbKeepRatio = view.findViewById(R.id.cb_keep_ratio);

        // Defaults are set before any listener is attached, so the first resolution text and size
        // fields reflect PNG at the bitmap's native size.
        extension = ".png";
        compressFormat = Bitmap.CompressFormat.PNG; // <- png
        width = previewBitmap.getWidth();
        height = previewBitmap.getHeight();

        // The pattern gives eight date digits, an underscore and six time digits; Locale.US keeps
        // these as ASCII digits whatever the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Date now = new Date();
        edtFileName.setText("add_text_" + formatter.format(now));
        tvCurResolution.setText(getResolutionText());
        edtWidth.setText(width + "");
        edtHeight.setText(height + "");
        // The size fields and keep-ratio checkbox start disabled and grey.
        setInputsEnabled(edtWidth, edtHeight, cbKeepRatio, false);

        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it; the cancel text dismisses it explicitly.
        dialog.setCanceledOnTouchOutside(false);
        ivClearText.setOnClickListener(new ClearTextClickListener(edtFileName, 0));
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Each format button gets its own index, 0 for JPEG, 1 for PNG and 2 for WebP, along with
        // this activity.
        view.findViewById(R.id.rb_fmt_jpeg).setOnClickListener(new FormatClickListener(this, 0));
        view.findViewById(R.id.rb_fmt_png).setOnClickListener(new FormatClickListener(this, 1));
        view.findViewById(R.id.rb_fmt_webp).setOnClickListener(new FormatClickListener(this, 2));
        view.findViewById(R.id.rb_resol_device).setOnClickListener(new PreviewOptionClickListener(this, tvCurResolution, edtWidth, edtHeight, cbKeepRatio, 0));
        RadioButton rbFile = view.findViewById(R.id.rb_resol_orig_file);
        // The original-file option is offered only when both source dimensions are positive;
        // otherwise the button is removed from the layout.
        if (sourceWidth > 0 && sourceHeight > 0) {
            rbFile.setOnClickListener(new PreviewOptionClickListener(this, tvCurResolution, edtWidth, edtHeight, cbKeepRatio, 1));
        } else {
            rbFile.setVisibility(View.GONE);
        }
        view.findViewById(R.id.rb_resol_720p).setOnClickListener(new PreviewOptionClickListener(this, tvCurResolution, edtWidth, edtHeight, cbKeepRatio, 2));
        view.findViewById(R.id.rb_resol_1080p).setOnClickListener(new PreviewOptionClickListener(this, tvCurResolution, edtWidth, edtHeight, cbKeepRatio, 3));
        // The custom option uses a different constructor with no index, and here the size fields
        // come before the resolution text.
        view.findViewById(R.id.rb_resol_custom).setOnClickListener(new PreviewOptionClickListener(this, edtWidth, edtHeight, tvCurResolution, cbKeepRatio));

        // Each watcher is given the opposite size field and, through listener, the other watcher,
        // so the pair is linked both ways before either is attached.
        SizeTextWatcher wtWidthWatcher = new SizeTextWatcher(this, tvCurResolution, cbKeepRatio, edtHeight, 1);
        SizeTextWatcher wtHeightWatcher = new SizeTextWatcher(this, tvCurResolution, cbKeepRatio, edtWidth, 0);
        wtWidthWatcher.listener = wtHeightWatcher;
        wtHeightWatcher.listener = wtWidthWatcher;
        edtWidth.addTextChangedListener(wtWidthWatcher);
        edtHeight.addTextChangedListener(wtHeightWatcher);
        // OK receives the file name field, the quality field and the dialog together with this
        // activity.
        tvOk.setOnClickListener(new SaveDialogClickListener(this, edtFileName, edtQuality, dialog));

        dialog.show();
    }
}
