/*
 * Robolectric tests of the editor's layer, drawing and background tools, started from a generated
 * 80 by 60 photo. startEditor writes that photo to the cache and opens the editor on it. Tests
 * then tap control items in the current panel and hand back the results of started screens with
 * receiveResult. They read the layers, the presenter's state or the picture a save produces.
 * Background work is awaited by polling with 50 ms sleeps and main-looper runs: waitIdle while the
 * editor is busy, shown until the background bitmap object changes, nextForResult until a request
 * appears and export until a saved bitmap is set.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;

import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCropActivity;

import app.control.ControlAdapter;
import app.control.ImageControlFrag;
import app.control.ItemAdapter;
import app.control.ShapeColorControl;
import app.control.ShapeControlFrag;
import app.editor.model.DrawingView;
import app.editor.model.FilterType;
import app.editor.model.ImageLayer;
import app.editor.model.ItemType;
import app.item.ControlItem;
import background.GradientModel;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.control.ControlBgBrightnessFrag;
import image.text.addtext.textonphoto.ui.control.handdraw.ControlHandDrawFrag;
import image.text.addtext.textonphoto.ui.selectbg.gradient.SelectBgGradientActivity;
import image.text.addtext.textonphoto.ui.shapes.ShapeListActivity;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    /** J16: Ornament > Frame (1003, ornaments/border) and > Shape (1005, a drawable) become SHAPE layers; the shape panel tints one. */
    @Test
    public void ornamentsBecomeTintableShapeLayers() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.ORNAMENT);
        tap(editor, ControlItem.FRAME);
        // pick runs the list screen for request 1003 and returns its first frame's result, whose
        // asset path lies under ornaments/border.
        assertTrue(pick(editor, 1003).getStringExtra("PARAM_ASSET_PATH").startsWith("ornaments/border/"));
        ImageLayer frame = selectLast(editor);
        assertEquals(ItemType.SHAPE, frame.getItemType());
        assertNotNull(frame.bitmap);

        // clearBackStack returns to the first menu so ORNAMENT can be tapped again.
        editor.clearBackStack();
        tap(editor, ControlItem.ORNAMENT);
        tap(editor, ControlItem.SHAPE_FILL);
        int resId = pick(editor, 1005).getIntExtra("PARAM_DRAWABLE_ID", 0);
        // The list's first cell gives the first filled shape icon.
        assertEquals(AppHelpers.filledShapeIcons[0], resId);
        ImageLayer shape = selectLast(editor);
        assertEquals(resId, (int) shape.drawableResId);
        assertTrue(current(editor) instanceof ShapeControlFrag);
        tap(editor, ControlItem.COLOR);
        ShapeColorControl colors = (ShapeColorControl) current(editor);
        // The colour at list position 3 is the one cell 3 applies.
        int color = colors.colorList.get(3);
        clickAt((RecyclerView) colors.getView(), 3);
        assertEquals(color, (int) shape.color);
        // The shape's drawable is drawn into a 96 by 96 bitmap; every fully opaque pixel must be
        // exactly the tint, and more than 500 of them show the shape was drawn at all.
        Bitmap drawn = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        shape.drawable.setBounds(0, 0, 96, 96);
        shape.drawable.draw(new Canvas(drawn));
        int opaque = 0;
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) {
            int p = drawn.getPixel(x, y);
            if (Color.alpha(p) == 255) {
                opaque++;
                assertEquals(color, p);
            }
        }
        assertTrue(opaque > 500);
    }

    /** J28: an image layer's panel moves it, sets its opacity, flips it, duplicates it and crops it through the crop screen (69). */
    @Test
    public void imageLayerPanel() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.IMAGE);
        // Tapping IMAGE only sets the pending flag; the next intent, here a copy of the editor's
        // own photo intent, is then added as an IMAGE layer.
        assertTrue(editor.pendingImageIntent);
        editor.onNewIntent(new Intent(editor.getIntent()));
        ImageLayer layer = selectLast(editor);
        assertEquals(ItemType.IMAGE, layer.getItemType());
        assertTrue(current(editor) instanceof ImageControlFrag);

        tap(editor, ControlItem.POSITION);
        click(editor.findViewById(R.id.iv_move_right));
        // With no saved step, one move shifts 10 px.
        assertEquals(10f, layer.rootView.getTranslationX(), 0f);
        editor.onBackPressed();
        tap(editor, ControlItem.TRANSPARENCY);
        click(editor.findViewById(R.id.iv_desc_size));
        // One step down from full opacity is 99%, alpha 252.
        assertEquals(252, layer.imageView.getImageAlpha());
        editor.onBackPressed();
        tap(editor, ControlItem.FLIP_HORIZONTAL);
        tap(editor, ControlItem.FLIP_VERTICAL);
        assertEquals(-1f, layer.imageView.getScaleX(), 0f);
        assertEquals(-1f, layer.imageView.getScaleY(), 0f);
        // APPLY duplicates the layer: there are now two added views, the copy is selected and it
        // keeps the flip.
        tap(editor, ControlItem.APPLY);
        assertEquals(2, editor.presenter.graphicHelper.addedViews.size());
        ImageLayer copy = (ImageLayer) editor.selectedItem;
        assertNotSame(layer, copy);
        assertEquals(-1f, copy.imageView.getScaleX(), 0f);

        tap(editor, ControlItem.CROP);
        ShadowActivity.IntentForResult req = nextForResult(editor);
        assertEquals(69, req.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, req.intent).setup().get();
        idle();
        // The crop frame's bottom-right corner is dragged: DOWN at the right edge, then MOVE and
        // UP at the frame's centre X, halving the crop width.
        RectF frame = crop.cropImageView.cropRect;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            crop.cropImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], i == 0 ? frame.right : frame.centerX(), frame.bottom, 0));
        }
        ArrayList<View> done = new ArrayList<>();
        // The done button is found by its text.
        crop.getWindow().getDecorView().findViewsWithText(done, crop.getString(R.string.crop_done), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        shadowOf(editor).receiveResult(req.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Only the selected copy is cropped, to 40 px (within 2) by 60; the first layer and the
        // background photo stay 80 wide.
        assertEquals(40, copy.bitmap.getWidth(), 2);
        assertEquals(60, copy.bitmap.getHeight());
        assertEquals(80, layer.bitmap.getWidth());
        assertEquals(80, editor.presenter.editorView.getOriginalBm().getWidth());
    }

    /** J29: brush size is saved after the delay; brush and eraser strokes in the chosen colour are in the saved picture; clear removes them. */
    @Test
    public void handDrawing() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.DRAW);
        ControlHandDrawFrag panel = (ControlHandDrawFrag) current(editor);
        DrawingView canvas = editor.presenter.drawView;
        assertEquals(View.VISIBLE, canvas.getVisibility());
        // Sizes step by 1 from 25: one step gives 26 here, three give 28 in
        // brushSizeSavedOnceAfterLastChange; the 600 ms idle passes the 500 ms save delay.
        click(editor.findViewById(R.id.iv_inc_size));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(26, editor.getSharedPreferences("working_data", 0).getInt("KEY_BRUSH_SIZE", 0));
        int color = panel.colorList.get(3);
        clickAt(editor.findViewById(R.id.rv_list_colors), 3);
        assertEquals(color, editor.getSharedPreferences("working_data", 0).getInt("KEY_BRUSH_COLOR", 0));

        // A stroke runs across the middle row, then a zero-length eraser stroke is made at its
        // centre.
        int y = canvas.getHeight() / 2, w = canvas.getWidth();
        stroke(canvas, 10, y, w - 10, y);
        click(editor.findViewById(R.id.vg_item_eraser));
        stroke(canvas, w / 2, y, w / 2, y);
        Bitmap saved = export(editor);
        // The picture is the photo's area, where the drawing view lies.
        assertEquals(canvas.getHeight(), saved.getHeight());
        // The stroke's ends keep the brush colour while the erased centre does not.
        assertEquals(color, saved.getPixel(20, y));
        assertEquals(color, saved.getPixel(w - 20, y));
        assertNotEquals(color, saved.getPixel(w / 2, y));

        click(editor.findViewById(R.id.tv_clear_hand_draw));
        // Clearing empties the strokes, and a new save no longer shows the colour.
        assertTrue(canvas.strokes.isEmpty());
        assertNotEquals(color, export(editor).getPixel(20, y));
    }

    /**
     * J30: rotate 90 and the flips re-render the photo; crop opens the crop screen (69); a replaced background rebuilds
     * the panel; a photo after a colour under a fixed ratio shows again.
     */
    @Test
    public void backgroundPanel() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.BACKGROUND);
        // Photo pixel (0,0) is rgb(0,0,0), black, and this corner is tracked through the turns.
        int corner = Color.BLACK;
        // Rotating 90 turns 80 by 60 into 60 by 80 and moves the top-left corner to (59,0); the
        // horizontal flip brings it to (0,0) and the vertical flip to (0,79).
        tap(editor, ControlItem.ROTATE);
        waitIdle(editor);
        Bitmap bg = editor.presenter.editorView.getBgBitmap();
        assertEquals(60, bg.getWidth());
        assertEquals(60, editor.imageWidth);
        assertEquals(corner, bg.getPixel(59, 0));
        tap(editor, ControlItem.FLIP_HORIZONTAL);
        waitIdle(editor);
        assertEquals(corner, editor.presenter.editorView.getBgBitmap().getPixel(0, 0));
        tap(editor, ControlItem.FLIP_VERTICAL);
        waitIdle(editor);
        assertEquals(corner, editor.presenter.editorView.getBgBitmap().getPixel(0, 79));

        tap(editor, ControlItem.CROP);
        ShadowActivity.IntentForResult req = nextForResult(editor);
        assertEquals(69, req.requestCode);
        // The crop input file is written from the rotated picture, 60 wide.
        assertEquals(60, android.graphics.BitmapFactory.decodeFile(editor.getCropInputFile().getPath()).getWidth());

        // A fixed 1:1 ratio is set first, so the later photo is checked under a ratio.
        editor.setAspectRatio("1:1");
        waitIdle(editor);
        tap(editor, ControlItem.CHANGE_BG);
        assertEquals(ChooseBgTypeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // With a colour source the background panel is rebuilt with 2 items, the background turns
        // green and the photo view is hidden.
        editor.onNewIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 2).putExtra("INTENT_PARAM_COLOR", Color.GREEN));
        idle();
        RecyclerView panel = (RecyclerView) current(editor).getView();
        assertEquals(2, panel.getAdapter().getItemCount());
        assertEquals(Color.GREEN, editor.presenter.editorView.getBgBitmap().getPixel(0, 0));
        assertEquals(View.INVISIBLE, editor.presenter.editorView.getSource().getVisibility());
        // A photo source again makes the photo view visible.
        editor.onNewIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 1)
                .putExtra("INTENT_PARAM_PATH", new File(editor.getCacheDir(), "photo.png").getPath()));
        waitIdle(editor);
        assertEquals(View.VISIBLE, editor.presenter.editorView.getSource().getVisibility());
    }

    /** J31: a filter re-renders the original photo on the worker (grey scale, native posterize); reopening keeps the highlight; Original restores it. */
    @Test
    public void filters() throws Exception {
        EditorActivity editor = startEditor();
        // Kept for the last check, since each filter replaces the shown bitmap.
        Bitmap original = editor.presenter.editorView.getBgBitmap();
        tap(editor, ControlItem.BACKGROUND);
        tap(editor, ControlItem.FILTER);
        RecyclerView list = (RecyclerView) current(editor).getView();
        // Cell 6 is grey scale: the pixel's three channels are equal and not black.
        clickAt(list, 6);
        waitIdle(editor);
        assertEquals(FilterType.GRAY_SCALE, editor.pendingMode);
        int p = editor.presenter.editorView.getBgBitmap().getPixel(70, 50);
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p) && Color.red(p) > 0);
        // Cell 8 posterizes: red along row 30 takes only multiples of 85.
        clickAt(list, 8);
        waitIdle(editor);
        Bitmap poster = editor.presenter.editorView.getBgBitmap();
        for (int x = 0; x < 80; x += 7) {
            assertEquals(0, Color.red(poster.getPixel(x, 30)) % 85);
        }
        editor.onBackPressed();
        tap(editor, ControlItem.FILTER);
        // Reopening highlights the filter in use, position 8.
        assertEquals(8, ((ItemAdapter) ((RecyclerView) current(editor).getView()).getAdapter()).selected);
        // Cell 0, Original, brings back a bitmap with the same pixels as the first.
        clickAt((RecyclerView) current(editor).getView(), 0);
        waitIdle(editor);
        assertTrue(original.sameAs(editor.presenter.editorView.getBgBitmap()));
    }

    /** J32: brightness lifts the photo; blur softens the stripes' edges; mosaic turns it into 40 px tiles. */
    @Test
    public void adjustBrightnessBlurMosaic() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.BACKGROUND);
        tap(editor, ControlItem.ADJUST);
        SeekBar bright = editor.findViewById(R.id.sb_bright);
        Bitmap before = editor.presenter.editorView.getBgBitmap();
        // The change is sent with fromUser true, and shown waits for a new bitmap.
        bright.setProgress(200);
        shadowOf(bright).getOnSeekBarChangeListener().onProgressChanged(bright, 200, true);
        Bitmap brighter = shown(editor, before);
        // The photo's red at x = 20 is 20 × 3 = 60; brightness 200 adds 72, within 1.
        assertEquals(60 + 72, Color.red(brighter.getPixel(20, 30)), 1);
        assertEquals("(78)", ((TextView) editor.findViewById(R.id.tv_cur_brightness)).getText().toString());

        click(editor.findViewById(R.id.vg_item_blur));
        Bitmap blurred = shown(editor, brighter);
        // The blue stripe edge lies between x = 9 (blue 0) and x = 10 (blue 255); after blurring
        // each moves toward the other.
        assertTrue(Color.blue(blurred.getPixel(9, 30)) > 20 && Color.blue(blurred.getPixel(10, 30)) < 235);
        // Blur starts at size 2.
        assertEquals(2, editor.presenter.backgroundSettings.blurSize);

        click(editor.findViewById(R.id.vg_item_mosaic));
        Bitmap mosaic = shown(editor, blurred);
        // Mosaic tiles are 40 px: (0,0) and (39,59) share a tile, and (40,0) starts the next.
        assertEquals(mosaic.getPixel(0, 0), mosaic.getPixel(39, 59));
        assertNotEquals(mosaic.getPixel(0, 0), mosaic.getPixel(40, 0));
        assertEquals(7, ((SeekBar) editor.findViewById(R.id.sb_blur_size)).getProgress());
    }

    /** J33: a ratio reshapes the editor with a blurred fill; the fill page gives mosaic, a colour, or a gradient edited on its screen (333); 0:0 frees it. */
    @Test
    public void screenRatioAndFill() throws Exception {
        EditorActivity editor = startEditor();
        PhotoEditorView view = editor.presenter.editorView;
        tap(editor, ControlItem.BACKGROUND);
        tap(editor, ControlItem.SCREEN_RATIO);
        // Ratio cell 1 is 1:1: the view becomes square, and mode 1, a blurred photo fill, sets a
        // bitmap background.
        clickAt(editor.findViewById(R.id.rv_list_ratio), 1);
        waitIdle(editor);
        assertEquals("1:1", ((ConstraintLayout.LayoutParams) view.getLayoutParams()).dimensionRatio);
        assertEquals(view.getWidth(), view.getHeight());
        assertEquals(1, editor.presenter.mode);
        assertEquals(360, ((BitmapDrawable) view.getBackground()).getBitmap().getHeight());

        ((TabLayout) editor.findViewById(R.id.tabs_function)).getTabAt(1).select();
        idle();
        click(editor.findViewById(R.id.vg_item_mosaic));
        waitIdle(editor);
        Bitmap mosaic = ((BitmapDrawable) view.getBackground()).getBitmap();
        assertEquals(mosaic.getWidth(), mosaic.getHeight());
        // The mosaic fill is square and (0,0) and (59,44) have the same colour.
        assertEquals(mosaic.getPixel(0, 0), mosaic.getPixel(59, 44));

        // A colour swatch gives mode 3 and a ColorDrawable of the presenter's colour.
        clickAt(editor.findViewById(R.id.rv_list_colors), 3);
        assertEquals(3, editor.presenter.mode);
        assertEquals(editor.presenter.backgroundColor, ((ColorDrawable) view.getBackground()).getColor());

        // Gradient cell 0 opens the gradient screen with the current gradient; one tap on the
        // angle arrow and save add 315 to its angle, mod 360, and mode 4 draws a GradientDrawable.
        clickAt(editor.findViewById(R.id.rv_list_gradient), 0);
        ShadowActivity.IntentForResult req = shadowOf(editor).getNextStartedActivityForResult();
        int angle = ((GradientModel) req.intent.getSerializableExtra("INTENT_PARAM_GRADIENT")).angle;
        SelectBgGradientActivity screen = Robolectric.buildActivity(SelectBgGradientActivity.class, req.intent).setup().get();
        click(screen.findViewById(R.id.iv_arrow_angle));
        click(screen.findViewById(R.id.iv_save));
        shadowOf(editor).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(4, editor.presenter.mode);
        assertEquals((angle + 315) % 360, editor.presenter.backgroundGradient.angle);
        assertTrue(view.getBackground() instanceof GradientDrawable);

        ((TabLayout) editor.findViewById(R.id.tabs_function)).getTabAt(0).select();
        idle();
        // Ratio cell 0 is 0:0, giving mode 0 and no background.
        clickAt(editor.findViewById(R.id.rv_list_ratio), 0);
        assertEquals(0, editor.presenter.mode);
        assertEquals(null, view.getBackground());
    }

    /** Brush size: quick changes save once, 500 ms after the last; the slider's low end is size 1; a new panel starts from the saved size. */
    @Test
    public void brushSizeSavedOnceAfterLastChange() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.DRAW);
        android.content.SharedPreferences prefs = editor.getSharedPreferences("working_data", 0);
        // Three steps 200 ms apart: 250 ms after the last nothing is saved, 350 ms after it 28 is,
        // so each change restarts a 500 ms wait.
        for (int i = 0; i < 3; i++) {
            click(editor.findViewById(R.id.iv_inc_size));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(prefs.contains("KEY_BRUSH_SIZE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(28, prefs.getInt("KEY_BRUSH_SIZE", 0));

        SeekBar size = editor.findViewById(R.id.sb_brush_size);
        // Progress 0 then a step down saves 1, the slider's low end.
        size.setProgress(0);
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 0, true);
        click(editor.findViewById(R.id.iv_desc_size));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, prefs.getInt("KEY_BRUSH_SIZE", 0));
        // Closing the panel turns drawing off; reopening shows the saved size.
        editor.onBackPressed();
        assertFalse(editor.presenter.drawView.drawEnabled);
        tap(editor, ControlItem.DRAW);
        assertEquals("1", ((TextView) editor.findViewById(R.id.tv_cur_brush_size)).getText().toString());
    }

    /** Adjust sizes: none without an effect; mosaic 40 px steps by 5, blur 2 px by 2 down to 0; a second tap turns the effect off. */
    @Test
    public void adjustSizeSteps() throws Exception {
        EditorActivity editor = startEditor();
        tap(editor, ControlItem.BACKGROUND);
        tap(editor, ControlItem.ADJUST);
        ControlBgBrightnessFrag panel = (ControlBgBrightnessFrag) current(editor);
        // With no effect active, the size step changes neither size.
        click(editor.findViewById(R.id.iv_inc_size));
        assertEquals(0, panel.settings.mosaicSize + panel.settings.blurSize);
        click(editor.findViewById(R.id.vg_item_mosaic));
        // Mosaic starts at 40; one step down gives 35.
        click(editor.findViewById(R.id.iv_desc_size));
        assertEquals(35, editor.presenter.backgroundSettings.mosaicSize);
        click(editor.findViewById(R.id.vg_item_blur));
        // Blur starts at 2, shown as progress 1; one step up gives 4.
        assertEquals(1, ((SeekBar) editor.findViewById(R.id.sb_blur_size)).getProgress());
        click(editor.findViewById(R.id.iv_inc_size));
        assertEquals(4, editor.presenter.backgroundSettings.blurSize);
        // Tapping the active blur again sets mode 0 and disables the size slider.
        click(editor.findViewById(R.id.vg_item_blur));
        assertEquals(0, editor.presenter.backgroundSettings.mode);
        assertFalse(editor.findViewById(R.id.sb_blur_size).isEnabled());
    }

    /** Ratio fills: 9:16 gives a 9:16 blurred fill; mosaic ratios stretch one side, unreadable ones keep the photo's; a colour source has no fill page; a busy editor keeps its fill. */
    @Test
    public void fitFillFollowsRatio() throws Exception {
        EditorActivity editor = startEditor();
        editor.setAspectRatio("9:16");
        waitIdle(editor);
        Bitmap fill = ((BitmapDrawable) editor.presenter.editorView.getBackground()).getBitmap();
        // Height stays 360 and width is 360 × 9 / 16 = 202.5, which comes out as 203.
        assertEquals(203, fill.getWidth());
        assertEquals(360, fill.getHeight());

        Bitmap wide = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        wide.setPixel(90, 0, Color.BLUE);
        // On a 100 by 50 red bitmap with one blue pixel at (90,0), 1:1 stretches the short side to
        // 100; (0,0) and (89,44) match and (90,0) differs.
        Bitmap square = AppHelpers.createMosaicBitmap(wide, "1:1");
        assertEquals(100, square.getHeight());
        assertEquals(square.getPixel(0, 0), square.getPixel(89, 44));
        assertNotEquals(square.getPixel(0, 0), square.getPixel(90, 0));
        // Empty, 0:0, non-numeric and single-number ratios keep height 50.
        for (String bad : new String[]{"", "0:0", "a:b", "4"}) {
            assertEquals(50, AppHelpers.createMosaicBitmap(wide, bad).getHeight());
        }
        // Radius 0 returns the same bitmap object.
        assertSame(wide, AppHelpers.blurBitmap(wide, 0));

        tap(editor, ControlItem.BACKGROUND);
        // With a colour source the ratio panel has one page, no fill page, and mode is 3.
        editor.onNewIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 2).putExtra("INTENT_PARAM_COLOR", Color.GREEN));
        tap(editor, ControlItem.SCREEN_RATIO);
        assertEquals(1, ((ViewPager2) editor.findViewById(R.id.pager_functions)).getAdapter().getItemCount());
        assertEquals(3, editor.presenter.mode);

        // A second editor: while progress is shown, the swatch tap is ignored and mode stays 1.
        EditorActivity photo = startEditor();
        tap(photo, ControlItem.BACKGROUND);
        tap(photo, ControlItem.SCREEN_RATIO);
        clickAt(photo.findViewById(R.id.rv_list_ratio), 1);
        waitIdle(photo);
        ((TabLayout) photo.findViewById(R.id.tabs_function)).getTabAt(1).select();
        idle();
        photo.showProgress();
        clickAt(photo.findViewById(R.id.rv_list_colors), 3);
        assertEquals(1, photo.presenter.mode);
    }

    // --- helpers ---

    static ShadowActivity.IntentForResult nextForResult(EditorActivity editor) throws InterruptedException {
        ShadowActivity.IntentForResult req = null;
        // Returns null if no request appears within 100 polls.
        for (int i = 0; i < 100 && (req = shadowOf(editor).getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return req;
    }

    static void stroke(View v, float x0, float y0, float x1, float y1) {
        // DOWN at the start, one MOVE at the midpoint and UP at the end.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Save: the picture the preview screen gets. */
    static Bitmap export(EditorActivity editor) throws InterruptedException {
        // Nulled so the loop waits for this save's bitmap.
        PreviewResultActivity.previewBitmap = null;
        click(editor.findViewById(R.id.iv_done));
        for (int i = 0; i < 100 && PreviewResultActivity.previewBitmap == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return PreviewResultActivity.previewBitmap;
    }

    /** Runs the ShapeListActivity the editor started for request, taps its first cell, hands the result back. */
    static Intent pick(EditorActivity editor, int request) {
        ShadowActivity.IntentForResult req = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(request, req.requestCode);
        ShapeListActivity list = Robolectric.buildActivity(ShapeListActivity.class, req.intent).setup().get();
        // Tapping the first cell finishes the list screen with its result.
        clickAt(list.findViewById(R.id.rv_list_item), 0);
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        shadowOf(editor).receiveResult(req.intent, Activity.RESULT_OK, result);
        return result;
    }

    static void clickAt(RecyclerView rv, int position) {
        idle();
        // No scrolling here, so the position must already be laid out.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    static Fragment current(EditorActivity editor) {
        // Idles first so a panel replaced by the last tap is in place.
        idle();
        return editor.getSupportFragmentManager().findFragmentById(R.id.vg_control_container);
    }

    static EditorActivity startEditor() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // Red is 3x (0..237), green 4y (0..236) and blue alternates 0 and 255 in 10 px stripes,
        // giving known values and sharp edges for the checks.
        for (int x = 0; x < 80; x++) for (int y = 0; y < 60; y++) photo.setPixel(x, y, Color.rgb(x * 3, y * 4, x / 10 % 2 * 255));
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 1).putExtra("INTENT_PARAM_PATH", png.getPath());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        waitIdle(editor);
        return editor;
    }

    /** Worker results come back through the main looper. */
    static void waitIdle(EditorActivity editor) throws InterruptedException {
        idle();
        // Gives up after 100 polls, 50 ms apart.
        for (int i = 0; i < 100 && editor.isBusy(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** New settings (message 1) show no progress: wait for the shown photo to change. */
    static Bitmap shown(EditorActivity editor, Bitmap before) throws InterruptedException {
        // Compares object identity, so the loop stops at the first replaced bitmap.
        for (int i = 0; i < 100 && editor.presenter.editorView.getBgBitmap() == before; i++) {
            Thread.sleep(50);
            idle();
        }
        return editor.presenter.editorView.getBgBitmap();
    }

    static void idle() {
        // Runs tasks due now without advancing the clock; delayed saves need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the control item in the editor's current control panel. */
    static void tap(EditorActivity editor, ControlItem item) {
        idle();
        RecyclerView rv = (RecyclerView) current(editor).getView();
        // indexOf gives -1 for an item not in this panel, which makes clickAt fail.
        clickAt(rv, Arrays.asList(((ControlAdapter) rv.getAdapter()).getItems()).indexOf(item));
    }

    /** Taps the newest layer, which selects it and opens its panel. */
    static ImageLayer selectLast(EditorActivity editor) {
        java.util.List<View> views = editor.presenter.graphicHelper.addedViews;
        View v = views.get(views.size() - 1);
        // DOWN and UP at (5,5) with no MOVE make a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        return (ImageLayer) editor.selectedItem;
    }
}
