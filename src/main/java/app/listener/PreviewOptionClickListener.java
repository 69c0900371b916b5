/*
 * Handles the output-size options and the rename dialog for saved images. Modes 0 to 4 set the
 * activity's target width and height from one of five sources: the preview bitmap, the source
 * size, a 720 or 1080 short side, or two typed fields. Each of these modes then refreshes the
 * resolution label and locks or unlocks the custom-size inputs through setInputsEnabled. Mode 5
 * renames a saved image file on disk, updates its database records and rescans it. The generic
 * fields hold different types depending on the constructor, and onClick casts them back according
 * to mode.
 */
package app.listener;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.graphics.FileNameSanitizer;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.DaoSession;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.ui.PreviewResultActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.File;

public final class PreviewOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    /**
     * Holds the resolution TextView in the size modes and the current file name String in the
     * rename mode.
     */
    public final Object viewRef;
    /**
     * Holds the height EditText in the size modes or the AlertDialog in the rename mode; both
     * implement KeyEvent.Callback, which is why it has that type.
     */
    public final KeyEvent.Callback secondary;
    /**
     * Holds the keep-ratio CheckBox in the size modes or the CreatedImage being renamed.
     */
    public final Object boxRef;
    /**
     * Holds the width input in the size modes and the new-name input in the rename mode.
     */
    public final EditText widthEdit;

    /**
     * Builds the custom-size listener with mode fixed at 4, which reads the width from widthEdit
     * and the height from secondary.
     */
    public PreviewOptionClickListener(PreviewResultActivity activity, EditText widthEdit, EditText secondary, TextView viewRef, CheckBox boxRef) {
        this.mode = 4;
        this.activity = activity;
        this.widthEdit = widthEdit;
        this.secondary = secondary;
        this.viewRef = viewRef;
        this.boxRef = boxRef;
    }

    /**
     * The casts in cases 0 to 4 match the argument types stored by this constructor, so the mode
     * given here must be one of those.
     */
    public PreviewOptionClickListener(PreviewResultActivity activity, TextView viewRef, EditText widthEdit, EditText secondary, CheckBox boxRef, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.viewRef = viewRef;
        this.widthEdit = widthEdit;
        this.secondary = secondary;
        this.boxRef = boxRef;
    }

    /**
     * Builds the rename listener with mode 5, which falls to the default branch. viewRef carries
     * the current name and boxRef the image record.
     */
    public PreviewOptionClickListener(EditText widthEdit, Activity activity, String viewRef, AlertDialog secondary, CreatedImage boxRef) {
        this.mode = 5;
        this.widthEdit = widthEdit;
        this.activity = activity;
        this.viewRef = viewRef;
        this.secondary = secondary;
        this.boxRef = boxRef;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 uses the preview bitmap's own dimensions as the output size and disables
                // the custom inputs.
                PreviewResultActivity activity = (PreviewResultActivity) this.activity;
                TextView widthText = (TextView) this.viewRef;
                EditText widthEdit = (EditText) this.secondary;
                CheckBox checkBox = (CheckBox) this.boxRef;
                activity.width = PreviewResultActivity.previewBitmap.getWidth();
                activity.height = PreviewResultActivity.previewBitmap.getHeight();
                widthText.setText(activity.getResolutionText());
                activity.setInputsEnabled(this.widthEdit, widthEdit, checkBox, false);
                return;
            case 1:
                activity = (PreviewResultActivity) this.activity;
                widthText = (TextView) this.viewRef;
                widthEdit = (EditText) this.secondary;
                checkBox = (CheckBox) this.boxRef;

                // Mode 1 restores the size recorded from the source image.
                activity.width = activity.sourceWidth;
                activity.height = activity.sourceHeight;
                widthText.setText(activity.getResolutionText());
                activity.setInputsEnabled(this.widthEdit, widthEdit, checkBox, false);
                return;
            case 2: {
                activity = (PreviewResultActivity) this.activity;
                widthText = (TextView) this.viewRef;
                widthEdit = (EditText) this.secondary;
                checkBox = (CheckBox) this.boxRef;
                // scale so that the shorter side becomes 720
                int[] size720 = new int[2];
                int bitmapWidth = PreviewResultActivity.previewBitmap.getWidth();
                int bitmapHeight = PreviewResultActivity.previewBitmap.getHeight();
                // Example: a 1440x960 bitmap gives scale 720/960 = 0.75, so the output is
                // 1080x720. A smaller bitmap is scaled up the same way.
                float scale = (float) 720 / Math.min(bitmapHeight, bitmapWidth);
                size720[0] = Math.round(bitmapWidth * scale);
                size720[1] = Math.round(bitmapHeight * scale);
                activity.width = size720[0];
                activity.height = size720[1];
                widthText.setText(activity.getResolutionText());
                activity.setInputsEnabled(this.widthEdit, widthEdit, checkBox, false);
                return;
            }
            case 3: {
                activity = (PreviewResultActivity) this.activity;
                widthText = (TextView) this.viewRef;
                widthEdit = (EditText) this.secondary;
                checkBox = (CheckBox) this.boxRef;
                // scale so that the shorter side becomes 1080
                int[] size1080 = new int[2];
                int bitmapWidth = PreviewResultActivity.previewBitmap.getWidth();
                int bitmapHeight = PreviewResultActivity.previewBitmap.getHeight();
                // Example: a 1440x960 bitmap gives scale 1080/960 = 1.125, so the width rounds to
                // 1620 and the height to 1080.
                float scale = (float) 1080 / Math.min(bitmapHeight, bitmapWidth);
                size1080[0] = Math.round(bitmapWidth * scale);
                size1080[1] = Math.round(bitmapHeight * scale);
                activity.width = size1080[0];
                activity.height = size1080[1];
                widthText.setText(activity.getResolutionText());
                activity.setInputsEnabled(this.widthEdit, widthEdit, checkBox, false);
                return;
            }
            case 4:
                activity = (PreviewResultActivity) this.activity;
                widthEdit = (EditText) this.secondary;
                widthText = (TextView) this.viewRef;
                checkBox = (CheckBox) this.boxRef;
                // Mode 4 takes both sizes from the typed fields and, unlike the preset modes,
                // enables those fields for editing.
                activity.width = ImageUtil.parseIntText(this.widthEdit);
                activity.height = ImageUtil.parseIntText(widthEdit);
                widthText.setText(activity.getResolutionText());
                activity.setInputsEnabled(this.widthEdit, widthEdit, checkBox, true);
                return;
            default:
                String oldName = (String) this.viewRef;
                AlertDialog dialog = (AlertDialog) this.secondary;
                CreatedImage created = (CreatedImage) this.boxRef;
                String newName = this.widthEdit.getText().toString();
                if (newName == null) {
                    ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_file_name_invalid);
                    return;
                }
                // The name is trimmed before any check, so input made only of spaces gets the
                // invalid-name toast and the dialog stays open.
                newName = newName.trim();
                if (newName.isEmpty()) {
                    ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_file_name_invalid);
                    return;
                }
                // The comparison uses the trimmed, unsanitized input, so an unchanged name closes
                // the dialog without touching the file.
                if (newName.equals(oldName)) {
                    dialog.dismiss();
                    return;
                }
                File file = new File(created.getPath());
                File folder = file.getParentFile();
                // The new file stays in the same folder and keeps the record's extension; only the
                // sanitized base name changes.
                File newFile = new File(folder, FileNameSanitizer.sanitize(newName).append(created.getExt()).toString());
                // An existing target is never overwritten. The user gets a toast, and the dialog
                // stays open so another name can be typed.
                if (newFile.exists()) {
                    ImageUtil.showShortToast(this.activity, R.string.dlg_save_option_file_name_exist);
                    return;
                }

                // If renameTo fails, no record is changed and the dialog is dismissed without a
                // message.
                boolean renamed = file.renameTo(newFile);
                if (renamed) {
                    // The path is updated on the in-memory record first; it is only written to the
                    // database when a session exists.
                    created.setPath(newFile.getAbsolutePath());
                    DbManager dbHelper = DbManager.getInstance(this.activity);
                    // file still points at the old location, so its path is the key used to find
                    // the matching Image row.
                    String oldPath = file.getAbsolutePath();
                    DaoSession daoSession = dbHelper.session;
                    if (daoSession != null) {
                        daoSession.getCreatedImageDao().update(created);
                        Image storedImage = dbHelper.findImageByPath(oldPath);
                        if (storedImage != null) {
                            // The Image row's data is moved to the new path so that both tables
                            // agree.
                            storedImage.setData(created.getPath());
                            daoSession.getImageDao().update(storedImage);
                        }
                    }
                    String[] paths = {created.getPath()};
                    try {
                        // Scanning the new path lets the system media index pick up the renamed
                        // file.
                        MediaScannerConnection.scanFile(this.activity, paths, new String[]{"image/*"}, null);
                    } catch (Exception e) {
                        // scanner failures do not affect the renamed file
                    }
                    ImageUtil.showShortToast(this.activity, R.string.msg_rename_created_img_success);
                }
                // Reached after both a successful and a failed rename, but not after the early
                // returns above.
                dialog.dismiss();
        }
    }
}
