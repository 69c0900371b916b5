/*
 * Tests the gallery picker against a content provider registered under the "media" authority,
 * which answers every query with the static ROWS table, so the activity's scan sees a fixed set of
 * files. setUp clears the DbManager singleton and ROWS, creates real empty files in the cache
 * directory for three photos, and adds a fourth row whose file never exists. The helpers idle the
 * main looper around clicks, poll with sleeps while loading runs in the background, and force a
 * 4000-pixel layout so a RecyclerView binds its rows. ChooseBgTypeActivity.selectImageMode is
 * static, so tearDown resets it for later tests.
 */
package image.text.addtext.textonphoto.ui.selectbg.gallery;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectGalleryActivityTest {
    /**
     * This is static because Robolectric, not the test, creates the provider. MatrixCursor matches
     * each row's values by position to the projection the activity asks for, and addRow rejects a
     * row whose length differs from the column count.
     */
    static final List<Object[]> ROWS = new ArrayList<>();
    /**
     * Seconds in a day, since the date values in ROWS are in seconds.
     */
    static final long DAY = 86400;
    File dir;

    /** MediaStore stand-in: every query gets ROWS (_id, _data, width, height, _size, date_modified, date_added). */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query gets a new cursor, shaped by the caller's projection. Selection,
            // arguments and sort order are ignored, so any filtering or ordering the screen shows
            // comes from the activity itself.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton gives each test a fresh database, so the image count after a scan
        // covers only this test's rows.
        DbManager.instance = null;
        ROWS.clear();
        // "media" is MediaStore's authority, so the activity's MediaStore queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        long now = System.currentTimeMillis() / 1000;
        // a.jpg is three days old, while b.jpg and c.jpg are from now. The day-grouped list
        // therefore gets a section of two followed by a section of one.
        photo(1, "Camera/a.jpg", now - 3 * DAY);
        photo(2, "Camera/b.jpg", now);
        photo(3, "Shots/c.jpg", now);
        // The file for row 4 is never created. The scan still stores only three images, which
        // shows that a row whose file is missing is skipped.
        ROWS.add(new Object[]{4L, dir + "/gone.jpg", 1, 1, 1, now, now});
    }

    @After
    public void tearDown() {
        ChooseBgTypeActivity.selectImageMode = false;
    }

    /**
     * Creates an empty file, and its folder, under the cache directory. It then adds a row with 10
     * by 10 pixels, 100 bytes and the given date in both date columns, and returns the path the
     * editor intent must carry.
     */
    String photo(long id, String name, long date) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ROWS.add(new Object[]{id, file.getPath(), 10, 10, 100, date, date});
        return file.getPath();
    }

    /**
     * Polls up to 100 times at 50 ms each, about five seconds, idling the looper each turn so
     * results posted from background threads get delivered. On a timeout it returns quietly, and
     * the caller's next assertion reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * A 4000 by 4000 layout makes RecyclerView bind enough rows; a position that was not laid out
     * has no view holder, and this line throws.
     */
    static View row(RecyclerView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J10: asks for the permission (567), scans MediaStore into IMAGE by day, filters by folder, refreshes, opens a photo. */
    @Test
    public void permissionScanFolderAndPhoto() throws Exception {
        SelectGalleryActivity activity = Robolectric.buildActivity(SelectGalleryActivity.class).setup().get();
        // Setup asks for the image permission with request code 567 before anything is granted.
        assertEquals(567, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_MEDIA_IMAGES);
        // Granting alone does not reach the activity, so the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(567, new String[]{READ_MEDIA_IMAGES}, new int[]{0});
        waitFor(() -> activity.imageItems.size() > 0);
        assertEquals(3, DbManager.getInstance(activity).session.getImageDao().count());
        // A full grant stores the scan time; the partial-access test checks that it stays at 0.
        assertTrue(activity.getSharedPreferences("load_img_task", 0).getLong("LAST_SCAN", 0) > 0);
        // Outer row 0 holds today's photos b and c, and row 1 holds the older a.
        RecyclerView today = row(activity.rvListItem, 0).findViewById(R.id.rv_list_item);
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) row(activity.rvListItem, 1).findViewById(R.id.rv_list_item)).getAdapter().getItemCount());

        // The folder popup lists All, Camera, Shots; picking Shots shows only its photo.
        click(activity.findViewById(R.id.iv_menu));
        // The popup shows All plus one entry per folder, so position 2 is Shots, after Camera.
        RecyclerView folders = activity.folderPopup.getContentView().findViewById(R.id.rv_list);
        assertEquals(3, folders.getAdapter().getItemCount());
        click(row(folders, 2));
        assertEquals("Shots", text(activity.findViewById(R.id.tv_toolbar_title)));
        assertEquals(1, activity.currentImages.size());

        // Refresh rescans: a new photo in Shots shows in the kept folder.
        String added = photo(5, "Shots/d.jpg", System.currentTimeMillis() / 1000 + 10);
        click(activity.findViewById(R.id.iv_refresh));
        waitFor(() -> activity.currentImages.size() == 2);
        assertEquals(2, activity.currentImages.size());

        // A photo opens the full view, whose Select opens the editor with type 1 and the path.
        click(row((RecyclerView) row(activity.rvListItem, 0).findViewById(R.id.rv_list_item), 0));
        Intent full = shadowOf(activity).getNextStartedActivity();
        ViewFullImgActivity viewer = Robolectric.buildActivity(ViewFullImgActivity.class, full).setup().get();
        assertEquals("1/2", text(viewer.findViewById(R.id.tv_toolbar_title)));
        click(viewer.findViewById(R.id.tv_select));
        Intent editor = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 0));
        assertEquals(added, editor.getStringExtra("INTENT_PARAM_PATH"));
        // An editor already open (select-image mode) gets the pick back through onNewIntent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, editor.getFlags());
        assertTrue(viewer.isFinishing());

        // In the home-background select mode the pick goes back to SelectHomeBgActivity.
        ChooseBgTypeActivity.selectImageMode = true;
        viewer = Robolectric.buildActivity(ViewFullImgActivity.class, full).setup().get();
        click(viewer.findViewById(R.id.tv_select));
        assertEquals(SelectHomeBgActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    /** Partial access (34+) loads without moving LAST_SCAN and tells once; refresh hints twice, then asks; folders sort by name. */
    @Test
    public void partialAccessHintsAndFolderOrder() throws Exception {
        // zeta is added before Alpha, so finding Alpha first shows the folders are sorted by name
        // rather than by scan order.
        ROWS.clear();
        photo(1, "zeta/a.jpg", 3 * DAY);
        photo(2, "Alpha/b.jpg", DAY);
        // Only user-selected access is granted, so the activity loads what it can read without the
        // full permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        SelectGalleryActivity activity = Robolectric.buildActivity(SelectGalleryActivity.class).setup().get();
        waitFor(() -> activity.imageItems.size() > 0);
        assertEquals(activity.getString(R.string.msg_notice_img_prem_part), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        // The -1 default proves a 0 was actually stored: a partial scan writes 0 rather than a
        // time.
        assertEquals(0, activity.getSharedPreferences("load_img_task", 0).getLong("LAST_SCAN", -1));
        // Index 0 is the All entry, so the named folders start at 1.
        assertEquals("Alpha", activity.folderItems.get(1).getName());
        assertEquals("zeta", activity.folderItems.get(2).getName());
        assertEquals(2, activity.imageItems.size());

        // The first two refresh taps each show the partial-access hint. The positive button of the
        // last dialog then asks for the permission again with code 567.
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(R.id.iv_refresh));
            assertEquals(activity.getString(R.string.msg_hint_img_perm_34), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        }
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(567, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The stored hint count stays at 2 after a further tap.
        click(activity.findViewById(R.id.iv_refresh));
        assertEquals(2, activity.getSharedPreferences("working_data", 0).getInt("KEY_SHOW_DLG_GUIDE_REFRESH", 0));

        // Denied: a toast, and the readable photos are still listed.
        activity.onRequestPermissionsResult(567, new String[]{READ_MEDIA_IMAGES}, new int[]{-1});
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.msg_no_read_img_perm), ShadowToast.getTextOfLatestToast());
    }
}
