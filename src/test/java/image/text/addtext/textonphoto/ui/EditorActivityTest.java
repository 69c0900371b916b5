/*
 * Exercises the photo editor screen under Robolectric with native graphics. It covers opening from
 * each background source, adding and editing text and image layers, selecting, moving, rotating,
 * resizing, duplicating and deleting them, the panel back stack and leave dialog, export to the
 * preview, and flip and rotate done off the main thread. Each test opens the editor through
 * open(), which keeps its ActivityController in a field so later new intents reach the same
 * instance. Child screens are built as separate activities, and their results are handed back
 * through receiveResult or newIntent. The helpers idle the main looper before clicks and lay the
 * window out at 1080x1920 before positions or pixels are read.
 */
package image.text.addtext.textonphoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.control.BackgroundControlFrag;
import app.control.ControlFragBase;
import app.control.ImageControlFrag;
import app.control.MenuActionFrag;
import app.control.ToolMenuFrag;
import editor.ExportTask;
import app.editor.model.ImageLayer;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;
import app.item.ControlItem;
import background.GradientModel;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.TextDefaultSettings;
import image.text.addtext.textonphoto.ui.edittext.EditTextActivity;
import image.text.addtext.textonphoto.ui.selectbg.presetart.ViewFullPresetImgActivity;
import image.text.addtext.textonphoto.ui.sticker.SelectStickerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Set by every open() call and used by tests that send newIntent to the editor they opened.
     */
    private ActivityController<EditorActivity> controller;

    /** J13: each source type renders in PhotoEditorView; a new intent replaces it and keeps the layers. */
    @Test
    public void opensEachSourceAndNewIntentReplacesBackground() throws Exception {
        // Type 1 reads a file path; the test photo is 60x40, which the editor reports as
        // imageWidth 60 and cropHeight 40.
        EditorActivity a = open(source(1).putExtra("INTENT_PARAM_PATH", photo(Color.BLUE, Color.BLUE)));
        assertEquals(60, a.imageWidth);
        assertEquals(40, a.cropHeight);
        // A pixel five in from the left at mid-height lies on the photo, which is blue on both
        // halves here.
        assertEquals(Color.BLUE, render(a).getPixel(5, a.photoEditorView.getHeight() / 2));
        // The sticker added now has to survive the three background changes that follow; the
        // addedViews checks at the end confirm it does.
        addSticker(a);

        // Type 3 carries a GradientModel. With these arguments, the check below expects a strongly
        // red pixel near the left edge and a strongly blue one near the right.
        controller.newIntent(source(3).putExtra("INTENT_PARAM_GRADIENT", new GradientModel(Color.RED, Color.BLUE, 0)));
        Bitmap shot = render(a);
        int left = shot.getPixel(5, shot.getHeight() / 2), right = shot.getPixel(shot.getWidth() - 5, shot.getHeight() / 2);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 50 && Color.blue(right) > 200 && Color.red(right) < 50);
        // A gradient source resets imageWidth to 0, unlike the file source above.
        assertEquals(0, a.imageWidth);
        // Type 4 takes an asset path under art_images; the decoded original bitmap of that asset
        // is 120 pixels wide.
        controller.newIntent(source(4).putExtra("INTENT_PARAM_PATH", "art_images/ai_nature/nature_1.png"));
        assertEquals(120, a.photoEditorView.getOriginalBm().getWidth());
        // Type 2 is a flat colour; the rendered pixel must then be exactly green.
        controller.newIntent(source(2).putExtra("INTENT_PARAM_COLOR", Color.GREEN));
        assertEquals(Color.GREEN, render(a).getPixel(5, a.photoEditorView.getHeight() / 2));
        // Still one layer after three replacements, and it is still parented to the same
        // PhotoEditorView, so swapping the background neither drops nor re-parents layers.
        assertEquals(1, a.presenter.graphicHelper.addedViews.size());
        assertSame(a.photoEditorView, a.presenter.graphicHelper.addedViews.get(0).getParent());
        // At least one background replacement sends a broadcast with action ACTION_BG_REPLACED to
        // the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "ACTION_BG_REPLACED".equals(i.getAction())));
    }

    /** J13 branches: no extras is white; an awaited layer image ignores other types and failed decodes; transparent shows the checker. */
    @Test
    public void sourceFallbacksAndNewIntentBranches() {
        // An intent with no extras falls back to source type 2 and a white background, as the next
        // two asserts show.
        EditorActivity a = open(new Intent());
        assertEquals(2, a.sourceType);
        assertEquals(Color.WHITE, a.photoEditorView.getOriginalBm().getPixel(0, 0));

        // With pendingImageIntent set, the editor is waiting for a layer image. A colour intent is
        // not one, yet it still clears the flag.
        a.pendingImageIntent = true;
        controller.newIntent(source(2).putExtra("INTENT_PARAM_COLOR", Color.RED));
        assertFalse(a.pendingImageIntent);
        a.pendingImageIntent = true;
        // The flag is set again, and this path does not decode: no layer is added, the white
        // background stays and nothing is broadcast.
        controller.newIntent(source(1).putExtra("INTENT_PARAM_PATH", "/missing.png"));
        assertTrue(a.presenter.graphicHelper.addedViews.isEmpty());
        assertEquals(Color.WHITE, a.photoEditorView.getOriginalBm().getPixel(0, 0));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // The failed decode cleared the flag, so the next intent replaces the background.
        controller.newIntent(source(2).putExtra("INTENT_PARAM_COLOR", Color.TRANSPARENT));
        // A transparent colour shows the bg_view_transparent drawable instead of a flat fill;
        // getCreatedFromResId reports which resource the drawable came from.
        assertEquals(R.drawable.bg_view_transparent,
                shadowOf(a.photoEditorView.getSource().getDrawable()).getCreatedFromResId());
        // Only this last intent replaced the background, so exactly one broadcast exists.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    /** J14: Text opens the quote screen; its text becomes a styled, selected layer; 1001 edits it; clearing deletes it. */
    @Test
    public void textMenuAddsEditsAndClearsTextLayer() {
        // Defaults are stored as JSON under KEY_DEFAULT_TEXT_SETTINGS before the editor opens, so
        // a new text layer picks them up. Here that means red, size 30, align 0 (checked below as
        // left gravity) and underline on.
        TextDefaultSettings defaults = new TextDefaultSettings();
        defaults.setColor(Color.RED);
        defaults.setTextSize(30);
        defaults.setAlign(0);
        defaults.setUnderline(true);
        // commit writes synchronously, so the settings are in place before open() starts the
        // editor.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("KEY_DEFAULT_TEXT_SETTINGS", new Gson().toJson(defaults)).commit();
        EditorActivity a = open(source(2));
        tap(a, ControlItem.TEXT);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Request code 1000 marks a new text; 1001 further down marks an edit of an existing
        // layer.
        assertEquals(1000, request.requestCode);

        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, request.intent).setup().get();
        // Laying out makes ViewPager2 create its pages; before that the inner lists have no view
        // holders to click.
        layout(edit);
        assertEquals(4, ((TabLayout) edit.findViewById(R.id.tabs_quote)).getTabCount());
        // The first child of a ViewPager2 is its internal RecyclerView. Page 0's item view holds
        // the quote list of the first tab as its first child.
        RecyclerView quotes = (RecyclerView) ((ViewPager2) edit.findViewById(R.id.pager_quotes)).getChildAt(0);
        RecyclerView page = (RecyclerView) ((ViewGroup) quotes.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // A second layout binds the quote list's own rows, so position 0 has a holder.
        layout(edit);
        // Copying the first quote puts it in the text box; OK then returns it as
        // PARAM_TEXT_CONTENT.
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_quote_copy).performClick();
        click(edit.findViewById(R.id.tv_ok));
        assertEquals("Love is all you need.", shadowOf(edit).getResultIntent().getStringExtra("PARAM_TEXT_CONTENT"));
        // Hands the result back to the editor as if EditTextActivity had finished; idle() runs
        // what the editor posts while building the layer.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idle();

        TextLayer layer = (TextLayer) a.selectedItem;
        assertEquals("Love is all you need.", layer.textView.getText().toString());
        assertEquals(Color.RED, layer.textView.getCurrentTextColor());
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the left alignment
        // from align 0 is compared.
        assertEquals(Gravity.LEFT, layer.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertTrue((layer.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Besides the underline from the defaults, the layer's paint also has anti-aliasing on.
        assertTrue((layer.textView.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        assertEquals(30f, layer.textInfo.fontSize, 0);
        // The new layer is left selected, which puts the tool menu in the bottom panel.
        assertTrue(panel(a) instanceof ToolMenuFrag);

        // The layer's change-text button reopens the text screen with request 1001 and the layer's
        // current text.
        layer.changeTextButton.performClick();
        request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        assertEquals("Love is all you need.", request.intent.getStringExtra("PARAM_TEXT_CONTENT"));
        // A non-empty result with request 1001 replaces the text of the same layer object.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("PARAM_TEXT_CONTENT", "Hi"));
        assertEquals("Hi", layer.textView.getText().toString());
        // An empty result deletes the layer: its root view leaves its parent, the selection clears
        // and the panel falls back to MenuActionFrag.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("PARAM_TEXT_CONTENT", ""));
        idle();
        assertNull(layer.rootView.getParent());
        assertNull(a.selectedItem);
        assertTrue(panel(a) instanceof MenuActionFrag);
    }

    /** J15: Sticker opens the emoji tabs; a tapped sticker comes back as an image layer. */
    @Test
    public void stickerMenuAddsStickerLayer() {
        EditorActivity a = open(source(2));
        tap(a, ControlItem.STICKER);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Request code 1002 belongs to the sticker picker; addSticker below sends the same code
        // straight to onActivityResult.
        assertEquals(1002, request.requestCode);
        SelectStickerActivity pick = Robolectric.buildActivity(SelectStickerActivity.class, request.intent).setup().get();
        layout(pick);
        assertEquals(9, ((TabLayout) pick.findViewById(R.id.tabs_layout)).getTabCount());
        RecyclerView pages = (RecyclerView) ((ViewPager2) pick.findViewById(R.id.vpg_images)).getChildAt(0);
        RecyclerView grid = (RecyclerView) ((ViewGroup) pages.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        layout(pick);
        // Tapping the first sticker of the first tab sets the result and finishes the picker at
        // once.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(pick.isFinishing());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("emoji/emoji_activity/activity_1.png", result.getStringExtra("PARAM_STICKER_PATH"));

        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        ImageLayer layer = (ImageLayer) a.selectedItem;
        // The sticker bitmap is 96 pixels wide, and the layer's ImageView shows that same bitmap
        // object.
        assertEquals(96, layer.bitmap.getWidth());
        assertSame(layer.bitmap, ((BitmapDrawable) layer.imageView.getDrawable()).getBitmap());
        assertSame(a.photoEditorView, layer.rootView.getParent());
    }

    /** J17: Image opens the chooser in select-image mode; the picked art comes back as a movable image layer. */
    @Test
    public void imageMenuAddsPickedArtAsLayer() {
        EditorActivity a = open(source(2).putExtra("INTENT_PARAM_COLOR", Color.RED));
        // Kept so the check below can prove that adding an image layer leaves the background
        // bitmap as it was.
        Bitmap background = a.photoEditorView.getOriginalBm();
        tap(a, ControlItem.IMAGE);
        // The flag set here makes the next image intent become a layer rather than a new
        // background.
        assertTrue(a.pendingImageIntent);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(ChooseBgTypeActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getBooleanExtra("INTENT_PARAM_MODE_SELECT_IMG", false));

        String[] art = {"art_images/ai_nature/nature_1.png"};
        // The full-view screen is built directly with a one-item list. Its Select button starts an
        // intent that the test forwards to the editor with newIntent.
        ViewFullPresetImgActivity full = Robolectric.buildActivity(ViewFullPresetImgActivity.class,
                new Intent().putExtra("PARAM_LIST_PATH", art).putExtra("PARAM_CURRENT_IMAGE", art[0])).setup().get();
        click(full.findViewById(R.id.tv_select));
        controller.newIntent(shadowOf(full).getNextStartedActivity());

        ImageLayer layer = (ImageLayer) a.selectedItem;
        assertEquals(120, layer.bitmap.getWidth());
        assertSame(background, a.photoEditorView.getOriginalBm());
        // Consuming the image clears the flag, so a later image intent would replace the
        // background again.
        assertFalse(a.pendingImageIntent);
        layout(a);
        // Dragging from (10,10) to (40,50) moves the layer by (30,40), which is read back as its
        // translation within half a pixel.
        touch(layer.rootView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(layer.rootView, MotionEvent.ACTION_MOVE, 40, 50);
        assertEquals(30f, layer.rootView.getTranslationX(), 0.5f);
        assertEquals(40f, layer.rootView.getTranslationY(), 0.5f);
    }

    /** J18: tap selects (handles, tool menu), tap outside and back deselect, duplicate copies, close deletes. */
    @Test
    public void layerSelectDeselectDuplicateAndDelete() {
        EditorActivity a = open(source(2));
        OverlayHandles layer = addSticker(a);
        // Clicking the editor view outside the layer deselects it: handles hide and the panel
        // shows MenuActionFrag.
        click(a.photoEditorView);
        idle();
        assertNull(a.selectedItem);
        assertEquals(View.GONE, layer.closeButton.getVisibility());
        assertTrue(panel(a) instanceof MenuActionFrag);

        select(layer);
        assertSame(layer, a.selectedItem);
        assertEquals(View.VISIBLE, layer.rotateHandle.getVisibility());
        // While selected, the border frame carries the tag TRUE and the rotate handle shows.
        assertEquals(Boolean.TRUE, layer.borderFrame.getTag());
        assertTrue(panel(a) instanceof ImageControlFrag);
        // Back first deselects the layer rather than leaving the screen.
        a.onBackPressed();
        idle();
        assertNull(a.selectedItem);
        assertTrue(panel(a) instanceof MenuActionFrag);

        select(layer);
        // APPLY in the image panel duplicates the selected layer. The copy shares the original's
        // bitmap object and becomes the selection, and the original's close button hides.
        tap(a, ControlItem.APPLY);
        idle();
        ImageLayer copy = (ImageLayer) a.selectedItem;
        assertEquals(2, a.presenter.graphicHelper.addedViews.size());
        assertSame(((ImageLayer) layer).bitmap, copy.bitmap);
        assertEquals(View.GONE, layer.closeButton.getVisibility());
        // The copy's close button deletes only that layer, leaving one layer and the main menu.
        copy.closeButton.performClick();
        idle();
        assertNull(copy.rootView.getParent());
        assertNull(a.selectedItem);
        assertEquals(1, a.presenter.graphicHelper.addedViews.size());
        assertTrue(panel(a) instanceof MenuActionFrag);
    }

    /** J18 rules: two fingers rotate; the rotate handle snaps within 2.5 degrees of 45s; the corner handle keeps the aspect. */
    @Test
    public void rotateSnapAndResizeHandles() {
        EditorActivity a = open(source(2));
        OverlayHandles layer = addSticker(a);
        layout(a);
        // The corner handle grows both sides by the drag: moving by (30,30) adds 30 to the width
        // and 30 to the height, within 1 pixel.
        int w = layer.contentView.getWidth(), h = layer.contentView.getHeight();
        touch(layer.resizeBoth, MotionEvent.ACTION_DOWN, 0, 0);
        touch(layer.resizeBoth, MotionEvent.ACTION_MOVE, 30, 30);
        assertEquals(w + 30, layer.contentView.getLayoutParams().width, 1);
        assertEquals(h + 30, layer.contentView.getLayoutParams().height, 1);

        layout(a);
        touch(layer.rotateHandle, MotionEvent.ACTION_DOWN, 1000, 1000); // finds the layer's centre
        // The real press is 100 px to the right of the centre, so the starting angle is 0 degrees.
        float cx = layer.centerPoint[0] + 100, cy = layer.centerPoint[1];
        touch(layer.rotateHandle, MotionEvent.ACTION_DOWN, cx, cy);
        assertEquals(View.VISIBLE, layer.rotateLabel.getVisibility());
        // Each pair holds the finger's angle and the expected rotation. 43.5 is within 2.5 of 45
        // and snaps; 40 is not and stays. -88 snaps to -90, and 358, within 2 of 360, snaps to 0,
        // which the label then shows.
        for (float[] turn : new float[][]{{43.5f, 45f}, {40f, 40f}, {-88f, -90f}, {358f, 0f}}) {
            double r = Math.toRadians(turn[0]);
            // The finger moves on a circle of radius 100 around the centre, so its angle from the
            // start is exactly turn[0].
            touch(layer.rotateHandle, MotionEvent.ACTION_MOVE, layer.centerPoint[0] + 100 * (float) Math.cos(r),
                    layer.centerPoint[1] + 100 * (float) Math.sin(r));
            assertEquals(turn[1], layer.rootView.getRotation(), 0.01f);
        }
        assertEquals("0°", layer.rotateLabel.getText().toString());
        // Releasing the handle hides the angle label.
        touch(layer.rotateHandle, MotionEvent.ACTION_UP, cx, cy);
        assertEquals(View.GONE, layer.rotateLabel.getVisibility());

        long t = SystemClock.uptimeMillis();
        // Two fingers at (100,100) and (200,100) form a horizontal line. Moving them to (150,50)
        // and (150,150) makes the line vertical, a 90 degree turn.
        layer.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The pointer index 1 is shifted into the action's pointer-index bits, so this is the
        // second finger going down.
        layer.rootView.dispatchTouchEvent(two(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        layer.rootView.dispatchTouchEvent(two(t, MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
        assertEquals(90f, layer.rootView.getRotation(), 0.5f);
    }

    /** J36 and the panel back stack: back closes panels first, then asks to leave (also the toolbar's back); Yes finishes. */
    @Test
    public void backPopsPanelsThenAsksToLeave() {
        EditorActivity a = open(source(2));
        // Opening Background pushes a panel and shows vBackControl; clicking that pops back to the
        // main menu and hides it again.
        tap(a, ControlItem.BACKGROUND);
        idle();
        assertTrue(panel(a) instanceof BackgroundControlFrag);
        assertEquals(View.VISIBLE, a.vBackControl.getVisibility());
        click(a.vBackControl);
        idle();
        assertTrue(panel(a) instanceof MenuActionFrag);
        assertEquals(View.GONE, a.vBackControl.getVisibility());

        // The toolbar back asks before leaving. Negative closes the dialog and keeps the activity;
        // Positive finishes it.
        click(a.findViewById(R.id.iv_back));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        // With no panel open, system back shows the same leave dialog.
        a.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    /** J34, first half: Done exports the picture without handles and starts the preview with the source size. */
    @Test
    public void doneExportsToPreview() throws Exception {
        EditorActivity a = open(source(1).putExtra("INTENT_PARAM_PATH", photo(Color.BLUE, Color.BLUE)));
        OverlayHandles layer = addSticker(a);
        layout(a);
        click(a.findViewById(R.id.iv_done));
        // Export runs off the main thread, so waitFor polls until a start is recorded. If none is,
        // preview is null and the next line fails.
        Intent preview = waitFor(() -> shadowOf(a).peekNextStartedActivity() != null) ? shadowOf(a).getNextStartedActivity() : null;
        assertEquals(PreviewResultActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the source size, 60x40, not the size of the exported bitmap.
        assertEquals(60, preview.getIntExtra("INTENT_PARAM_SRC_WIDTH", 0));
        assertEquals(40, preview.getIntExtra("INTENT_PARAM_SRC_HEIGHT", 0));
        Bitmap shot = PreviewResultActivity.previewBitmap;
        // The transparent band above and below the 3:2 photo is trimmed.
        assertEquals(1080, shot.getWidth());
        // The 60x40 photo fitted to 1080 pixels wide is 1080*40/60 = 720 high, checked within 2
        // pixels.
        assertEquals(720, shot.getHeight(), 2);
        assertEquals(Color.BLUE, shot.getPixel(5, 5));
        // After export the handles are still hidden and the layer is still in the editor view.
        assertEquals(View.GONE, layer.closeButton.getVisibility());
        assertSame(a.photoEditorView, layer.rootView.getParent());
    }

    /** Error path of the export: a view with no size reports failure, which shows the error toast. */
    @Test
    public void exportOfEmptyViewShowsError() {
        EditorActivity a = open(source(2));
        // Laying the view out at zero size makes the export fail.
        a.photoEditorView.layout(0, 0, 0, 0);
        ExportTask task = new ExportTask(a.photoEditorView, a.presenter.controller);
        // A callback bound to the activity lets the task's failure reach it and show the toast
        // checked below.
        task.callback = new app.data.Dispatcher(a, 17);
        task.execute();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.msg_temp_error), ShadowToast.getTextOfLatestToast());
        // On failure no preview activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Worker message 5: Background > Flip re-renders the photo from the new original off the main thread. */
    @Test
    public void flipRendersOnWorker() throws Exception {
        // The photo is red on the left and blue on the right, so a horizontal flip puts blue at
        // x=0.
        EditorActivity a = open(source(1).putExtra("INTENT_PARAM_PATH", photo(Color.RED, Color.BLUE)));
        tap(a, ControlItem.BACKGROUND);
        tap(a, ControlItem.FLIP_HORIZONTAL);
        // isBusy is true right after the tap, so the flip is still running on the worker.
        assertTrue(a.isBusy());
        waitFor(() -> !a.isBusy());
        assertEquals(Color.BLUE, a.photoEditorView.getOriginalBm().getPixel(0, 0));
        // Both the original and the displayed background bitmap are replaced by the flipped image.
        assertEquals(Color.BLUE, a.photoEditorView.getBgBitmap().getPixel(0, 0));
        // ROTATE turns the 60x40 photo into 40x60, seen as imageWidth 40 and a background bitmap
        // 60 high.
        tap(a, ControlItem.ROTATE);
        waitFor(() -> !a.isBusy());
        assertEquals(40, a.imageWidth);
        assertEquals(60, a.photoEditorView.getBgBitmap().getHeight());
    }

    @After
    public void runPosted() {
        // ButterKnife's debounced clicks are enabled again by a posted runnable.
        idle();
    }

    /**
     * Builds and sets up the editor with the given extras, keeping the controller for later
     * newIntent calls. It idles so work posted during setup has run before the test looks at the
     * screen.
     */
    private EditorActivity open(Intent intent) {
        controller = Robolectric.buildActivity(EditorActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), EditorActivity.class)).setup();
        idle();
        return controller.get();
    }

    /**
     * The type codes used in these tests are 1 for a file path, 2 for a colour, 3 for a gradient
     * and 4 for asset art.
     */
    private static Intent source(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra("INTENT_PARAM_SOURCE_TYPE", type);
    }

    /** A 60x40 PNG, left half in one colour, right half in another. */
    private static String photo(int left, int right) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with the right colour, then columns 0 to 29 are painted with
        // the left one, so x=5 is left and x=55 is right.
        b.eraseColor(right);
        for (int x = 0; x < 30; x++) for (int y = 0; y < 40; y++) b.setPixel(x, y, left);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Sends the sticker result straight to onActivityResult with code 1002, skipping the picker,
     * and returns the new layer, which the editor leaves selected.
     */
    private static OverlayHandles addSticker(EditorActivity a) {
        a.onActivityResult(1002, Activity.RESULT_OK,
                new Intent().putExtra("PARAM_STICKER_PATH", "emoji/emoji_activity/activity_1.png"));
        idle();
        return a.selectedItem;
    }

    private static Fragment panel(EditorActivity a) {
        // The fragment in vg_control_container is the bottom panel shown right now.
        return a.getSupportFragmentManager().findFragmentById(R.id.vg_control_container);
    }

    /** Taps the menu entry of the bottom panel. */
    private static void tap(EditorActivity a, ControlItem item) {
        // Idle and layout first so the panel's RecyclerView has bound holders. The item is looked
        // up with indexOf, so it must be in the current panel's list or no holder is found.
        idle();
        layout(a);
        ControlFragBase f = (ControlFragBase) panel(a);
        int i = Arrays.asList(f.adapter.getItems()).indexOf(item);
        click(f.recyclerView.findViewHolderForAdapterPosition(i).itemView);
    }

    /** A tap on the layer, a while after any earlier tap (so it is no double tap). */
    private static void select(OverlayHandles layer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(layer.rootView, MotionEvent.ACTION_DOWN, 10, 10);
        // DOWN then UP at the same point with nothing in between reads as a tap, not a drag.
        touch(layer.rootView, MotionEvent.ACTION_UP, 10, 10);
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both the current uptime, and the meta state is 0.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static MotionEvent two(long t, int action, float x0, float y0, float x1, float y1) {
        // p[0].id stays 0 and p[1].id is set to 1, so the two pointers have distinct ids.
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        p[1].id = 1;
        c[0].x = x0;
        c[0].y = y0;
        c[1].x = x1;
        c[1].y = y1;
        // Pointer count is 2. Meta and button state are 0, x and y precision are 1, and device,
        // edge flags, source and flags are 0.
        return MotionEvent.obtain(t, t, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Measures and lays out the whole window at exactly 1080x1920, the size the pixel, touch and
     * export checks assume.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Draws only the PhotoEditorView into a bitmap of its laid-out size, after posted work and
     * layout have run.
     */
    private static Bitmap render(EditorActivity a) {
        idle();
        layout(a);
        View v = a.photoEditorView;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Waits for background threads (worker, AsyncTask) and runs what they post. */
    private static boolean waitFor(BooleanSupplier done) {
        // Up to 100 rounds of 50 ms, about five seconds, idling after each sleep so results posted
        // by background threads run. It returns the final check so callers can branch or assert on
        // it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of leaving the wait half done.
                throw new AssertionError(e);
            }
            idle();
        }
        return done.getAsBoolean();
    }

    private static void idle() {
        // Runs the tasks due now on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // Idling first runs any posted runnable, such as the re-enabling of debounced clicks,
        // before the click is sent.
        idle();
        view.performClick();
    }
}
