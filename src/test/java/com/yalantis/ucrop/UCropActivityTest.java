package com.yalantis.ucrop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.crop.AspectRatio;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.homebg.SelectHomeBgActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropActivityTest {
    private static final String X = "com.textonphoto.ucrop.";

    /** J37 from the editor's background crop: "Original" frames the whole picture, a free-style drag halves it, the editor gets the left half. */
    @Test
    public void cropsEditorBackground() throws Exception {
        File in = picture(200, 100, "bg.png");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, new Intent()
                .putExtra("INTENT_PARAM_SOURCE_TYPE", 1).putExtra("INTENT_PARAM_PATH", in.getPath())).setup().get();
        waitFor(() -> editor.presenter.editorView.getBgBitmap() != null);
        editor.startCrop();
        IntentForResult[] started = new IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(editor).getNextStartedActivityForResult()) != null);
        assertEquals(69, started[0].requestCode);

        UCropActivity crop = open(started[0].intent);
        assertEquals(2f, crop.J.E.width() / crop.J.E.height(), 0.02f);
        drag(crop, crop.J.E.right, crop.J.E.bottom, crop.J.E.centerX(), crop.J.E.bottom);
        done(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        File out = new File(editor.getCacheDir(), "ucrop_out.png");
        assertEquals(Uri.fromFile(out), result.getParcelableExtra(X + "OutputUri"));
        assertEquals("PNG", new String(Files.readAllBytes(out.toPath()), 1, 3, "US-ASCII"));

        shadowOf(editor).receiveResult(started[0].intent, Activity.RESULT_OK, result);
        waitFor(() -> editor.presenter.editorView.getBgBitmap().getWidth() < 150);
        Bitmap bg = editor.presenter.editorView.getBgBitmap();
        assertEquals(1f, bg.getWidth() / (float) bg.getHeight(), 0.05f);
        assertEquals(Color.RED, bg.getPixel(bg.getWidth() - 2, bg.getHeight() / 2));
    }

    /** The home background's crop: its "Device" ratio first, a second tap turns it, "Original" keeps the image's; JPEG at its quality 85. */
    @Test
    public void ratiosAndFormatOfHomeBackgroundCrop() throws Exception {
        File in = picture(300, 200, "photo.png");
        ActivityController<SelectHomeBgActivity> home = Robolectric.buildActivity(SelectHomeBgActivity.class).setup();
        home.newIntent(new Intent().putExtra("INTENT_PARAM_SOURCE_TYPE", 1).putExtra("INTENT_PARAM_PATH", in.getPath()));
        Intent started = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        AspectRatio device = started.<AspectRatio>getParcelableArrayListExtra(X + "AspectRatioOptions").get(0);

        UCropActivity crop = open(started);
        float deviceRatio = device.getAspectRatioX() / device.getAspectRatioY();
        assertEquals(deviceRatio, crop.J.E.width() / crop.J.E.height(), 0.02f);
        crop.R.get(0).performClick();
        assertEquals(1 / deviceRatio, crop.J.E.width() / crop.J.E.height(), 0.02f);
        crop.R.get(1).performClick();
        assertTrue(crop.R.get(1).isSelected() && !crop.R.get(0).isSelected());
        assertEquals(1.5f, crop.J.E.width() / crop.J.E.height(), 0.02f);

        done(crop);
        File out = new File(((Uri) shadowOf(crop).getResultIntent().getParcelableExtra(X + "OutputUri")).getPath());
        assertEquals(home.get().tempFile, out);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(in.getPath()).compress(Bitmap.CompressFormat.JPEG, 85, expected);
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(out.toPath()));
    }

    /** An unreadable picture returns 96 with the error, and the editor shows its error toast; so does an output that can't be written. */
    @Test
    public void errorsReturn96() throws Exception {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.startCrop();
        IntentForResult[] started = new IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(editor).getNextStartedActivityForResult()) != null);
        Files.write(editor.getCropInputFile().toPath(), new byte[] {1, 2, 3});
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started[0].intent).setup().get();
        assertTrue(crop.isFinishing());
        assertEquals(96, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        assertTrue(result.getSerializableExtra(X + "Error") instanceof Throwable);
        shadowOf(editor).receiveResult(started[0].intent, 96, result);
        assertEquals(editor.getString(R.string.msg_temp_error), ShadowToast.getTextOfLatestToast());

        crop = open(new Intent(started[0].intent).putExtra(X + "InputUri", Uri.fromFile(picture(10, 10, "ok.png")))
                .putExtra(X + "OutputUri", Uri.fromFile(new File("/no/such/dir/out.png"))));
        done(crop);
        assertEquals(96, shadowOf(crop).getResultCode());
    }

    /** A picture, left half red, right half blue, in the app's files. */
    private static File picture(int w, int h, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < w / 2; x++) {
            for (int y = 0; y < h; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static UCropActivity open(Intent intent) {
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.J.getWidth() > 0);
        return crop;
    }

    private static void drag(UCropActivity crop, float x0, float y0, float x1, float y1) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            crop.J.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], i == 0 ? x0 : x1, i == 0 ? y0 : y1, 0));
        }
    }

    private static void done(UCropActivity crop) {
        ArrayList<View> views = new ArrayList<>();
        crop.getWindow().getDecorView().findViewsWithText(views, crop.getString(R.string.crop_done), View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 100 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }
}
