/*
 * Shows and sets the selected overlay's rotation in whole degrees. onCreate registers the fragment
 * as the overlay's RotateListener and onDestroy removes it. onViewCreated sets the seek bar's
 * range to 0..360 and shows the current angle. The buttons reset to 0, turn by 90 snapping to a
 * multiple of 90, or step by 1 within -180..180. Each writes the root view's rotation and then
 * updates label and bar through showRotation, which still runs when overlay is null.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.util.ImageUtil;

import app.editor.model.OverlayHandles;
import app.editor.model.RotateListener;

import poscontrol.PagePosBaseFrag;

public class PagePosRotateFrag extends PagePosBaseFrag implements RotateListener {
    @BindView(R.id.sb_values)
    SeekBar seekBar;
    @BindView(R.id.tv_cur_value)
    TextView tvCurValue;

    public static final int DEFAULT_ROTATION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens only if overlay is already set when this fragment is created.
        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.listener = this;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_pos_rotate, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // seek bar covers -180..180 degrees
        this.seekBar.setMax(360);
        showRotation(getRotationValue());
        // Attached after showRotation, so the first setProgress runs before this listener is in
        // place.
        this.seekBar.setOnSeekBarChangeListener(new PagePosRotateListener(this));
    }

    /**
     * Unregistering stops the overlay from calling back into this fragment after it is destroyed.
     */
    @Override
    public final void onDestroy() {
        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.listener = null;
        }
        super.onDestroy();
    }

    /**
     * Casting truncates the float rotation toward zero, e.g. 45.7 becomes 45, before
     * ImageUtil.normalizeAngle; with no overlay the result is 0.
     */
    public final int getRotationValue() {
        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            return ImageUtil.normalizeAngle((int) overlay.rootView.getRotation());
        }
        return 0;
    }

    /**
     * The bar is offset by 180, e.g. -90 gives progress 90 and 180 gives the maximum 360.
     */
    public final void showRotation(int angle) {
        this.tvCurValue.setText("" + angle);
        this.seekBar.setProgress(angle + 180);
    }

    @OnClick(R.id.iv_disable)
    public void removeRotate() {
        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setRotation(0);
        }
        showRotation(0);
    }

    /**
     * Java division rounds toward zero, so negative values are first shifted down 90 to make them
     * round down instead. Example: 30 gives 120, then 90; -120 gives -30, then -120 after the
     * shift, then -90.
     */
    @OnClick(R.id.iv_rotate_pos_90)
    public void rotatePos90() {
        int curAngle = getRotationValue();
        int newAngle = curAngle + 90;
        // snap to a multiple of 90 degrees
        if (newAngle < 0 && newAngle % 90 != 0) {
            newAngle -= 90;
        }
        newAngle = newAngle / 90 * 90;
        newAngle = ImageUtil.normalizeAngle(newAngle);

        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setRotation(newAngle);
        }
        showRotation(newAngle);
    }

    /**
     * Positive values are shifted up 90 before truncation so they round up. Example: 30 gives -60,
     * which truncates to 0; 120 gives 30, then 120 after the shift, then 90.
     */
    @OnClick(R.id.iv_rotate_neg_90)
    public void rotateNeg90() {
        int curAngle = getRotationValue();
        int newAngle = curAngle - 90;
        // snap to a multiple of 90 degrees
        if (newAngle > 0 && newAngle % 90 != 0) {
            newAngle += 90;
        }
        newAngle = newAngle / 90 * 90;
        newAngle = ImageUtil.normalizeAngle(newAngle);

        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setRotation(newAngle);
        }
        showRotation(newAngle);
    }

    /**
     * At -180 a tap does nothing; from 10 it writes 9 to the view and the display.
     */
    @OnClick(R.id.iv_desc_size)
    public void descAngle() {
        int curAngle = getRotationValue();
        if (curAngle > -180) {
            int newAngle = curAngle - 1;
            OverlayHandles overlay = this.overlay;
            if (overlay != null) {
                overlay.rootView.setRotation(newAngle);
            }
            showRotation(newAngle);
        }
    }

    /**
     * Like descAngle with an upper stop: at 180 nothing happens, from 179 it writes 180.
     */
    @OnClick(R.id.iv_inc_size)
    public void incAngle() {
        int curAngle = getRotationValue();
        if (curAngle < 180) {
            int newAngle = curAngle + 1;
            OverlayHandles overlay = this.overlay;
            if (overlay != null) {
                overlay.rootView.setRotation(newAngle);
            }
            showRotation(newAngle);
        }
    }
}
