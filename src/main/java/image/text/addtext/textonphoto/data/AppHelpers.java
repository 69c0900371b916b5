/*
 * Static helpers that fall into four groups: bitmap processing, saving and loading settings,
 * Android UI and permission calls, and Kotlin-runtime-style utilities for Result, coroutine
 * contexts, collections and progressions. The bitmap group crops transparent margins, blurs with
 * repeated box-blur passes and builds darkened mosaic tiles. The settings group uses three
 * SharedPreferences files: "working_data" for comma-separated int lists, "home_bg_pref" for the
 * home background and "settings" for default text settings as JSON. Each save method must stay in
 * step with its load method, because the keys and formats are only shared by matching string
 * literals. Nothing here holds mutable state; every field is a static final array of resource ids.
 */
package image.text.addtext.textonphoto.data;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.model.TextDefaultSettings;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import background.GradientModel;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public abstract class AppHelpers {

    /**
     * Six preset home background drawables; any stored index into this array has to stay within 0
     * to 5.
     */
    public static final int[] homeBgDrawables = {
            R.drawable.bg_home, R.drawable.bg_home2, R.drawable.bg_home3, R.drawable.bg_home4,
            R.drawable.bg_home5, R.drawable.bg_home6
    };

    /**
     * Returns the bounding box of all pixels not equal to Color.TRANSPARENT (0) as a new bitmap.
     * It runs four scans, and each stops at the first hit. A pixel with alpha 0 but nonzero colour
     * bits counts as content. A fully transparent image finds nothing, so the full bounds are
     * kept.
     */
    public static Bitmap cropTransparent(Bitmap image) {
        int top = 0;
        int left = 0;
        int right = image.getWidth();
        int bottom = image.getHeight();

        // getPixels fills this row-major with stride equal to the width, so pixel (x, y) sits at y
        // * width + x.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());

        // Scans column by column from the left, so the first hit gives the leftmost content
        // column.
        loop:
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int color = pixels[y * image.getWidth() + x];
                if (color != Color.TRANSPARENT) {
                    left = x;
                    break loop;
                }
            }
        }
        // Columns before left are known to be transparent, so this top scan starts at left.
        loop:
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = left; x < image.getWidth(); x++) {
                int color = pixels[y * image.getWidth() + x];
                if (color != Color.TRANSPARENT) {
                    top = y;
                    break loop;
                }
            }
        }

        // Rows above top are already known empty, so the right and bottom scans stop at top and
        // left. right and bottom are exclusive, hence the +1.
        loop:
        for (int x = image.getWidth() - 1; x >= left; x--) {
            for (int y = image.getHeight() - 1; y >= top; y--) {
                int color = pixels[y * image.getWidth() + x];
                if (color != Color.TRANSPARENT) {
                    right = x + 1;
                    break loop;
                }
            }
        }

        loop:
        for (int y = image.getHeight() - 1; y >= top; y--) {
            for (int x = image.getWidth() - 1; x >= left; x--) {
                int color = pixels[y * image.getWidth() + x];
                if (color != Color.TRANSPARENT) {
                    bottom = y + 1;
                    break loop;
                }
            }
        }

        // With content in columns 3 to 5 and rows 2 to 4 of a 10x10 image: left=3, right=6, top=2,
        // bottom=5, giving a 3x3 crop at (3,2).
        return Bitmap.createBitmap(image, left, top, right - left, bottom - top);
    }
    // FAST GAUSSIAN BLUR
    // 20 passes of box blur approximate a Gaussian blur
    public static Bitmap blurBitmap(Bitmap src, int radius) {
        // A non-positive radius returns the source bitmap itself rather than a new one.
        if (radius <= 0) return src;
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        // pixels and temp alternate as source and target, so each pass needs no further
        // allocation.
        int[] temp   = new int[w * h];
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        // 2 pass (horizontal + vertical) x20
        for (int pass = 0; pass < 20; pass++) {
            boxBlurH(w, h, radius, pixels, temp);   // horizontal
            boxBlurH(h, w, radius, temp, pixels);   // vertical (swap w/h = transpose trick)
        }
        // Each horizontal-plus-vertical pair transposes twice, so pixels is back in its original
        // row-major w-by-h layout here and stride w is correct.
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs each of the h rows of length w with a running sum over a window of 2r+1 pixels per
     * ARGB channel. It writes the result transposed, so dst holds w rows of length h. Calling it
     * again with w and h swapped therefore blurs the other axis and restores the layout.
     */
    public static void boxBlurH(int w, int h, int r, int[] src, int[] dst) {
        int area  = r * 2 + 1;
        // Precompute division table
        int[] div = new int[area * 256];
        // A channel sum is at most area*255, which is below area*256, so every sum is a valid
        // index. For example, with r=1 (area 3), three pixels of 255 sum to 765, and div[765]=255.
        for (int i = 0; i < div.length; i++) div[i] = i / area;

        for (int row = 0; row < h; row++) {
            int offset = row * w;
            int ar = 0, ag = 0, ab = 0, aa = 0;

            // Initial window
            for (int i = -r; i <= r; i++) {
                // Out-of-range positions are clamped to the first or last pixel, so edge pixels
                // are counted repeatedly rather than treated as black.
                int px = src[offset + Math.max(0, Math.min(w-1, i))];
                aa += (px >> 24) & 0xFF;
                ar += (px >> 16) & 0xFF;
                ag += (px >> 8)  & 0xFF;
                ab +=  px        & 0xFF;
            }

            for (int col = 0; col < w; col++) {
                // Writing at col*h+row is the transpose. Row 0, column 5 of a 4-row image lands at
                // index 20.
                dst[col * h + row] = (div[aa] << 24) | (div[ar] << 16) | (div[ag] << 8) | div[ab];

                // Slide window
                int removeIdx = Math.max(0, col - r);
                int addIdx    = Math.min(w - 1, col + r + 1);
                int rPx = src[offset + removeIdx];
                int aPx = src[offset + addIdx];

                ar += ((aPx >> 16) & 0xFF) - ((rPx >> 16) & 0xFF);
                ag += ((aPx >> 8)  & 0xFF) - ((rPx >> 8)  & 0xFF);
                ab +=  (aPx        & 0xFF) - (rPx         & 0xFF);
                aa += ((aPx >> 24) & 0xFF) - ((rPx >> 24) & 0xFF);
            }
        }
    }

    /**
     * Reads a list written by saveIntList from "working_data". A missing or blank value gives an
     * empty list. Blank pieces between commas are skipped.
     */
    public static ArrayList<Integer> loadIntList(Context context, String key) {
        ArrayList<Integer> list = new ArrayList<>();
        String data = context.getSharedPreferences("working_data", Context.MODE_PRIVATE)
                .getString(key, null);
        if (data != null && !data.trim().isEmpty()) {
            try {
                // Parsing stops at the first piece that is not an integer: "3,7,x,9" yields [3,
                // 7].
                for (String part : data.trim().split(",")) {
                    part = part.trim();
                    if (!part.isEmpty()) list.add(Integer.parseInt(part));
                }
            } catch (Exception e) {
                // ignore - keep the values parsed so far
            }
        }
        return list;
    }

    /**
     * Stores the list as comma-joined text under key in "working_data". A null context writes
     * nothing. apply() saves asynchronously.
     */
    public static void saveIntList(Context context, ArrayList<Integer> ids, String key) {
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences("working_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        StringBuilder str = new StringBuilder();
        // Every id gets a trailing comma, so [1,2] becomes "1,2,". loadIntList tolerates this
        // because split drops trailing empty pieces. An empty list stores "", which reads back as
        // an empty list.
        for (Object id : ids) str.append(id).append(",");
        editor.putString(key, str.toString());
        editor.apply();
    }

    /**
     * Opens the custom-only colour picker with alpha slider and no preset tab. A non-null
     * selectedColor preselects that colour.
     */
    public static void showColorPicker(FragmentManager fragManager, Integer selectedColor) {
        ColorPickerDialog.Builder dialog = ColorPickerDialog.newBuilder();
        dialog.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
        dialog.setShowColorShades(false);
        dialog.setShowAlphaSlider(true);
        dialog.setAllowPresets(false);
        dialog.setSelectedButtonText(R.string.color_picker_bt_select);
        dialog.setDialogTitle(R.string.color_picker_title);
        if (selectedColor != null) {
            dialog.setColor(selectedColor);
        }
        // Both picker methods show under the same fragment tag, "color-picker-dialog".
        dialog.create().show(fragManager, "color-picker-dialog");
    }

    /**
     * Variant with a preset tab built from 20 colours plus buttons to switch between presets and
     * custom input.
     */
    public static void showColorPickerWithPresets(FragmentManager fragManager, Integer selectedColor) {
        // White, Black + 18 preset colors = 20 total
        int[] colors = new int[20];
        colors[0] = 0xFFFFFFFF;  // White
        colors[1] = 0xFF000000;  // Black
        // MATERIAL_COLORS needs at least 18 entries or arraycopy throws IndexOutOfBoundsException; entries
        // past the 18th are left out.
        System.arraycopy(ColorPickerDialog.MATERIAL_COLORS, 0, colors, 2, 18);  // 18 presets
        ColorPickerDialog.Builder dialog = ColorPickerDialog.newBuilder();
        dialog.setShowColorShades(false);
        dialog.setShowAlphaSlider(true);
        dialog.setPresets(colors);
        dialog.setSelectedButtonText(R.string.color_picker_bt_select);
        dialog.setPresetsButtonText(R.string.color_picker_bt_presets);
        dialog.setCustomButtonText(R.string.color_picker_bt_custom);
        dialog.setDialogTitle(R.string.color_picker_title);
        if (selectedColor != null) {
            dialog.setColor(selectedColor);
        }
        dialog.create().show(fragManager, "color-picker-dialog");
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * A Result.Failure has its exception rethrown as is, checked or not; any other value passes
     * silently.
     */
    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    /**
     * Adds context to acc unless it is the EmptyCoroutineContext singleton, which is checked by
     * reference. In that case acc is returned untouched.
     */
    public static CoroutineContext foldContext(CoroutineContext acc, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context != EmptyCoroutineContext.INSTANCE ? acc.plus(context) : acc;
    }

    /**
     * Keeps only the first entry in insertion order. An empty map makes iterator().next() throw
     * NoSuchElementException.
     */
    public static final Map toSingletonMap(LinkedHashMap linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "<this>");
        Map.Entry next = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(next.getKey(), next.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Closes closeable and reports close failures according to whether a primary error already
     * exists. With no cause, a close failure is rethrown unchecked. With a cause, the close
     * failure is only attached as suppressed, and the method returns normally, so the caller must
     * still throw cause itself. A null closeable is ignored.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable != null) {
            if (cause == null) {
                try {
                    closeable.close();
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    addSuppressedException(cause, closeException);
                }
            }
        }
    }

    /**
     * Throwable.addSuppressed rejects adding an exception to itself with IllegalArgumentException,
     * so that case is skipped.
     */
    public static final void addSuppressedException(Throwable target, Throwable exception) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }

    /**
     * Null sorts before any non-null value. The same reference, including both null, gives 0
     * without calling compareTo.
     */
    public static final int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * Builds a coroutine from a suspend block with a receiver but does not start or intercept it.
     * Resuming the returned continuation runs the block, and its result goes to completion.
     */
    public static final Continuation createCoroutineUnintercepted(Object receiver, Continuation completion, Function2 block) {
        Continuation coroutine;
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        if (block instanceof BaseContinuationImpl) {
            // Compiled suspend lambdas extend BaseContinuationImpl, and create() makes a fresh
            // coroutine instance bound to this receiver and completion.
            coroutine = ((BaseContinuationImpl) block).create(receiver, completion);
        } else {
            // The library picks its restricted or full continuation by the completion's context.
            coroutine = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
        }
        return coroutine;
    }

    /**
     * Pairs with throwOnFailure: a value wrapped here makes that method rethrow exception.
     */
    public static final Result.Failure createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Continuations that are not ContinuationImpl, or whose intercepted() returns null, come back
        // unchanged.
        ContinuationImpl impl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (impl != null) {
            Continuation result = impl.intercepted();
            if (result != null) {
                continuation = result;
            }
        }
        return continuation;
    }

    /**
     * An empty list gives -1.
     */
    public static final int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Removing the element's own key leaves the empty context; any other key leaves the element as
     * is.
     */
    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * Goes through foldContext, so adding the empty context returns element unchanged.
     */
    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return foldContext(element, context);
    }

    /**
     * Returns element only when its key equals key, else null.
     */
    public static CoroutineContext.Element getElementOrNull(CoroutineContext.Element element, CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(element.getKey(), key)) {
            element = null;
        }
        return element;
    }

    /**
     * Returns the last value reached when stepping from start by step without passing end. It
     * shifts end back by the gap between the residues of start and end modulo the step. For start
     * 0, end 10, step 3: the residues are 0 and 1, diff is 1, and the result is 9 (0, 3, 6, 9).
     * For start 1, end 10, step 3, the result is 10. An empty progression (start >= end for a
     * positive step) returns end unchanged.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java % keeps the dividend's sign, so -1 % 3 is -1. Adding step turns it into the
                // true residue, 2.
                if (endMod < 0) endMod += step;

                int startMod = start % step;
                if (startMod < 0) startMod += step;

                int diff = (endMod - startMod) % step;
                if (diff < 0) diff += step;

                end -= diff;
            }
        } else {
            if (step >= 0) {
                // step is neither positive nor negative here, so it is zero.
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int absStep = -step;
                int startMod = start % absStep;
                if (startMod < 0) startMod += absStep;

                int endMod = end % absStep;
                if (endMod < 0) endMod += absStep;

                int diff = (startMod - endMod) % absStep;
                if (diff < 0) diff += absStep;

                // Descending case: for start 10, end 0, step -3, the residues are 1 and 0, diff is
                // 1, and end becomes 1 (10, 7, 4, 1).
                end += diff;
            }
        }
        return end;
    }

    public static final List singletonList(Object element) {
        List singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final List listOfElements(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // No elements gives the shared empty list.
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    /**
     * An empty list maps to the shared empty list and a single element to a new singleton list. Larger
     * lists are returned as the same instance.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        }
        if (size != 1) {
            return list;
        }
        return singletonList(list.get(0));
    }

    /**
     * Gives a hash map capacity that holds expectedSize entries under the 0.75 load factor without
     * resizing. Sizes 0 to 2 just add one. Negative input is returned unchanged.
     */
    public static final int expandCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else {
                // At 2^30 or more, dividing by 0.75 would leave int range, so the result saturates
                // at Integer.MAX_VALUE.
                if (expectedSize >= 1073741824) {
                    return Integer.MAX_VALUE;
                }
                // For 12 entries: 12 / 0.75 + 1 = 17.
                expectedSize = (int) ((expectedSize / 0.75f) + 1.0f);
            }
        }
        return expectedSize;
    }


    /**
     * Requests the storage or media permissions that match the running API level. All branches use
     * request code 567, so the result arrives in the activity's onRequestPermissionsResult with
     * that code.
     */
    public static void requestStoragePermission(Activity activity) {
        int apiVersion = Build.VERSION.SDK_INT;
        // Before API 23, permissions are granted at install time, so there is nothing to request.
        if (apiVersion < Build.VERSION_CODES.M)
            return;
        if (apiVersion < Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 567);
            return;
        }
        if (apiVersion == Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                    }, 567);
            return;
        }
        // API 34 and above also asks for READ_MEDIA_VISUAL_USER_SELECTED, which covers access
        // limited to photos the user picked.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                }, 567);
    }

    /**
     * Mirrors the branches of requestStoragePermission. Before API 23 it always reports true.
     */
    public static boolean hasStoragePermission(Context context) {
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion < Build.VERSION_CODES.M)
            return true;
        if (apiVersion < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33, only the read permission is checked, not the write permission also
            // requested there.
            return (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
        if (apiVersion == Build.VERSION_CODES.TIRAMISU) {
            return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED);
        }
        // On API 34 and above, limited access to selected photos counts as having permission.
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 50 filled-shape drawable ids, listed in the same order of shape names as outlineShapeIcons.
     */
    public static final int[] filledShapeIcons = {
            R.drawable.ic_shape_fill_arrow, R.drawable.ic_shape_fill_arrow2, R.drawable.ic_shape_fill_arrow3, R.drawable.ic_shape_fill_arrow4, R.drawable.ic_shape_fill_arrow5,
            R.drawable.ic_shape_fill_chat1, R.drawable.ic_shape_fill_chat2, R.drawable.ic_shape_fill_chat3, R.drawable.ic_shape_fill_chat4, R.drawable.ic_shape_fill_close_bracket,
            R.drawable.ic_shape_fill_cloud1, R.drawable.ic_shape_fill_cloud2, R.drawable.ic_shape_fill_cuspate1, R.drawable.ic_shape_fill_cuspate2, R.drawable.ic_shape_fill_drop,
            R.drawable.ic_shape_fill_eye, R.drawable.ic_shape_fill_flash, R.drawable.ic_shape_fill_geometry, R.drawable.ic_shape_fill_hash_tag, R.drawable.ic_shape_fill_heart,
            R.drawable.ic_shape_fill_hexagon, R.drawable.ic_shape_fill_moon, R.drawable.ic_shape_fill_next, R.drawable.ic_shape_fill_note, R.drawable.ic_shape_fill_octagon,
            R.drawable.ic_shape_fill_oval, R.drawable.ic_shape_fill_oval2, R.drawable.ic_shape_fill_parallelogram, R.drawable.ic_shape_fill_pentagon, R.drawable.ic_shape_fill_pentagon2,
            R.drawable.ic_shape_fill_reject, R.drawable.ic_shape_fill_rhombus, R.drawable.ic_shape_fill_right_arrow1, R.drawable.ic_shape_fill_right_arrow2, R.drawable.ic_shape_fill_rounded_rectangle,
            R.drawable.ic_shape_fill_square1, R.drawable.ic_shape_fill_square2, R.drawable.ic_shape_fill_square3, R.drawable.ic_shape_fill_square4, R.drawable.ic_shape_fill_star1,
            R.drawable.ic_shape_fill_star2, R.drawable.ic_shape_fill_star3, R.drawable.ic_shape_fill_star4, R.drawable.ic_shape_fill_star5, R.drawable.ic_shape_fill_sun,
            R.drawable.ic_shape_fill_tag, R.drawable.ic_shape_fill_thinking, R.drawable.ic_shape_fill_trapezoid, R.drawable.ic_shape_fill_triangle, R.drawable.ic_shape_fill_triangle2
    };

    public static final int[] outlineShapeIcons = {
            R.drawable.ic_shape_outline_arrow, R.drawable.ic_shape_outline_arrow2, R.drawable.ic_shape_outline_arrow3, R.drawable.ic_shape_outline_arrow4, R.drawable.ic_shape_outline_arrow5,
            R.drawable.ic_shape_outline_chat1, R.drawable.ic_shape_outline_chat2, R.drawable.ic_shape_outline_chat3, R.drawable.ic_shape_outline_chat4, R.drawable.ic_shape_outline_close_bracket,
            R.drawable.ic_shape_outline_cloud1, R.drawable.ic_shape_outline_cloud2, R.drawable.ic_shape_outline_cuspate1, R.drawable.ic_shape_outline_cuspate2, R.drawable.ic_shape_outline_drop,
            R.drawable.ic_shape_outline_eye, R.drawable.ic_shape_outline_flash, R.drawable.ic_shape_outline_geometry, R.drawable.ic_shape_outline_hash_tag, R.drawable.ic_shape_outline_heart,
            R.drawable.ic_shape_outline_hexagon, R.drawable.ic_shape_outline_moon, R.drawable.ic_shape_outline_next, R.drawable.ic_shape_outline_note, R.drawable.ic_shape_outline_octagon,
            R.drawable.ic_shape_outline_oval, R.drawable.ic_shape_outline_oval2, R.drawable.ic_shape_outline_parallelogram, R.drawable.ic_shape_outline_pentagon, R.drawable.ic_shape_outline_pentagon2,
            R.drawable.ic_shape_outline_reject, R.drawable.ic_shape_outline_rhombus, R.drawable.ic_shape_outline_right_arrow1, R.drawable.ic_shape_outline_right_arrow2, R.drawable.ic_shape_outline_rounded_rectangle,
            R.drawable.ic_shape_outline_square, R.drawable.ic_shape_outline_square2, R.drawable.ic_shape_outline_square3, R.drawable.ic_shape_outline_square4, R.drawable.ic_shape_outline_star1,
            R.drawable.ic_shape_outline_star2, R.drawable.ic_shape_outline_star3, R.drawable.ic_shape_outline_star4, R.drawable.ic_shape_outline_star5, R.drawable.ic_shape_outline_sun,
            R.drawable.ic_shape_outline_tag, R.drawable.ic_shape_outline_thinking, R.drawable.ic_shape_outline_trapezoid, R.drawable.ic_shape_outline_triangle, R.drawable.ic_shape_outline_triangle2
    };

    /**
     * Builds one GradientModel per start colour. end_colors must have at least as many entries as
     * start_colors and gradient_angles90 at least two, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<GradientModel> loadGradientColors(Context context) {
        int[] sColors = context.getResources().getIntArray(R.array.start_colors);
        int[] eColors = context.getResources().getIntArray(R.array.end_colors);
        int[] angles = context.getResources().getIntArray(R.array.gradient_angles90);
        // Copy all color to gradient-models
        ArrayList<GradientModel> list = new ArrayList<>(sColors.length);
        for (int i = 0; i < sColors.length; i++) {
            // Every model gets the same angle, angles[1], whatever its index.
            list.add(new GradientModel(sColors[i], eColors[i], angles[1]));
        }

        return list;
    }

    /**
     * Writes all three keys on both paths, so a switch between custom and preset never leaves a
     * stale value behind.
     */
    public static void saveHomeBg(Context context, HomeBg homeBg) {
        if (homeBg.isCustom()) {
            // Only the file name is stored. loadHomeBg rebuilds the path under filesDir/home_bg,
            // so a custom image must live in that directory to load back.
            String filename = new File(homeBg.getCustomPath()).getName();
            SharedPreferences.Editor editor = context.getSharedPreferences("home_bg_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("IS_CUSTOM", true);
            editor.putString("PATH", filename);
            editor.putInt("PRESET", 0);
            editor.apply();
        } else {
            int p = homeBg.getRsIndex();
            SharedPreferences.Editor editor = context.getSharedPreferences("home_bg_pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("IS_CUSTOM", false);
            editor.putInt("PRESET", p);
            editor.putString("PATH", "");
            editor.apply();
        }
    }

    /**
     * Defaults to a preset background at index 0 when nothing was saved.
     */
    public static HomeBg loadHomeBg(Context context) {
        boolean isCustom = context.getSharedPreferences("home_bg_pref", Context.MODE_PRIVATE)
                .getBoolean("IS_CUSTOM", false);
        int p = context.getSharedPreferences("home_bg_pref", Context.MODE_PRIVATE)
                .getInt("PRESET", 0);
        String name = context.getSharedPreferences("home_bg_pref", Context.MODE_PRIVATE)
                .getString("PATH", "");
        // For a preset background, PATH is "", so this resolves to the home_bg directory itself.
        String filename = new File(new File(context.getFilesDir(), "home_bg"), name).getAbsolutePath();
        return new HomeBg(isCustom, filename, p);
    }

    /**
     * Load default text settings from SharedPreferences
     * Uses default values if no settings have been saved yet
     */
    public static TextDefaultSettings loadDefaultTextSettings(Context context) {
        // JSON lives in "settings" under KEY_DEFAULT_TEXT_SETTINGS. A missing, blank or unparsable
        // value falls back to createDefaultTextSettings().
        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String settingsJson = prefs.getString("KEY_DEFAULT_TEXT_SETTINGS", "");
        
        if (settingsJson == null || settingsJson.trim().isEmpty()) {
            return createDefaultTextSettings();
        }
        
        // The Type is supplied by TextDefaultSettingsTypeToken and tells Gson which class to build
        // from the JSON.
        Type type = new TextDefaultSettingsTypeToken().getType();
        try {
            return new Gson().fromJson(settingsJson.trim(), type);
        } catch (Exception e) {
            return createDefaultTextSettings();
        }
    }

    /**
     * Read a text file from the app assets as UTF-8, or null if it cannot be read
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream stream = null;
        String text = null;
        try {
            stream = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call before
            // decoding as UTF-8.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            text = new String(buffer, "UTF-8");
        } catch (Exception e) {
            // fall through and return what was read
        } finally {
            // Runs whether or not reading failed, and a failing close() is swallowed so it cannot
            // replace the returned text.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return text;
    }
    
    /**
     * Create default text settings object
     */
    public static TextDefaultSettings createDefaultTextSettings() {
        // This is the fallback used by loadDefaultTextSettings, so changing a value here changes
        // what is used when no valid settings are saved.
        TextDefaultSettings settings = new TextDefaultSettings();
        settings.setAlign(2);
        settings.setJustify(false);
        settings.setBold(false);
        settings.setItalic(false);
        settings.setUnderline(false);
        settings.setStrike(false);
        settings.setTextSize(18);
        settings.setFont(null); // No font by default
        settings.setColor(0xFF000000); // Black color
        return settings;
    }

    /**
     * Stretch the bitmap to the "w:h" ratio and turn it into darkened mosaic tiles
     */
    public static Bitmap createMosaicBitmap(Bitmap src, String ratio) {
        // Non-positive dimensions return null instead of a bitmap.
        int width = src.getWidth();
        int height = src.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        float srcRatio = (float) width / height;
        int[] ratioParts;
        // A ratio without a colon or with non-numeric parts becomes {0, 0}, which skips resizing.
        try {
            String[] parts = ratio.split(":");
            ratioParts = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (Exception e) {
            ratioParts = new int[]{0, 0};
        }
        // Only one side grows to reach the target ratio. A 100x200 source with "1:1" has target
        // 1.0 > 0.5, so width becomes 200 and the output is 200x200.
        if (ratioParts[0] > 0 && ratioParts[1] > 0) {
            float targetRatio = (float) ratioParts[0] / ratioParts[1];
            if (targetRatio > srcRatio) {
                width = (int) (height * targetRatio);
            } else {
                height = (int) (width / targetRatio);
            }
        }
        // The source is stretched to the new size without filtering. The mosaic samples this
        // scaled copy.
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // 45px tiles, stretched along the longer side of the source
        int tileW = 45;
        int tileH;
        if (srcRatio > 1.0f) {
            tileW = (int) (45 * srcRatio);
            tileH = 45;
        } else {
            tileH = (int) (45 / srcRatio);
        }
        // Rounding up covers partial tiles at the edges: a 200x200 output gives ceil(200/45)=5
        // columns and ceil(200/90)=3 rows.
        int cols = (int) Math.ceil((float) width / tileW);
        int rows = (int) Math.ceil((float) height / tileH);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (int col = 0; col < cols; col++) {
            for (int row = 0; row < rows; row++) {
                int left = tileW * col;
                int top = tileH * row;
                int right = left + tileW;
                // Edge tiles are clipped to the bitmap so the rectangles stay inside it.
                if (right > width) {
                    right = width;
                }
                int bottom = top + tileH;
                if (bottom > height) {
                    bottom = height;
                }
                // Each tile takes the colour of its top-left pixel. left and top are always inside
                // the bitmap because cols and rows come from ceil.
                int pixel = scaled.getPixel(left, top);
                int alpha = Color.alpha(pixel);
                float[] hsv = new float[3];
                Color.colorToHSV(pixel, hsv);
                // Darken the tile color
                hsv[2] *= 0.85f;
                int darker = Color.HSVToColor(hsv);
                // HSVToColor returns an opaque colour, so the sampled alpha is put back to keep
                // transparent areas transparent.
                int color = Color.argb(alpha, Color.red(darker), Color.green(darker), Color.blue(darker));
                Rect rect = new Rect(left, top, right, bottom);
                paint.setColor(color);
                canvas.drawRect(rect, paint);
            }
        }
        canvas.save();
        return result;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this throws the original object with no runtime check. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy flow
        // analysis, though no value is ever returned.
        throw (T) thrown;
    }
}
