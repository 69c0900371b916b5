/*
 * Tests the gradient background screen. Presets come from the start_colors, end_colors and
 * gradient_angles90 integer arrays, and the activity's gradient field tracks the current start
 * colour, end colour and angle. Clicks idle the looper before and after so list binding and dialog
 * commits take effect. One test saves into a new editor launch; the other opens with a gradient
 * extra and gets the edited gradient back as the activity result.
 */
package image.text.addtext.textonphoto.ui.selectbg.gradient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import background.GradientModel;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectBgGradientActivityTest {

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expected values are read from the same resources as the presets, so a change to the palette
     * does not break the assertions.
     */
    static int[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getIntArray(id);
    }

    /** J9: a preset, the angle arrow and the start colour picker shape the gradient; Save opens the editor with type 3. */
    @Test
    public void buildGradientAndOpenEditor() {
        SelectBgGradientActivity activity = Robolectric.buildActivity(SelectBgGradientActivity.class).setup().get();
        int[] starts = array(R.array.start_colors), ends = array(R.array.end_colors);
        // With no gradient extra, the screen starts on preset 0.
        assertEquals(starts[0], activity.gradient.startColor);

        click(activity.rvListColor.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(starts[2], activity.gradient.startColor);
        assertEquals(ends[2], activity.gradient.endColor);
        int angle = activity.gradient.angle;
        click(activity.findViewById(R.id.iv_arrow_angle));
        // Each arrow tap adds 315 modulo 360, which is a 45-degree turn back: 90 becomes 45, and 0
        // becomes 315.
        assertEquals((angle + 315) % 360, activity.gradient.angle);
        // The angle icon is rotated to 90 minus the angle, so an angle of 45 shows 45 and an angle
        // of 315 shows -225.
        assertEquals(90f - activity.gradient.angle, activity.ivAngle.getRotation(), 0f);

        click(activity.findViewById(R.id.iv_select_start_color));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog"));
        // The picker callback is called directly with dialog id 0. Only the start colour changes,
        // as the expected model below shows.
        activity.onColorSelected(0, 0xFF00FF00);

        click(activity.findViewById(R.id.iv_save));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 0));
        assertEquals(new GradientModel(0xFF00FF00, ends[2], (angle + 315) % 360), started.getSerializableExtra("INTENT_PARAM_GRADIENT"));
    }

    /** Opened from the editor (request 333) with a preset: that preset is marked and Save returns the gradient. */
    @Test
    public void editFromEditorReturnsGradient() {
        int[] starts = array(R.array.start_colors), ends = array(R.array.end_colors), angles = array(R.array.gradient_angles90);
        // The extra is built from preset 1's own values so the screen can match it in its list.
        Intent intent = new Intent().putExtra("INTENT_PARAM_GRADIENT", new GradientModel(starts[1], ends[1], angles[1]));
        SelectBgGradientActivity activity = Robolectric.buildActivity(SelectBgGradientActivity.class, intent).setup().get();
        // selected holds the position of the marked preset.
        assertEquals(1, activity.colorAdapter.selected);
        click(activity.findViewById(R.id.iv_arrow_angle));
        click(activity.findViewById(R.id.iv_save));
        // With a gradient extra, Save finishes with RESULT_OK instead of starting the editor, and
        // the result carries the turned angle.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new GradientModel(starts[1], ends[1], (angles[1] + 315) % 360),
                shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_PARAM_GRADIENT"));
    }
}
