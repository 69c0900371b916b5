/*
 * Robolectric tests for the saved-pictures screen. `setUp` resets the `DbManager` singleton,
 * writes empty files under `Pictures/AddText` with one database row each, and adds one row whose
 * file does not exist. It then opens `MyImagesActivity` and idles so the list load completes.
 * Tests reach pictures through nested `RecyclerView`s, an outer row per day that holds its own
 * inner list, and launch the full and select viewers as separate activities. Results are passed
 * back with `receiveResult`, and assertions check files on disk and the DAO row count. Wallpaper
 * setting is observed through the `Wallpapers` shadow borrowed from `SaveSuccessActivityTest`.
 */
package image.text.addtext.textonphoto.ui.myimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.CreatedImageGroup;
import image.text.addtext.textonphoto.ui.SaveSuccessActivityTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SaveSuccessActivityTest.Wallpapers.class)
public class MyImagesActivityTest {
    File dir;
    DbManager db;
    MyImagesActivity activity;

    /** Saved pictures a (1 March), b and c (3 March) under Pictures/AddText, and a row whose file is gone. */
    @Before
    public void setUp() throws Exception {
        // Nulling the static instance before `getInstance` keeps a database handle from an earlier
        // test from being reused.
        DbManager.instance = null;
        db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        dir = new File(Environment.getExternalStorageDirectory(), "Pictures/AddText");
        dir.mkdirs();
        save("a.png", 1, 10);
        save("b.png", 3, 9);
        save("c.png", 3, 11);
        // No file is created for this row, so the list load purges it and three rows remain.
        db.saveCreatedImage(new CreatedImage(null, dir + "/gone.png", at(3, 12), 10, 10, 100, null));
        activity = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
        idle();
    }

