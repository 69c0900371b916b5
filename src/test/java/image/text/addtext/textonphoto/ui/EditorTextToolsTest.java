/*
 * Drives the editor's text tools through Robolectric. Each test starts from a fresh editor holding
 * one selected text layer, "Hello". It taps cells of the current control panel, moves sliders or
 * presses step buttons, then reads the text view, the layer's fields or the shared preferences
 * "working_data". The helpers at the end carry every interaction: tapItem finds an item's cell
 * through the panel's ControlAdapter and tapCell scrolls to it and clicks it. click, drag and
 * select wrap view events with main-looper idling, so posted work has run before the asserts.
 * Panels stack, so onBackPressed closes a tool panel and returns to the tool menu; in these tests
 * that is also when favourites and the move step get saved.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.control.ControlAdapter;
import app.control.ToolMenuFrag;
import app.editor.model.ImageLayer;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;
import app.item.ControlItem;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.ui.control.ControlFontFrag;
import image.text.addtext.textonphoto.ui.control.ControlTransparentFrag;
import image.text.addtext.textonphoto.ui.font.ExpandFontActivity2;

/** J19-J27: the text tools of a selected text layer, and opacity of image and shape layers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextToolsTest {
    /**
     * Text colour given by the swatch at position 4 in the colour, shadow, outline and background
     * panels, as the asserts after those taps check.
     */
    static final int RED = 0xFFF44336;
    EditorActivity activity;
    TextLayer text;

    @Before
    public void addAndSelectText() {
        // Clearing the preferences first keeps favourites and saved steps from an earlier run out
        // of strip order and step values; source type 2 with a colour starts the editor on a plain
        // white background rather than a photo.
        RuntimeEnvironment.getApplication().getSharedPreferences("working_data", 0).edit().clear().commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("INTENT_PARAM_SOURCE_TYPE", 2).putExtra("INTENT_PARAM_COLOR", Color.WHITE);
        activity = Robolectric.buildActivity(EditorActivity.class, start).setup().get();
        tapItem(ControlItem.TEXT);
        // Tapping TEXT starts a text-entry screen for result; handing back PARAM_TEXT_CONTENT
        // directly adds the text layer without running that screen.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("PARAM_TEXT_CONTENT", "Hello"));
        // select taps the newest added view, which here is the text layer just added, and leaves
        // its tool menu as the panel.
        text = (TextLayer) select();
        assertTrue(panel() instanceof ToolMenuFrag);
    }

    /** J19: a font from the strip, the size buttons and slider, a font from the full list; favourites kept. */
    @Test
    public void fontAndSize() {
        tapItem(ControlItem.TEXT_FONT);
        ControlFontFrag font = (ControlFontFrag) panel();
        RecyclerView strip = font.getView().findViewById(R.id.rv_list_font);
        // The Typeface object is kept to show that the strip tap replaces the drawn face, not only
        // the stored path.
        Typeface before = text.textView.getTypeface();
        tapCell(strip, 1);
        assertEquals("fonts/f_esitc.ttf", text.textInfo.fontPath);
        assertNotSame(before, text.textView.getTypeface());
        // One step up gives 19; the slider sets the size as progress + 1, so progress 39 gives 40,
        // in line with the 1..100 ends checked in sliderEnds.
        click(R.id.iv_inc_size);
        assertEquals(19f, text.textView.getTextSize(), 0.01f);
        drag(R.id.sb_font_size, 39);
        assertEquals(40f, text.textView.getTextSize(), 0.01f);
        assertEquals("40", ((TextView) find(R.id.tv_cur_font_size)).getText().toString());

        click(R.id.iv_expand_list_font);
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("fonts/f_esitc.ttf", list.getStringExtra("INTENT_PARAM_FONT_PATH"));
        // The font list screen is built from the editor's own request intent, which carries the
        // current font path.
        ExpandFontActivity2 fonts = Robolectric.buildActivity(ExpandFontActivity2.class, list).setup().get();
        TabLayout tabs = fonts.findViewById(R.id.tabs_layout);
        assertEquals(6, tabs.getTabCount());
        // Idling lets the pager build its pages before tab 2 is clicked; that page's fragment is
        // then found by the tag f2.
        idle();
        tabs.getTabAt(2).view.performClick();
        idle();
        Fragment page = fonts.getSupportFragmentManager().findFragmentByTag("f2");
        tapCell((RecyclerView) ((ViewGroup) page.getView()).getChildAt(0), 0);
        assertTrue(fonts.isFinishing());
        // The list screen finishes after a tap on the first cell of page 2; its result intent is
        // handed to the editor by hand.
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, shadowOf(fonts).getResultIntent());
        idle();
        String russian = "fonts/russian/dejavu_serif_condensed.ttf";
        assertEquals(russian, text.textInfo.fontPath);
        // The full-list font takes strip position 1 and the selection; only it, not the earlier
        // strip pick f_esitc, is in the favourites saved when the panel closes.
        assertEquals(russian, strip().get(1));
        assertEquals(1, font.fontAdapter.selected);
        activity.onBackPressed();
        idle();
        assertTrue(panel() instanceof ToolMenuFrag);
        assertEquals(russian + ",", prefs().getString("KEY_FAV_FONT", null));
    }

    /** J20: each style cell toggles its style on the text and highlights while on. */
    @Test
    public void style() {
        tapItem(ControlItem.TEXT_STYLE);
        // Each first tap turns a style on, and the cell's label turning blue is the highlight for
        // an active style.
        for (ControlItem item : new ControlItem[]{ControlItem.BOLD, ControlItem.ITALIC, ControlItem.UNDERLINE,
                ControlItem.STRIKE_THROUGH, ControlItem.ALIGN_RIGHT, ControlItem.JUSTIFY}) {
            tapItem(item);
            assertEquals(Color.BLUE, label(item).getCurrentTextColor());
        }
        TextView t = text.textView;
        assertTrue(t.getTypeface().isBold() && t.getTypeface().isItalic());
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG,
                t.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG));
        // Horizontal gravity is masked because vertical gravity bits can be set on the same view.
        assertEquals(Gravity.RIGHT, t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, t.getJustificationMode());
        // A second tap takes each one off again; bold goes, italic stays.
        tapItem(ControlItem.BOLD);
        tapItem(ControlItem.STRIKE_THROUGH);
        tapItem(ControlItem.JUSTIFY);
        tapItem(ControlItem.ALIGN_LEFT);
        // After the second taps bold and strike-through are off while italic and underline stay;
        // ALIGN_LEFT replaces right alignment and JUSTIFY is off.
        assertTrue(!t.getTypeface().isBold() && t.getTypeface().isItalic());
        assertEquals(0, t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(Layout.JUSTIFICATION_MODE_NONE, t.getJustificationMode());
        assertEquals(Gravity.LEFT, t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        tapItem(ControlItem.ALIGN_CENTER);
        // Centre is compared unmasked, so both axes must be centred.
        assertEquals(Gravity.CENTER, t.getGravity());
        // BOLD is off now, so its label is back to black.
        assertEquals(Color.BLACK, label(ControlItem.BOLD).getCurrentTextColor());
    }

    /** J21: a swatch colours the text and becomes the first favourite; tile 0 opens the picker, whose pick applies. */
    @Test
    public void colour() {
        tapItem(ControlItem.COLOR);
        RecyclerView swatches = (RecyclerView) panel().getView();
        // The tap colours the text RED, shows the cell's select icon and stores RED as the only
        // favourite; each stored entry ends in a comma.
        tapCell(swatches, 4);
        assertEquals(RED, text.textView.getCurrentTextColor());
        assertEquals(View.VISIBLE, swatches.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_ic_select).getVisibility());
        assertEquals(RED + ",", prefs().getString("KEY_FAV_OBJ_COLOR", null));

        // Tile 0 opens the colour picker dialog instead of applying a colour; the picked colour is
        // put before RED in the favourites.
        tapCell(swatches, 0);
        pick("FF00AA00");
        assertEquals(0xFF00AA00, text.textView.getCurrentTextColor());
        assertEquals(0xFF00AA00 + "," + RED + ",", prefs().getString("KEY_FAV_OBJ_COLOR", null));
    }

    /** J22: shadow colour from a swatch, X/Y offset sliders and the blur step. */
    @Test
    public void shadow() {
        tapItem(ControlItem.TEXT_SHADOW);
        tapCell((RecyclerView) find(R.id.rv_list_colors), 4);
        // The X and Y sliders run 0..200 and give offset progress - 100: 150 gives 50 and 80 gives
        // -20.
        drag(R.id.sb_values_x, 150);
        drag(R.id.sb_values_y, 80);
        click(R.id.iv_inc_size_blur);
        TextView t = text.textView;
        assertEquals(RED, t.getShadowColor());
        assertEquals(50f, t.getShadowDx(), 0f);
        assertEquals(-20f, t.getShadowDy(), 0f);
        assertEquals(1.1f, t.getShadowRadius(), 0.001f);
    }

    /** J23: an outline colour on a text without outline also gives it width 5; the slider sets the width. */
    @Test
    public void outline() {
        tapItem(ControlItem.TEXT_BORDER);
        // The text had no outline, so picking a colour also sets width 5 and moves the width
        // slider to 5.
        tapCell((RecyclerView) find(R.id.rv_list_colors), 4);
        assertEquals(RED, text.textView.getBorderTextColor());
        assertEquals(5f, text.textView.getBorderTextWidth(), 0f);
        assertEquals(5, ((SeekBar) find(R.id.sb_values)).getProgress());
        // Slider progress is the width: 12, then one step up, gives 13.
        drag(R.id.sb_values, 12);
        click(R.id.iv_inc_size);
        assertEquals(13f, text.textView.getBorderTextWidth(), 0f);
    }

    /** J24: letter spacing by step, line spacing by slider (progress 50 = no extra). */
    @Test
    public void spacing() {
        tapItem(ControlItem.TEXT_SIZE);
        // One letter step adds 0.01; the line slider gives progress - 50 as extra spacing, so 80
        // gives 30.
        click(R.id.iv_inc_size_letter);
        drag(R.id.sb_space_line, 80);
        assertEquals(0.01f, text.textView.getLetterSpacing(), 0.0001f);
        assertEquals(30f, text.textView.getLineSpacingExtra(), 0f);
    }

    /** J25: background colour, corner radius and border pages; the saved picture shows the colour; Clear removes it. */
    @Test
    public void textBackground() throws Exception {
        tapItem(ControlItem.TEXT_EDIT);
        idle();
        // The background panel holds child pages; f0 is the colour page, whose cell 4 is RED, and
        // tabs 1 and 2 open the corner radius and border pages.
        tapCell((RecyclerView) panel().getChildFragmentManager().findFragmentByTag("f0").getView(), 4);
        TabLayout tabs = find(R.id.tabs_function);
        tabs.getTabAt(1).view.performClick();
        idle();
        drag(R.id.sb_values, 20);
        tabs.getTabAt(2).view.performClick();
        idle();
        click(R.id.iv_inc_size);
        assertEquals(RED, text.bgStyle.bgColor);
        assertEquals(20f, text.bgStyle.cornerRadius, 0f);
        assertEquals(1, text.bgStyle.borderWidth);
        // The radius reaches the drawn GradientDrawable as well as the stored style.
        assertEquals(20f, ((GradientDrawable) text.textView.getBackground()).getCornerRadius(), 0f);

        // previewBitmap is nulled so the loop waits for this save; it polls up to 100 times, 50 ms
        // apart, running the main looper between.
        PreviewResultActivity.previewBitmap = null;
        click(R.id.iv_done);
        for (int i = 0; i < 100 && PreviewResultActivity.previewBitmap == null; i++) {
            Thread.sleep(50);
            idle();
        }
        Bitmap saved = PreviewResultActivity.previewBitmap;
        int[] px = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(px, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // More than 100 RED pixels show the background colour is in the saved picture.
        assertTrue(Arrays.stream(px).filter(c -> c == RED).count() > 100);

        // Selecting the layer again makes its tool menu the panel, so tapItem can find TEXT_EDIT.
        select();
        tapItem(ControlItem.TEXT_EDIT);
        // Clear drops the background drawable, zeroes the stored colour and closes the panel.
        click(R.id.iv_clear_bg);
        assertNull(text.textView.getBackground());
        assertEquals(0, text.bgStyle.bgColor);
        assertTrue(panel() instanceof ToolMenuFrag);
    }

    /** J26: move by the step, centre, rotate by slider and step; the slider follows the rotate handle. */
    @Test
    public void position() {
        tapItem(ControlItem.POSITION);
        TabLayout tabs = find(R.id.tabs_function);
        // One step up shows 11, and each move button then shifts the layer by 11 px.
        click(R.id.iv_inc_size);
        assertEquals("11", ((EditText) find(R.id.ed_step)).getText().toString());
        click(R.id.iv_move_right);
        click(R.id.iv_move_down);
        View root = text.rootView;
        assertEquals(11f, root.getTranslationX(), 0f);
        assertEquals(11f, root.getTranslationY(), 0f);
        // Tab 1 holds the centring buttons; centring horizontally zeroes X and leaves Y.
        tabs.getTabAt(1).view.performClick();
        click(R.id.iv_center_h);
        assertEquals(0f, root.getTranslationX(), 0f);
        assertEquals(11f, root.getTranslationY(), 0f);

        tabs.getTabAt(2).view.performClick();
        idle();
        // Rotation is progress - 180: progress 270 gives 90, and one step up gives 91.
        drag(R.id.sb_values, 270);
        click(R.id.iv_inc_size);
        assertEquals(91f, root.getRotation(), 0f);
        assertEquals("91", ((TextView) find(R.id.tv_cur_value)).getText().toString());
        long t = SystemClock.uptimeMillis();
        text.rotateHandle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The move point is the down point (0,0), taken relative to the centre, turned a quarter
        // turn about the centre: offset (-cx, -cy) becomes (cy, -cx).
        float dx = -text.centerPoint[0], dy = -text.centerPoint[1];
        text.rotateHandle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE,
                text.centerPoint[0] - dy, text.centerPoint[1] + dx, 0));
        // The handle drag also moves the slider: rotation 180 is progress 180 + 180 = 360.
        assertEquals(180f, root.getRotation(), 0f);
        assertEquals(360, ((SeekBar) find(R.id.sb_values)).getProgress());
    }

    /** J27: opacity of an image (sticker) layer by slider and of a shape layer by step. */
    @Test
    public void opacity() {
        // Tapping the editor area leaves the menu holding STICKER as the panel, so tapItem can
        // find it.
        click(R.id.photoEditorView);
        tapItem(ControlItem.STICKER);
        // The sticker picker's result is handed back directly with an asset path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PARAM_STICKER_PATH", "emoji/emoji_activity/activity_1.png"));
        ImageLayer image = (ImageLayer) select();
        tapItem(ControlItem.TRANSPARENCY);
        assertTrue(panel() instanceof ControlTransparentFrag);
        // Progress is the opacity in percent; 40% of 255 gives alpha 102.
        drag(R.id.sb_transparent_value, 40);
        assertEquals(102, image.imageView.getImageAlpha());
        assertEquals("40%", ((TextView) find(R.id.tv_cur_value)).getText().toString());

        click(R.id.photoEditorView);
        tapItem(ControlItem.ORNAMENT);
        tapItem(ControlItem.SHAPE_FILL);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("PARAM_DRAWABLE_ID", R.drawable.ic_shape_fill_heart));
        ImageLayer shape = (ImageLayer) select();
        tapItem(ControlItem.TRANSPARENCY);
        assertEquals("100%", ((TextView) find(R.id.tv_cur_value)).getText().toString());
        // One step down from 100% gives 99 and alpha 252 (99% of 255, truncated); the sticker
        // keeps 102, so opacity is per layer.
        click(R.id.iv_desc_size);
        assertEquals(99, shape.transparency);
        assertEquals(252, shape.imageView.getImageAlpha());
        assertEquals(102, image.imageView.getImageAlpha());
    }

    /** Favourites (blank entries skipped) follow the first font; the current font's script and the font lead;
     *  closing the panel saves the list as text; the full list opens on the font's script. */
    @Test
    public void favouriteFontOrder() {
        String hindi = "fonts/hindi/dejavu_sans_mono_bold_oblique.ttf", bold = "fonts/latin/dejavu_serif_condensed_bold.ttf",
                arabic = "fonts/arabic/dejavu_sans_mono.ttf", italic = "fonts/f_esitc.ttf", mono = "fonts/latin/dejavu_sans_mono_oblique.ttf",
                russian = "fonts/russian/dejavu_serif_condensed.ttf", jp = "fonts/japanese/dejavu_serif_condensed_italic.ttf",
                kr = "fonts/korean/dejavu_sans_mono_bold.ttf";
        // The saved list has a leading space and a blank entry; the strip below shows the blank
        // skipped and hindi without its space.
        prefs().edit().putString("KEY_FAV_FONT", " " + hindi + ", ," + bold + ",").commit();
        tapItem(ControlItem.TEXT_FONT);
        // Position 0 holds a font with an empty path, then the favourites, then the remaining
        // presets.
        assertEquals(Arrays.asList("", hindi, bold, italic, mono, russian, arabic, jp, kr), strip());
        // Cell 6 is arabic; once the panel closes it leads the saved list, ahead of the earlier
        // favourites.
        tapCell((RecyclerView) find(R.id.rv_list_font), 6);
        activity.onBackPressed();
        idle();
        assertEquals(arabic + "," + hindi + "," + bold + ",", prefs().getString("KEY_FAV_FONT", null));
        tapItem(ControlItem.TEXT_FONT);
        assertEquals(Arrays.asList("", arabic, hindi, bold, italic, mono, russian, jp, kr), strip());
        // Reopening puts arabic at position 1 and selects it.
        assertEquals(1, ((ControlFontFrag) panel()).fontAdapter.selected);
        click(R.id.iv_expand_list_font);
        ExpandFontActivity2 fonts = Robolectric.buildActivity(ExpandFontActivity2.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The full list opens on the page for the current font's script, index 3 for arabic here.
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) fonts.findViewById(R.id.vpg_fonts)).getCurrentItem());
    }

    /** The move step: a typed 0 or non-number keeps it, "-" stops at 1, it is saved when the panel closes and shown next time. */
    @Test
    public void moveStepKept() {
        tapItem(ControlItem.POSITION);
        EditText step = find(R.id.ed_step);
        // The 0 and the non-number are rejected, so the step stays 3 and moving left shifts by -3.
        step.setText("3");
        step.setText("0");
        step.setText("x");
        click(R.id.iv_move_left);
        assertEquals(-3f, text.rootView.getTranslationX(), 0f);
        assertEquals("3", step.getText().toString());
        // Three steps down from 3 give 2, then 1, then stay at 1.
        for (int i = 0; i < 3; i++) click(R.id.iv_desc_size);
        assertEquals("1", step.getText().toString());
        activity.onBackPressed();
        idle();
        // The fallback 10 is returned only if nothing was saved.
        assertEquals(1, prefs().getInt("KEY_STEP_MOVE", 10));
        tapItem(ControlItem.POSITION);
        assertEquals("1", ((EditText) find(R.id.ed_step)).getText().toString());
    }

    /** Ends of the ranges: font size 1..100, shadow offset -100..100, rotation -180..180. */
    @Test
    public void sliderEnds() {
        tapItem(ControlItem.TEXT_FONT);
        // Progress 0 is size 1 and a step down stays at 1; progress 99 is 100 and a step up stays
        // there.
        drag(R.id.sb_font_size, 0);
        click(R.id.iv_desc_size);
        assertEquals(1f, text.textView.getTextSize(), 0.01f);
        drag(R.id.sb_font_size, 99);
        click(R.id.iv_inc_size);
        assertEquals(100f, text.textView.getTextSize(), 0.01f);
        // Each tool panel is closed before the next tool so tapItem finds that tool in the tool
        // menu.
        activity.onBackPressed();
        tapItem(ControlItem.TEXT_SHADOW);
        // Progress 0 is offset -100, and the X slider's top end is 200.
        drag(R.id.sb_values_x, 0);
        click(R.id.iv_inc_size_y);
        assertEquals(-100f, text.textView.getShadowDx(), 0f);
        assertEquals(6f, text.textView.getShadowDy(), 0f);
        assertEquals(200, ((SeekBar) find(R.id.sb_values_x)).getMax());
        activity.onBackPressed();
        tapItem(ControlItem.POSITION);
        TabLayout tabs = find(R.id.tabs_function);
        tabs.getTabAt(2).view.performClick();
        idle();
        // Progress 0 is -180 and a step down does not go below it.
        drag(R.id.sb_values, 0);
        click(R.id.iv_desc_size);
        assertEquals(-180f, text.rootView.getRotation(), 0f);
    }

    /** A transparent pick: the text colour panel ignores it; the shadow panel (flag 4) lists it and it resets the shadow. */
    @Test
    public void transparentColour() {
        tapItem(ControlItem.COLOR);
        // A fully transparent pick leaves the text colour as it was, black.
        tapCell((RecyclerView) panel().getView(), 0);
        pick("00000000");
        assertEquals(Color.BLACK, text.textView.getCurrentTextColor());
        activity.onBackPressed();
        tapItem(ControlItem.TEXT_SHADOW);
        // Progress 20 puts X at -80; cell 1 is the transparent entry, which clears the shadow
        // colour and resets X to 5, shown as progress 105.
        drag(R.id.sb_values_x, 20);
        tapCell((RecyclerView) find(R.id.rv_list_colors), 1);
        assertEquals(0, text.textView.getShadowColor());
        assertEquals(5f, text.textView.getShadowDx(), 0f);
        assertEquals(105, ((SeekBar) find(R.id.sb_values_x)).getProgress());
    }

    List<String> strip() {
        // Lists the relative paths of the open font panel's adapter items in strip order; the
        // first can be an empty path.
        List<String> paths = new java.util.ArrayList<>();
        for (Object f : (List) ((ControlFontFrag) panel()).fontAdapter.items) paths.add(((PresetFont) f).getRelativePath());
        return paths;
    }

    /** Types a colour into the open colour picker dialog and presses its select button. */
    void pick(String argb) {
        // The dialog is found by its fragment tag, and the hex field is looked up in the colour
        // picker library's layout.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        EditText hex = picker.getDialog().findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        hex.requestFocus();
        hex.setText(argb);
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("working_data", 0);
    }

    TextView label(ControlItem item) {
        // Returns the label of item's cell in the current panel; the label's text colour shows
        // whether the style is on.
        RecyclerView rv = (RecyclerView) panel().getView();
        int pos = Arrays.asList(((ControlAdapter) rv.getAdapter()).getItems()).indexOf(item);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_label);
    }

    Fragment panel() {
        // The fragment now in the control container: the tool menu or the tool panel opened from
        // it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.vg_control_container);
    }

    <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    void idle() {
        // Advances the main looper's clock by 100 ms and runs tasks due in that time, so short
        // delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void click(int id) {
        // Idling before and after means earlier posts are done before the click and the click's
        // own posts are done before the caller asserts.
        idle();
        find(id).performClick();
        idle();
    }

    void drag(int id, int progress) {
        SeekBar bar = find(id);
        bar.setProgress(progress);
        // setProgress reports a change not made by the user, so the listener is called again with
        // fromUser true, as a finger drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** Taps the layer added last, which selects it and opens its tool menu. */
    OverlayHandles select() {
        idle();
        java.util.List<View> views = activity.presenter.graphicHelper.addedViews;
        View root = views.get(views.size() - 1);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at (5,5), inside the view, make a tap; selectedItem is read
        // after idling.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        return activity.selectedItem;
    }

    void tapCell(RecyclerView rv, int pos) {
        // Scrolling comes first because only laid-out rows have view holders; an unbound position
        // gives null and the click fails.
        rv.scrollToPosition(pos);
        idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    /** Taps the cell of item in the current panel's grid. */
    void tapItem(ControlItem item) {
        idle();
        RecyclerView rv = (RecyclerView) panel().getView();
        // indexOf gives -1 for an item not in this panel, which makes tapCell fail.
        tapCell(rv, Arrays.asList(((ControlAdapter) rv.getAdapter()).getItems()).indexOf(item));
    }
}
