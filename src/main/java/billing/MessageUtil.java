package billing;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import image.text.addtext.textonphoto.R;

/** Purchase-state messages shown in a dialog with an OK button. */
public final class MessageUtil {
    public static void showMessage(Context context, int messageResId) {
        new AlertDialog.Builder(context).setMessage(messageResId).setPositiveButton(R.string.dlg_button_ok, null).show();
    }
}
