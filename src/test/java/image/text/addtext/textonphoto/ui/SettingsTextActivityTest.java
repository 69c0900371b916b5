/*
 * Robolectric tests for the default text-settings screen change colour, font, size, styles and
 * alignment through real taps. They then read the stored result back with
 * `AppHelpers.loadDefaultTextSettings`. Taps reuse `SettingsActivityTest.click` so posted work
 * runs, and the debounce flag is reset before each test. The font step builds the font screen as a
 * separate activity, lays it out by hand so its lists create rows, taps one row and returns the
 * result with `receiveResult`. A second test checks that bad sizes and a fully transparent colour
 * leave the stored settings untouched.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.TextDefaultSettings;
import image.text.addtext.textonphoto.ui.font.ExpandFontActivity2;

@RunWith(RobolectricTestRunner.class)
public class SettingsTextActivityTest {

    /**
     * The debounce flag is static, so a previous test that ended right after a tap could leave
     * taps disabled here.
     */
    @Before
    public void enableTaps() throws Exception {
        SettingsActivityTest.enableTaps();
    }

    static void click(Activity activity, int id) {
        SettingsActivityTest.click(activity.findViewById(id));
    }

    /**
     * Depth-first search in child order that returns the first view of the type, the root
     * included, or null if none matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** J4: colour from the picker's presets, a font from the font screen, size, styles and alignment are saved and read back. */
    @Test
    public void editsAndSavesDefaults() {
        SettingsTextActivity activity = Robolectric.buildActivity(SettingsTextActivity.class).setup().get();
        assertEquals("18", activity.edFontSize.getText().toString());

        click(activity, R.id.vg_item_color);
        // The colour picker is a dialog fragment looked up by its tag; its dialog is an
        // `AlertDialog` whose decor view holds the preset grid.
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        GridView grid = find(dialog.getWindow().getDecorView(), GridView.class);
        // `getView(4, null, grid)` inflates the fifth preset swatch outside any layout; clicking
        // it and then the positive button commits that swatch's colour.
        ColorPanelView swatch = find(grid.getAdapter().getView(4, null, grid), ColorPanelView.class);
        int color = swatch.getColor();
        swatch.performClick();
        SettingsActivityTest.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(color, ((ColorDrawable) activity.vColor.getBackground()).getColor());

        click(activity, R.id.ll_font);
        Intent toFonts = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No font has been chosen yet, so the font path extra is empty.
        assertEquals("", toFonts.getStringExtra("INTENT_PARAM_FONT_PATH"));
        ExpandFontActivity2 fonts = Robolectric.buildActivity(ExpandFontActivity2.class, toFonts).setup().get();
        View root = fonts.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed 1080x1920 gives the pager and its
        // lists a size so they can create child views; the idle then runs any layout work that was
        // posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // The first `RecyclerView` under `vpg_fonts` is the pager's own list; searching its first
        // child reaches the font list of the first page.
        RecyclerView list = find(fonts.findViewById(R.id.vpg_fonts), RecyclerView.class);
        list = find(list.getChildAt(0), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        // Child 1 is the second font row; tapping it sets `selectedFont`, which the assertions
        // compare against afterwards.
        SettingsActivityTest.click(list.getChildAt(1));
        click(fonts, R.id.iv_save);
        // Separately built activities are not linked, so the font screen's result code and intent
        // are passed back by hand.
        shadowOf(activity).receiveResult(toFonts, shadowOf(fonts).getResultCode(), shadowOf(fonts).getResultIntent());
        assertEquals(fonts.selectedFont.getName(), activity.tvCurFont.getText().toString());

        // Starting from 18, two increments and one decrement give 19.
        click(activity, R.id.iv_inc_size);
        click(activity, R.id.iv_inc_size);
        click(activity, R.id.iv_desc_size);
        assertEquals("19", activity.edFontSize.getText().toString());
        click(activity, R.id.vg_item_bold);
        click(activity, R.id.vg_item_underline);
        click(activity, R.id.iv_format_right);
        // Justify is stored as its own flag next to the alignment, so after right then justify the
        // saved align is still `ALIGN_RIGHT` and `isJustify` is true.
        click(activity, R.id.iv_format_justify);
        click(activity, R.id.iv_save);
        assertTrue(activity.isFinishing());

        TextDefaultSettings saved = AppHelpers.loadDefaultTextSettings(RuntimeEnvironment.getApplication());
        assertEquals(color, saved.getColor());
        assertEquals(fonts.selectedFont.getRelativePath(), saved.getFont().getRelativePath());
        assertEquals(19, saved.getTextSize());
        assertTrue(saved.isBold() && saved.isUnderline() && saved.isJustify());
        assertFalse(saved.isItalic() || saved.isStrike());
        assertEquals(TextDefaultSettings.ALIGN_RIGHT, saved.getAlign());
    }

    /** A size outside 1..100 (or no number) is refused with a toast; a see-through colour pick is ignored. */
    @Test
    public void invalidSizeAndClearColourAreRefused() {
        SettingsTextActivity activity = Robolectric.buildActivity(SettingsTextActivity.class).setup().get();
        // A colour with alpha 0 is ignored, so the swatch keeps the opaque black it started with.
        activity.onColorSelected(0, 0x00FF0000);
        assertEquals(0xFF000000, ((ColorDrawable) activity.vColor.getBackground()).getColor());
        // Each of 0, 101 and a non-number brings the same toast and leaves the activity open.
        for (String size : new String[]{"0", "101", "abc"}) {
            activity.edFontSize.setText(size);
            click(activity, R.id.iv_save);
            assertEquals(activity.getString(R.string.msg_text_size_invalid), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
        // After three refused saves nothing is stored under the settings key.
        assertNull(activity.getSharedPreferences("settings", 0).getString("KEY_DEFAULT_TEXT_SETTINGS", null));
        activity.edFontSize.setText("100");
        // At 100, the upper limit, an increment leaves the size at 100.
        click(activity, R.id.iv_inc_size);
        assertEquals("100", activity.edFontSize.getText().toString());
    }
}
