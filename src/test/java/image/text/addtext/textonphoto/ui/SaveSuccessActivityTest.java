/*
 * Tests the screen shown after a picture is saved, which gets the picture's path in PARAM_PATH.
 * Before each test a 40 by 30 PNG is written to Pictures/AddText/done.png, external storage is
 * pointed at the parent of Pictures and FileProvider's cached roots are cleared, so share URIs are
 * built for that file. WallpaperManager is replaced by the Wallpapers shadow, which records the
 * bitmap instead of setting it. Tests can then check the size that was applied, or that nothing
 * was.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.myimage.MyImagesActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveSuccessActivityTest.Wallpapers.class)
public class SaveSuccessActivityTest {

    /** Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and can't load on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Holds the last bitmap passed to setBitmap, or null if none was. It is reset before each
         * test so one test's wallpaper can't satisfy another.
         */
        public static Bitmap system;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect cropHint, boolean allowBackup, int which) {
            system = bitmap;
            return 1;
        }
    }

    File file;

    @Before
    public void savedPicture() throws Exception {
        SettingsActivityTest.enableTaps();
        Wallpapers.system = null;
        // One storage root as on a device (Robolectric puts Pictures outside it); FileProvider keeps
        // its roots in a static cache built from that root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The cache is private, so it is reached through reflection. Clearing it makes
        // FileProvider rebuild its roots from the storage root set just above rather than from an
        // earlier test's root.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AddText/done.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Width 40 is what the wallpaper check later compares against.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the full lifecycle through setup. A null path is allowed, and missingPathOrFile uses it
     * to check that the screen closes.
     */
    static SaveSuccessActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveSuccessActivity.class).putExtra("PARAM_PATH", path);
        return Robolectric.buildActivity(SaveSuccessActivity.class, intent).setup().get();
    }

    /**
     * The wallpaper work reports back later with a toast, so this polls up to 100 times at 50 ms
     * while idling the main looper. It returns quietly on timeout, and the assertion that follows
     * then fails.
     */
    static void waitForToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** J35: wallpaper, share through the FileProvider, My photos and home. */
    @Test
    public void actionsAfterSaving() throws Exception {
        SaveSuccessActivity activity = open(file.getAbsolutePath());
        assertEquals(file.getAbsolutePath(), activity.tvPath.getText().toString());

        SettingsActivityTest.click(activity.findViewById(R.id.tv_set_wallpaper));
        waitForToast();
        assertEquals(activity.getString(R.string.msg_set_wallpaper_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(40, Wallpapers.system.getWidth());

        SettingsActivityTest.click(activity.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved segment in the URI stands for the AddText folder, so the file name follows it
        // directly.
        assertEquals("content://image.text.addtext.textonphoto.fileprovider/saved/done.png", uri.toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the stream shows the URI resolves through the provider to the real file.
        activity.getContentResolver().openInputStream(uri).close();

        SettingsActivityTest.click(activity.findViewById(R.id.tv_my_photos));
        assertEquals(MyImagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Reopened because tapping My photos finished the first instance.
        activity = open(file.getAbsolutePath());
        SettingsActivityTest.click(activity.findViewById(R.id.iv_home));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings back an existing home screen instead of stacking a new one above this
        // screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    /** No path closes the screen; a file that is gone gives the error message for the wallpaper. */
    @Test
    public void missingPathOrFile() throws Exception {
        assertTrue(open(null).isFinishing());
        SaveSuccessActivity activity = open(file.getAbsolutePath());
        // The file is deleted after the screen opened, so the path was valid at start but the file
        // is gone when the wallpaper is set.
        assertTrue(file.delete());
        SettingsActivityTest.click(activity.findViewById(R.id.tv_set_wallpaper));
        waitForToast();
        assertEquals(activity.getString(R.string.msg_temp_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        // Still null, which shows setBitmap was never reached.
        assertNull(Wallpapers.system);
    }
}
