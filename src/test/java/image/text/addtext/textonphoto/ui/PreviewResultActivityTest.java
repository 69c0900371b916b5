/*
 * Drives the preview screen's save dialog. Before each test a red 300 by 200 bitmap is handed to
 * PreviewResultActivity through its static previewBitmap field, with a 600 by 400 source size in
 * the intent, and the dialog opened from the save button is kept in dialog. One test fills valid
 * fields and follows the save to the written file, its two database rows, the media scan and the
 * success screen. The other walks a table of invalid entries and checks that each is refused with
 * its own toast, with no file written and no progress dialog.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.Image;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewResultActivityTest {

    /**
     * Both fields are set fresh by openSaveDialog before each test, and type and tap act on this
     * dialog.
     */
    PreviewResultActivity activity;
    Dialog dialog;

    @Before
    public void openSaveDialog() throws Exception {
        SettingsActivityTest.enableTaps();
        // Drops the static DbManager kept from an earlier test, so the database checks at the end
        // read only this test's rows.
        DbManager.instance = null;
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        PreviewResultActivity.previewBitmap = bitmap;
        // The source size 600 by 400 has the same 3:2 ratio as the bitmap, and the resolution
        // presets scale from it: 720p gives 720 high and 720 × 600 / 400 = 1080 wide.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewResultActivity.class)
                .putExtra("INTENT_PARAM_SRC_WIDTH", 600).putExtra("INTENT_PARAM_SRC_HEIGHT", 400);
        activity = Robolectric.buildActivity(PreviewResultActivity.class, intent).setup().get();
        assertEquals(bitmap, ((BitmapDrawable) activity.ivResult.getDrawable()).getBitmap());
        SettingsActivityTest.click(activity.findViewById(R.id.tv_save));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    /**
     * Sets the field's text directly rather than through key events.
     */
    void type(int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    void tap(int id) {
        SettingsActivityTest.click(dialog.findViewById(id));
    }

    /** J34: name, format, quality and size from the dialog; the file, its two rows and the media scan; then the success screen. */
    @Test
    public void savesPictureAndOpensSuccess() throws Exception {
        // The surrounding spaces and the slash are expected to be trimmed and replaced, giving the
        // my_pic.jpg checked below.
        type(R.id.ed_file_name, " my/pic ");
        tap(R.id.rb_fmt_jpeg);
        type(R.id.ed_quality, "90");
        tap(R.id.rb_resol_720p);
        assertEquals("(1080 x 720)", ((TextView) dialog.findViewById(R.id.tv_cur_resolution)).getText().toString());
        tap(R.id.tv_ok);
        assertFalse(dialog.isShowing());

        // The save completes later, so this polls up to 100 times at 50 ms, about five seconds,
        // idling the main looper each time so posted results can start the next screen. next stays
        // null on timeout, and the assertion below then fails.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AddText/my_pic.jpg");
        assertEquals(SaveSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), next.getStringExtra("PARAM_PATH"));
        assertFalse(activity.progressDialog.isShowing());

        // The 300 by 200 bitmap was scaled up to 1080 by 720. JPEG is lossy, so the centre pixel
        // is checked against a tolerance rather than as exact red.
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(1080, saved.getWidth());
        assertEquals(720, saved.getHeight());
        int pixel = saved.getPixel(540, 360);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);

        // One save writes two rows for the file: a CreatedImage with its path, width and size, and
        // an Image found by the same path.
        DbManager db = DbManager.getInstance(activity);
        CreatedImage row = db.session.getCreatedImageDao().loadAll().get(0);
        assertEquals(file.getAbsolutePath(), row.getPath());
        assertEquals(1080, row.getWidth());
        assertEquals(file.length(), row.getFileSize());
        Image image = db.findImageByPath(file.getAbsolutePath());
        assertEquals(720, image.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
    }

    /** The dialog stops at the first bad field with its message and saves nothing; an existing file is never overwritten. */
    @Test
    public void refusesBadInput() throws Exception {
        // Columns are file name, quality, custom width, custom height and the name of the expected
        // message string; empty width and height leave the preset resolution. Quality 9 and 101
        // sit just outside the accepted range, width 0 and height 10001 outside theirs.
        String[][] cases = {
                {" ", "100", "", "", "dlg_save_option_file_name_invalid"},
                {"taken", "100", "", "", "dlg_save_option_file_name_exist"},
                {"a", "9", "", "", "dlg_save_option_quality_invalid"},
                {"a", "101", "", "", "dlg_save_option_quality_invalid"},
                {"a", "50", "0", "10", "dlg_save_option_width_invalid"},
                {"a", "50", "10", "10001", "dlg_save_option_height_invalid"},
        };
        // A one-byte taken.png makes the name taken collide, since no format is picked in this
        // test. Its length, checked after the loop, shows it was not overwritten.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AddText");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "taken.png"))) {
            out.write(1);
        }
        for (String[] c : cases) {
            type(R.id.ed_file_name, c[0]);
            type(R.id.ed_quality, c[1]);
            if (!c[2].isEmpty()) {
                tap(R.id.rb_resol_custom);
                CheckBox keepRatio = dialog.findViewById(R.id.cb_keep_ratio);
                // Keep ratio is turned off so the typed width and height stay as typed instead of
                // one being recomputed from the other.
                if (keepRatio.isChecked()) tap(R.id.cb_keep_ratio);
                type(R.id.ed_width, c[2]);
                type(R.id.ed_height, c[3]);
            }
            tap(R.id.tv_ok);
            // The table holds resource names, resolved to ids here, and c[4] is the assertion
            // message so a failing case is named.
            int message = activity.getResources().getIdentifier(c[4], "string", activity.getPackageName());
            assertEquals(c[4], activity.getString(message), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        assertEquals(1, new File(dir, "taken.png").length());
        // progressDialog stays null because no case got as far as starting a save.
        assertNull(activity.progressDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(dir.listFiles());
        assertEquals(1, dir.listFiles().length);
    }
}
