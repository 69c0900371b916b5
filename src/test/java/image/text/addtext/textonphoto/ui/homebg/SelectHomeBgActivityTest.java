/*
 * Robolectric tests for the home-background picker, whose list holds preset tiles (positions 0 to
 * 5 here), then one tile per file in `files/home_bg`, then an add tile. They check the choice
 * stored in `home_bg_pref`, the full-screen viewer, adding a photo through the gallery and crop
 * flow, and deleting. Activities are built separately and their results passed back with
 * `receiveResult`. `tile` lays the list out large enough that the requested position has a bound
 * holder. `tearDown` resets `ChooseBgTypeActivity.selectImageMode`, a static that the add tile
 * sets.
 */
package image.text.addtext.textonphoto.ui.homebg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.ui.ChooseBgTypeActivity;
import image.text.addtext.textonphoto.ui.MainActivity;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectHomeBgActivityTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ChooseBgTypeActivity.selectImageMode = false;
    }

    /**
     * Idling first applies pending adapter changes. An exact 4000x4000 layout binds every tile,
     * because `findViewHolderForAdapterPosition` returns null for unbound positions and the
     * `itemView` access would then throw.
     */
    static View tile(RecyclerView list, int position) {
        idle();
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Creates any missing parent folders and an empty file, returning the file so calls such as
     * `setLastModified` can be chained.
     */
    static File touch(File file) throws Exception {
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** J12: presets and files/home_bg, select, expand, add through the crop screen, delete; Main shows the choice on resume. */
    @Test
    public void chooseAddAndDeleteHomeBackgrounds() throws Exception {
        // Main is built first so it can be paused and resumed after the choice, to show that it
        // reads the new background on resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        File custom = touch(new File(RuntimeEnvironment.getApplication().getFilesDir(), "home_bg/100.jpg"));
        SelectHomeBgActivity activity = Robolectric.buildActivity(SelectHomeBgActivity.class).setup().get();
        RecyclerView list = activity.rvListItem;
        // Eight items: six presets, the one custom file and the add tile.
        assertEquals(8, list.getAdapter().getItemCount());
        SharedPreferences prefs = activity.getSharedPreferences("home_bg_pref", 0);

        tile(list, 2).performClick();
        // Choosing a preset stores its index under `PRESET`, and only that tile shows the check
        // mark.
        assertEquals(2, prefs.getInt("PRESET", -1));
        assertEquals(View.VISIBLE, tile(list, 2).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, tile(list, 0).findViewById(R.id.iv_select).getVisibility());

        // Expand the custom tile; the viewer's Select returns its index, which is chosen and saved.
        tile(list, 6).findViewById(R.id.fl_expand).performClick();
        ShadowActivity.IntentForResult expand = shadowOf(activity).getNextStartedActivityForResult();
        // The viewer is started for result with request code 1, which the result handling below is
        // keyed on.
        assertEquals(1, expand.requestCode);
        ViewFullBgImgActivity viewer = Robolectric.buildActivity(ViewFullBgImgActivity.class, expand.intent).setup().get();
        idle();
        viewer.findViewById(R.id.tv_select).performClick();
        idle();
        // The viewer's result intent carries the tile index, and handling it selects and saves the
        // custom tile.
        shadowOf(activity).receiveResult(expand.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        assertTrue(prefs.getBoolean("IS_CUSTOM", false));
        // Only the file name is stored; Main resolves the full path under `files/home_bg` on
        // resume.
        assertEquals("100.jpg", prefs.getString("PATH", ""));
        main.pause().resume();
        assertEquals(custom.getAbsolutePath(), main.get().homeBg.getCustomPath());

        // "+" opens the gallery in select mode; the photo picked there is cropped into files/home_bg.
        tile(list, 7).performClick();
        assertEquals(SelectGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ChooseBgTypeActivity.selectImageMode);
        File photo = touch(new File(activity.getCacheDir(), "photo.jpg"));
        // Source type 1 with a file path plays the gallery returning a photo; the activity answers
        // by starting the crop screen for result.
        activity.onNewIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 1).putExtra("INTENT_PARAM_PATH", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The crop output URI is chosen by the activity; the crop screen never runs here, so the
        // test creates the output file itself.
        Uri out = crop.intent.getParcelableExtra("com.textonphoto.ucrop.OutputUri");
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra("com.textonphoto.ucrop.InputUri"));
        File cropped = touch(new File(out.getPath()));
        assertEquals(new File(activity.getFilesDir(), "home_bg"), cropped.getParentFile());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.textonphoto.ucrop.OutputUri", out));
        // The new file adds one custom tile, giving 9.
        assertEquals(9, list.getAdapter().getItemCount());

        // Delete the new, unselected custom tile.
        tile(list, 7).findViewById(R.id.fl_delete).performClick();
        // The deleted tile came after the chosen one at 6, so the file is removed, the count is
        // back to 8 and the selection stays at 6.
        assertFalse(cropped.exists());
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(6, activity.adapter.selected);
    }

    /** Custom tiles keep file-age order (ties by name); a delete before the chosen tile keeps it chosen; crop failures add nothing. */
    @Test
    public void customOrderDeleteShiftAndCropFailures() throws Exception {
        File home = new File(RuntimeEnvironment.getApplication().getFilesDir(), "home_bg");
        // b is oldest; c and a share a timestamp, so the tie goes by name and the order is b, a,
        // c.
        touch(new File(home, "b.jpg")).setLastModified(1000000L);
        touch(new File(home, "c.jpg")).setLastModified(2000000L);
        touch(new File(home, "a.jpg")).setLastModified(2000000L);
        // c is stored as the chosen custom background before the activity loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("home_bg_pref", 0).edit()
                .putBoolean("IS_CUSTOM", true).putString("PATH", "c.jpg").commit();
        SelectHomeBgActivity activity = Robolectric.buildActivity(SelectHomeBgActivity.class).setup().get();
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) names[i] = new File(((HomeBg) activity.bgList.get(6 + i)).getCustomPath()).getName();
        assertArrayEquals(new String[]{"b.jpg", "a.jpg", "c.jpg"}, names);
        // c sits at preset count 6 plus index 2, which is 8.
        assertEquals(8, activity.adapter.selected);
        // The chosen tile hides its delete button, so the current background cannot be deleted
        // from the list.
        assertEquals(View.GONE, tile(activity.rvListItem, 8).findViewById(R.id.fl_delete).getVisibility());

        // Deleting b, which is before the chosen tile, moves the selection from 8 to 7 so it still
        // points at c.
        tile(activity.rvListItem, 6).findViewById(R.id.fl_delete).performClick();
        assertEquals(7, activity.adapter.selected);
        assertEquals("c.jpg", new File(((HomeBg) activity.bgList.get(7)).getCustomPath()).getName());

        // An art image (type 4) starts no crop; a crop error (96) shows the message; a foreign output is ignored.
        activity.onNewIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 4).putExtra("INTENT_PARAM_PATH", "art_images/ai_love/love_1.png"));
        // Null means no activity, crop or otherwise, was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.onActivityResult(69, 96, new Intent());
        assertEquals(activity.getString(R.string.msg_temp_error), ShadowToast.getTextOfLatestToast());
        // This starts a real crop request, so the following result is matched against a pending
        // crop whose output differs from the URI returned.
        activity.onNewIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 1).putExtra("INTENT_PARAM_PATH", touch(new File(activity.getCacheDir(), "p.jpg")).getPath()));
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.textonphoto.ucrop.OutputUri", Uri.fromFile(new File(home, "a.jpg"))));
        // `bgList` still holds 8 entries, as after the delete, so neither failure added anything.
        assertEquals(8, activity.bgList.size());
    }
}
