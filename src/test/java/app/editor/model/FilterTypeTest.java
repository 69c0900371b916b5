package app.editor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTypeTest {

    /** The seven native filters (C stand-in on the test JVM's library path) each move pixels their way. */
    @Test
    public void nativeFiltersChangePixelsAsNamed() {
        Bitmap grey = fill(Color.rgb(128, 128, 128));
        int warm = FilterType.TEMPERATURE.apply(grey).getPixel(20, 20);
        assertTrue(Color.red(warm) > 140 && Color.blue(warm) < 116);

        Bitmap vignette = FilterType.VIGNETTE.apply(grey);
        assertEquals(grey.getPixel(20, 20), vignette.getPixel(20, 20));
        assertTrue(Color.red(vignette.getPixel(0, 0)) < 100);
        Bitmap lomo = FilterType.LOMOISH.apply(grey);
        assertTrue(Color.green(lomo.getPixel(0, 0)) < Color.green(lomo.getPixel(20, 20)) / 2);

        Bitmap doc = FilterType.DOCUMENTARY.apply(fill(Color.rgb(220, 40, 40)));
        int d = doc.getPixel(20, 20);
        assertTrue(Color.red(d) - Color.green(d) < 50);

        // Non-8888 pictures are converted first; four levels per channel.
        Bitmap poster = FilterType.POSTERIZE.apply(fill(Color.rgb(100, 200, 30)).copy(Bitmap.Config.RGB_565, false));
        int p = poster.getPixel(5, 5);
        assertEquals(0, Color.red(p) % 85 + Color.green(p) % 85 + Color.blue(p) % 85);

        assertTrue(Color.red(FilterType.FILL_LIGHT.apply(fill(Color.rgb(40, 40, 40))).getPixel(3, 3)) > 60);
        assertEquals(Color.WHITE, FilterType.FILL_LIGHT.apply(fill(Color.WHITE)).getPixel(3, 3));

        // Fish-eye magnifies the centre and keeps the corners.
        Bitmap dot = fill(Color.WHITE);
        for (int x = 19; x <= 21; x++) for (int y = 19; y <= 21; y++) dot.setPixel(x, y, Color.RED);
        Bitmap eye = FilterType.FISH_EYE.apply(dot);
        assertEquals(Color.WHITE, eye.getPixel(0, 0));
        assertTrue(reddish(eye) > 9);
    }

    /** The six colour-matrix filters; NONE gives the photo itself. */
    @Test
    public void colourMatrixFilters() {
        Bitmap src = fill(Color.rgb(200, 100, 50));
        assertSame(src, FilterType.NONE.apply(src));
        assertEquals(Color.rgb(240, 140, 90), FilterType.BRIGHTNESS.apply(src).getPixel(1, 1));
        int c = FilterType.CONTRAST.apply(src).getPixel(1, 1);
        assertTrue(Color.red(c) > 200 && Color.blue(c) < 50);
        int g = FilterType.GRAY_SCALE.apply(src).getPixel(1, 1);
        assertTrue(Color.red(g) == Color.green(g) && Color.green(g) == Color.blue(g));
        int s = FilterType.SATURATE.apply(src).getPixel(1, 1);
        assertTrue(Color.red(s) > 200 && Color.blue(s) < 50);
        int sepia = FilterType.SEPIA.apply(fill(Color.BLUE)).getPixel(1, 1);
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
        int t = FilterType.TINT.apply(fill(Color.GRAY)).getPixel(1, 1);
        assertTrue(Color.red(t) > Color.green(t) && Color.blue(t) > Color.green(t));
    }

    private static Bitmap fill(int color) {
        Bitmap b = Bitmap.createBitmap(41, 41, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static int reddish(Bitmap b) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) for (int y = 0; y < b.getHeight(); y++) if (Color.green(b.getPixel(x, y)) < 128) n++;
        return n;
    }
}