    /**
     * `Calendar.set` leaves milliseconds unchanged, so times carry the current millisecond; the
     * tests rely only on day and hour order.
     */
    static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }

    void save(String name, int day, int hour) throws Exception {
        File file = new File(dir, name);
        file.createNewFile();
        // Every picture records width 10, height 20 and 2048 bytes, which the info dialog shows as
        // "10 x 20" and "2.00KB".
        db.saveCreatedImage(new CreatedImage(null, file.getPath(), at(day, hour), 10, 20, 2048, null));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /**
     * Idles, then lays the list out at an exact 4000x4000 so the requested position has a bound
     * holder; otherwise the lookup returns null and `itemView` throws.
     */
    static View row(RecyclerView list, int position) {
        idle();
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    View image(int group, int position) {
        // Picks the day row in the outer list, then the picture at `position` inside that row's
        // own `rv_list_item`.
        return row((RecyclerView) row(activity.rvListItem, group).findViewById(R.id.rv_list_item), position);
    }

    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    long rows() {
        // Counts rows straight from the DAO, so purges and deletes show up independently of the
        // screen.
        return db.session.getCreatedImageDao().count();
    }

    CreatedImageGroup group(int i) {
        return (CreatedImageGroup) activity.groups.get(i);
    }

    /** J38: saved pictures grouped by day in date order; the row whose file is gone is purged; no banner shows. */
    @Test
    public void listsByDayAndPurgesMissingFiles() {
        // Three rows, not four: the missing-file row was removed during the load.
        assertEquals(3, rows());
        assertEquals(2, activity.groups.size());
        // Day groups are labelled year-month-day and appear in ascending date order.
        assertEquals("2024-03-01", text(row(activity.rvListItem, 0).findViewById(R.id.tv_group_name)));
        assertEquals("2024-03-03", text(row(activity.rvListItem, 1).findViewById(R.id.tv_group_name)));
        assertEquals(2, group(1).getListImg().size());
        // Within a day pictures go by time, so b (hour 9) comes before c (hour 11).
        assertEquals("b.png", group(1).getListImg().get(0).getFileName());
        // Passes whether no banner was created or one exists but is hidden.
        assertTrue(activity.adView == null || activity.adView.getVisibility() != View.VISIBLE);
    }

    /** J39: the full view (request 123) shows info, shares, sets the wallpaper, renames and deletes; the list reloads. */
    @Test
    public void fullViewActions() throws Exception {
        // Day 1, position 1 is c.png; the viewer opens for result with request code 123.
        click(image(1, 1));
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(123, open.requestCode);
        ViewFullCreatedImgActivity viewer = Robolectric.buildActivity(ViewFullCreatedImgActivity.class, open.intent).setup().get();
        assertEquals("c.png", text(viewer.findViewById(R.id.tv_toolbar_title)));

        click(viewer.findViewById(R.id.iv_info));
        assertEquals(dir + "/c.png", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_prop_path)));
        assertEquals("2.00KB", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_prop_size)));

        click(viewer.findViewById(R.id.iv_share));
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // content:// through the FileProvider (its root cache is static, so a later test may get the raw path).
        assertEquals("c.png", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        SaveSuccessActivityTest.Wallpapers.system = null;
        click(viewer.findViewById(R.id.iv_set_wallpaper));
        // The wallpaper is set off the main thread, so this polls up to 40 times, about 2 seconds,
        // sleeping and idling until the shadow records a system wallpaper.
        for (int i = 0; i < 40 && SaveSuccessActivityTest.Wallpapers.system == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(viewer.getString(R.string.msg_set_wallpaper_ok), ShadowToast.getTextOfLatestToast());

        click(viewer.findViewById(R.id.iv_rename));
        View renameView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = renameView.findViewById(R.id.ed_file_name);
        // "b" matches the existing b.png, so the rename is refused with a toast and the dialog
        // stays open for a second try.
        name.setText("b");
        click(renameView.findViewById(R.id.tv_ok));
        assertEquals(viewer.getString(R.string.dlg_save_option_file_name_exist), ShadowToast.getTextOfLatestToast());
        name.setText("renamed");
        click(renameView.findViewById(R.id.tv_ok));
        assertTrue(new File(dir, "renamed.png").exists());
        // c's row, the third stored, now holds the new path, and a lookup by that path finds it.
        assertEquals(dir + "/renamed.png", db.session.getCreatedImageDao().loadAll().get(2).getPath());
        assertEquals(dir + "/renamed.png", db.findImageByPath(dir + "/renamed.png").getData());

        click(viewer.findViewById(R.id.iv_delete));
        confirm();
        // After confirmation the file and its row are gone, the viewer moves on to b.png and its
        // result is `RESULT_OK`.
        assertFalse(new File(dir, "renamed.png").exists());
        assertEquals(2, rows());
        assertEquals("b.png", text(viewer.findViewById(R.id.tv_toolbar_title)));
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Passing the OK result back makes the list reload, leaving one picture in the second day.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(1, group(1).getListImg().size());
    }

    /** J40: the per-image "more" menu shows info and deletes after confirmation. */
    @Test
    public void moreMenuInfoAndDelete() {
        // Day 1, position 0 is b.png; its menu is a popup window read from the application shadow.
        click(image(1, 0).findViewById(R.id.iv_more));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.ll_item_info));
        assertEquals("10 x 20", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_prop_dimension)));

        click(image(1, 0).findViewById(R.id.iv_more));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.ll_item_del));
        confirm();
        assertFalse(new File(dir, "b.png").exists());
        assertEquals(2, rows());
        // With b deleted, c moves to the front of its day.
        assertEquals("c.png", group(1).getListImg().get(0).getFileName());
    }

    /** J41: select a whole day, add one in the select viewer (124; the day's box follows), share several, delete several. */
    @Test
    public void multiSelectShareAndDelete() {
        click(activity.findViewById(R.id.iv_mul_sel));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mul_actions).getVisibility());
        // Select-all on the second day picks its two pictures.
        click(row(activity.rvListItem, 1).findViewById(R.id.iv_select_all));
        assertEquals("(2)", text(activity.findViewById(R.id.tv_num_sel)));

        // Expanding a, the only picture of the first day, opens the select viewer; checking it
        // there and passing back the result adds a to the selection.
        click(image(0, 0).findViewById(R.id.iv_expand));
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(124, select.requestCode);
        SelectFullCreatedImgActivity viewer = Robolectric.buildActivity(SelectFullCreatedImgActivity.class, select.intent).setup().get();
        click(viewer.findViewById(R.id.iv_check));
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK, null);
        assertEquals(3, activity.selectedImages.size());
        assertEquals("(3)", text(activity.findViewById(R.id.tv_num_sel)));
        // Once a is added, every picture of the first day is selected, so that day's box shows as
        // checked.
        assertTrue(group(0).isCheckAll());

        click(activity.findViewById(R.id.iv_share_mul));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Sharing several pictures ends multi-select mode and clears the selection.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mul_actions).getVisibility());

        click(activity.findViewById(R.id.iv_mul_sel));
        // Only the second day is selected this time, so a survives and one day group remains.
        click(row(activity.rvListItem, 1).findViewById(R.id.iv_select_all));
        click(activity.findViewById(R.id.iv_delete_mul));
        confirm();
        assertFalse(new File(dir, "b.png").exists());
        assertFalse(new File(dir, "c.png").exists());
        assertTrue(new File(dir, "a.png").exists());
        assertEquals(1, rows());
        assertEquals(1, activity.groups.size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mul_actions).getVisibility());
    }

    /** More than 10 saved pictures load on a background task; the list then shows every day. */
    @Test
    public void manyImagesLoadInBackground() throws Exception {
        // Nine more pictures on a later day give 12 in total, above the limit of 10, so
        // `refreshList(false)` loads on a background task.
        for (int i = 0; i < 9; i++) save("d" + i + ".png", 5, i);
        Object inline = activity.adapter;
        activity.refreshList(false);
        // The loop waits, up to 100 times 50 ms, until the background load replaces the adapter
        // that the first, inline load created.
        for (int i = 0; i < 100 && activity.adapter == inline; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(3, activity.groups.size());
        // The new day is the third group and holds all nine added pictures.
        assertEquals(9, group(2).getListImg().size());
        assertEquals(activity.adapter, activity.rvListItem.getAdapter());
    }
}
