/*
 * Drives the background-source chooser screen under Robolectric and checks where each option
 * leads. A first activity, built in its default mode, has each of its four items clicked in turn,
 * and each started activity is compared with the matching entry of a parallel array of screens. A
 * second activity is then built with the select-image extra. It must hide the colour and gradient
 * items and change the toolbar title, while its two image sources still open their choosers.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.selectbg.color.SelectBgColorActivity;
import image.text.addtext.textonphoto.ui.selectbg.gallery.SelectGalleryActivity;
import image.text.addtext.textonphoto.ui.selectbg.gradient.SelectBgGradientActivity;
import image.text.addtext.textonphoto.ui.selectbg.presetart.SelectPresetImgHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ChooseBgTypeActivityTest {

    /** J7: each source opens its chooser; in select-image mode colour and gradient are hidden, the image sources stay. */
    @Test
    public void sourcesOpenTheirChoosers() {
        ChooseBgTypeActivity activity = Robolectric.buildActivity(ChooseBgTypeActivity.class).setup().get();
        // items and screens are parallel arrays: the i-th item must start the i-th screen, so both
        // must keep the same order and length.
        int[] items = {R.id.vg_item_color, R.id.vg_item_gradient, R.id.vg_item_gallery, R.id.vg_item_art};
        Class<?>[] screens = {SelectBgColorActivity.class, SelectBgGradientActivity.class, SelectGalleryActivity.class, SelectPresetImgHomeActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The click helper from MainActivityTest is reused so clicks behave the same way
            // across these tests.
            MainActivityTest.click(activity.findViewById(items[i]));
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // This boolean extra switches the chooser into select-image mode; the editor's Image menu
        // sends the same extra, as EditorActivityTest checks.
        Intent pick = new Intent().putExtra("INTENT_PARAM_MODE_SELECT_IMG", true);
        activity = Robolectric.buildActivity(ChooseBgTypeActivity.class, pick).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.vg_item_color).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vg_item_gradient).getVisibility());
        assertEquals(activity.getString(R.string.title_select_image),
                ((android.widget.TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        MainActivityTest.click(activity.findViewById(R.id.vg_item_gallery));
        assertEquals(SelectGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MainActivityTest.click(activity.findViewById(R.id.vg_item_art));
        assertEquals(SelectPresetImgHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
