/*
 * Drives the background-colour screen under Robolectric. A favourite list is saved under
 * KEY_FAV_BG_COLOR before the activity is built. The test then reads the adapter's items, clicks
 * tiles through their view holders, and checks the launched intent, the rewritten favourites and
 * the dialog fragment. The main looper is idled so posted work, such as list layout and fragment
 * commits, runs before each assertion.
 */
package image.text.addtext.textonphoto.ui.selectbg.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.EditorActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectBgColorActivityTest {

    /** J8: a swatch opens the editor with type 2 and its colour, which becomes the first favourite; tile 0 opens the picker. */
    @Test
    public void swatchOpensEditorAndBecomesFavourite() {
        // The favourite is saved before the build because the activity reads favourites during
        // setup, which puts it at item 1, right after tile 0.
        ArrayList<Integer> favourites = new ArrayList<>();
        favourites.add(0xFF112233);
        AppHelpers.saveIntList(RuntimeEnvironment.getApplication(), favourites, "KEY_FAV_BG_COLOR");
        ActivityController<SelectBgColorActivity> controller = Robolectric.buildActivity(SelectBgColorActivity.class).setup();
        SelectBgColorActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> items = (List<?>) activity.adapter.items;
        assertEquals(0xFF112233, items.get(1));
        // The expected colour is read from position 3 before the click, so the test does not
        // depend on the palette's values.
        int color = (Integer) items.get(3);

        activity.rvListColor.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 0));
        assertEquals(color, started.getIntExtra("INTENT_PARAM_COLOR", 0));
        assertEquals(color, (int) AppHelpers.loadIntList(activity, "KEY_FAV_BG_COLOR").get(0));
        // Back from the editor the list is rebuilt with that colour first.
        controller.pause().resume();
        assertEquals(color, ((List<?>) activity.adapter.items).get(1));

        // Idling lets the rebuilt list lay out so position 0 has a view holder; the idle after the
        // click lets the picker's fragment transaction commit before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        activity.rvListColor.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog"));
    }
}
