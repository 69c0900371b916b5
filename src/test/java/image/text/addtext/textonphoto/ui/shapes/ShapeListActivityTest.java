/*
 * Checks the launch rules of the shape list screen and the pairing of the two shape icon arrays in
 * AppHelpers. One intent carrying every required extra is built first. Each bad intent copies it
 * and overrides a single extra, so each case fails on one value only.
 */
package image.text.addtext.textonphoto.ui.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.util.ImageUtil;

@RunWith(RobolectricTestRunner.class)
public class ShapeListActivityTest {

    /** A launch missing its title, columns, layout, folder, drawables or source type closes at once; an unknown folder lists nothing. */
    @Test
    public void badLaunchesFinish() {
        // Title, column count, item layout, asset source type and an asset folder with no files:
        // the screen stays open and the adapter is empty.
        Intent good = new Intent().putExtra(ImageUtil.INTENT_PARAM_TITLE, R.string.control_item_line)
                .putExtra(ImageUtil.INTENT_PARAM_NUM_ITEM_ONE_LINE, 2)
                .putExtra(ImageUtil.INTENT_PARAM_ITEM_LAYOUT_ID, R.layout.view_sticker_list_item)
                .putExtra(ImageUtil.INTENT_PARAM_SOURCE_TYPE, ImageUtil.SOURCE_TYPE_ASSET)
                .putExtra(ImageUtil.INTENT_PARAM_FOLDER_PATH, "ornaments/none");
        ShapeListActivity empty = Robolectric.buildActivity(ShapeListActivity.class, good).setup().get();
        assertFalse(empty.isFinishing());
        assertEquals(0, empty.adapter.getItemCount());

        // The cases are: a zero title, zero columns, a zero layout, an empty folder path, a
        // drawable source with an empty id array, and the unlisted source type 7.
        Intent[] bad = {
                new Intent(good).putExtra(ImageUtil.INTENT_PARAM_TITLE, 0),
                new Intent(good).putExtra(ImageUtil.INTENT_PARAM_NUM_ITEM_ONE_LINE, 0),
                new Intent(good).putExtra(ImageUtil.INTENT_PARAM_ITEM_LAYOUT_ID, 0),
                new Intent(good).putExtra(ImageUtil.INTENT_PARAM_FOLDER_PATH, ""),
                new Intent(good).putExtra(ImageUtil.INTENT_PARAM_SOURCE_TYPE, ImageUtil.SOURCE_TYPE_DRAWABLE)
                        .putExtra(ImageUtil.INTENT_PARAM_LIST_RS_ID, new int[0]),
                new Intent(good).putExtra(ImageUtil.INTENT_PARAM_SOURCE_TYPE, 7)};
        for (Intent intent : bad) {
            assertTrue(Robolectric.buildActivity(ShapeListActivity.class, intent).setup().get().isFinishing());
        }
    }

    /** Fill and outline lists hold the same shape at the same index. */
    @Test
    public void fillAndOutlineShapesPair() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The lengths are compared first so the loop's index is valid in both arrays.
        assertEquals(AppHelpers.filledShapeIcons.length, AppHelpers.outlineShapeIcons.length);
        for (int i = 0; i < AppHelpers.filledShapeIcons.length; i++) {
            // Names are compared after removing the _fill_ or _outline_ part and one trailing 1.
            // For example, ic_fill_star1 becomes ic_star1 and then ic_star, which matches
            // ic_outline_star reduced to ic_star.
            String fill = res.getResourceEntryName(AppHelpers.filledShapeIcons[i]).replace("_fill_", "_");
            String outline = res.getResourceEntryName(AppHelpers.outlineShapeIcons[i]).replace("_outline_", "_");
            assertEquals(fill.replaceAll("1$", ""), outline.replaceAll("1$", ""));
        }
    }
}
