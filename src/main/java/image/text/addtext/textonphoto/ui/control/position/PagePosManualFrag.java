/*
 * Moves the selected overlay a set number of pixels per tap in four directions, with an editable
 * step. The step is read from the "working_data" preferences in onCreate, default 10. It is shown
 * in the field once the view exists and changed by the minus and plus buttons. onDestroy writes it
 * back only if it differs from the stored value. Each move shifts the translation of the overlay's
 * root view, taken from PagePosBaseFrag, and does nothing when overlay is null.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import poscontrol.PagePosBaseFrag;
import poscontrol.StepTextWatcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;

import app.editor.model.OverlayHandles;

public class PagePosManualFrag extends PagePosBaseFrag {

    /**
     * Pixels per move; descStep keeps it at 1 or above, and incStep raises it by one with no upper
     * bound.
     */
    public int stepSize;

    @BindView(R.id.ed_step)
    EditText edStep;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getContext().getSharedPreferences("working_data", Context.MODE_PRIVATE);
        stepSize = preferences.getInt("KEY_STEP_MOVE", 10);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_pos_manual, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        showStepValue();
        // Added after showStepValue, so the watcher does not see the first setText.
        edStep.addTextChangedListener(new StepTextWatcher(this));
    }

    /**
     * Writes only when the step changed; e.g. stored 10 and current 15 stores 15, while 10 and 10
     * writes nothing.
     */
    @Override
    public final void onDestroy() {
        SharedPreferences preferences = getContext().getSharedPreferences("working_data", Context.MODE_PRIVATE);
        if (stepSize != preferences.getInt("KEY_STEP_MOVE", 10)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt("KEY_STEP_MOVE", stepSize); // value to store
            edit.apply();
        }
        super.onDestroy();
    }
    /**
     * At 1 the tap does nothing and the field is not rewritten.
     */
    @OnClick(R.id.iv_desc_size)
    public void descStep() {
        if (stepSize > 1) {
            stepSize--;
            showStepValue();
        }
    }

    /**
     * Rewrites the field only when its text differs, e.g. "1" while stepSize is 12 becomes "12";
     * matching text gets no setText, so the watcher is not fired.
     */
    public final void syncStepField() {
        String newValue = "" + stepSize;
        if (!newValue.equals(edStep.getText().toString())) {
            edStep.setText("" + stepSize);
        }
    }

    public final void showStepValue() {
        edStep.setText("" + stepSize);
    }

    @OnClick(R.id.iv_inc_size)
    public void incStep() {
        stepSize++;
        showStepValue();
    }

    /**
     * Screen Y grows downward, so down adds the step and up subtracts it; left and right do the
     * same on X.
     */
    @OnClick(R.id.iv_move_down)
    public void moveDownStep() {
        // Syncing first makes the field show the step that the move actually applies.
        syncStepField();

        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setTranslationY(overlay.rootView.getTranslationY() + stepSize);
        }
    }

    @OnClick(R.id.iv_move_left)
    public void moveLeftStep() {
        syncStepField();

        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setTranslationX(overlay.rootView.getTranslationX() - stepSize);
        }
    }

    @OnClick(R.id.iv_move_right)
    public void moveRightStep() {
        syncStepField();

        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setTranslationX(overlay.rootView.getTranslationX() + stepSize);
        }
    }

    @OnClick(R.id.iv_move_up)
    public void moveUpStep() {
        syncStepField();

        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setTranslationY(overlay.rootView.getTranslationY() - stepSize);
        }
    }
}
