/*
 * Validates the save-as dialog and, when every check passes, starts saving the preview image. It
 * checks the name, builds the target file in the public Pictures/AddText folder, and then checks
 * the quality and the width and height already stored on the activity. The first failing check
 * shows a toast and leaves the dialog open. On success it posts the progress dialog and a mode 1
 * SaveImageTask, then dismisses the dialog. The task reads the extension, outputFile, quality and
 * size from the activity.
 */
package app.listener;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import app.graphics.FileNameSanitizer;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.PreviewResultActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.File;

public final class SaveDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final PreviewResultActivity activity;
    public final EditText nameEdit;
    public final EditText qualityEdit;

    public SaveDialogClickListener(PreviewResultActivity activity, EditText nameEdit, EditText qualityEdit, AlertDialog dialog) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.qualityEdit = qualityEdit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.nameEdit.getText() == null) {
            ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_file_name_invalid);
            return;
        }

        String oldFileName = this.nameEdit.getText().toString();
        if (oldFileName == null || oldFileName.trim().isEmpty()) {
            ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_file_name_invalid);
            return;
        }

        File rootSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File saveDir = new File(rootSaveDir, "AddText");
        // The result of mkdir is not checked; it returns false when the folder already exists, and
        // the save continues either way.
        saveDir.mkdir();

        oldFileName = oldFileName.trim();
        File outputFile = new File(saveDir, FileNameSanitizer.sanitize(oldFileName).append(this.activity.extension).toString());
        // outputFile is stored before the existence check, so the activity keeps the last
        // attempted path even when the save is rejected.
        this.activity.outputFile = outputFile;
        if (outputFile.exists()) {
            ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_file_name_exist);
            return;
        }

        // Accepted quality runs from 10 to 100 inclusive. The value is written to the activity
        // before the range check.
        int quality = ImageUtil.parseIntText(this.qualityEdit);
        this.activity.quality = quality;
        if (quality < 10 || quality > 100) {
            ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_quality_invalid);
            return;
        }

        // Width and height must each be between 1 and 10000 inclusive.
        if (this.activity.width <= 0 || this.activity.width > 10000) {
            ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_width_invalid);
            return;
        }
        if (this.activity.height <= 0 || this.activity.height > 10000) {
            ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_height_invalid);
            return;
        }
        // The Handler uses the current thread's looper, so the progress dialog and the task start
        // only after this click returns.
        new Handler().post(() -> {
            this.activity.showProgressDialog(R.string.message_processing);
            new SaveImageTask(this.activity, 1).execute();
        });
        this.dialog.dismiss();
    }
}
