/*
 * Walks the preset-art flow across three activities: the home list of groups read from assets, a
 * group's detail grid, and the full-screen viewer whose Select opens the editor. At each step the
 * test takes the intent the previous activity started and builds the next activity from it with
 * Robolectric. This checks extras such as the path list and the current image exactly as they are
 * handed over. row forces a 4000-pixel layout so nested RecyclerViews bind the positions asked
 * for.
 */
package image.text.addtext.textonphoto.ui.selectbg.presetart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectPresetImgHomeActivityTest {

    /**
     * Measures and lays out the list at 4000 by 4000 pixels so the view holder for the position
     * exists; otherwise the lookup returns null and this line throws.
     */
    static View row(RecyclerView list, int position) {
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    /** J11: groups from assets art_images/ai_*; "more" opens the group detail; a picture's Select opens the editor with type 4. */
    @Test
    public void groupsDetailAndSelect() {
        SelectPresetImgHomeActivity home = Robolectric.buildActivity(SelectPresetImgHomeActivity.class).setup().get();
        // Groups come from the asset folders art_images/ai_*, and group 0 is festival.
        assertEquals(6, home.groups.size());
        assertEquals("art_images/ai_festival/festival_1.png", home.groups.get(0).getListImagePath()[0]);
        // Home row 3 is the love group; tv_more on it opens that group's detail.
        View group = row(home.rvListItem, 3);
        assertEquals(home.getString(R.string.preset_img_group_name_love), ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString());

        group.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(PresetImgGroupDetailActivity.class.getName(), more.getComponent().getClassName());
        PresetImgGroupDetailActivity detail = Robolectric.buildActivity(PresetImgGroupDetailActivity.class, more).setup().get();
        assertEquals(home.getString(R.string.preset_img_group_name_love), title(detail));
        // The love group holds three pictures, so position 1 is its second picture, love_2.png.
        assertEquals(3, detail.rvListItem.getAdapter().getItemCount());
        row(detail.rvListItem, 1).performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        // The viewer receives the group's full path list from getListImagePathAll.
        assertArrayEquals(home.groups.get(3).getListImagePathAll(), full.getStringArrayExtra("PARAM_LIST_PATH"));

        ViewFullPresetImgActivity viewer = Robolectric.buildActivity(ViewFullPresetImgActivity.class, full).setup().get();
        // The title is the 1-based position over the list size, so position 1 of 3 shows 2/3.
        assertEquals("2/3", title(viewer));
        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(viewer).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(4, editor.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 0));
        // Type 4 goes with the asset-relative path of the picture on show.
        assertEquals("art_images/ai_love/love_2.png", editor.getStringExtra("INTENT_PARAM_PATH"));
        assertTrue(viewer.isFinishing());

        // A picture tapped on the home screen opens the viewer over its whole group.
        row((RecyclerView) row(home.rvListItem, 0).findViewById(R.id.rv_list_item), 2).performClick();
        full = shadowOf(home).getNextStartedActivity();
        assertEquals("art_images/ai_festival/festival_3.png", full.getStringExtra("PARAM_CURRENT_IMAGE"));
    }
}
