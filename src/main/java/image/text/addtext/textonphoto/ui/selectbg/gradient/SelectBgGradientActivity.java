/*
 * Lets the user build a gradient background: it shows the preset gradients in a grid, steps the
 * angle by 45 degrees, and picks the start and end colors through a color picker dialog. onCreate
 * seeds the single `gradient` object from the intent extra or from the first preset. Every edit
 * changes that object and redraws the preview through toDrawable. chooseColorType records which
 * end the open picker is for and survives instance-state saves. Save returns the gradient to the
 * caller when one was passed in, and otherwise opens the editor with it.
 */
package image.text.addtext.textonphoto.ui.selectbg.gradient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;

import java.util.ArrayList;

import gradients.GradientSelectListener;

import background.GradientModel;

import app.control.ItemAdapter;

public class SelectBgGradientActivity extends BaseActivity
		implements ColorPickerDialogListener, GradientSelectListener {

	/**
	 * Serves as both the index of the fallback preset in the loaded list and the adapter position
	 * highlighted for it.
	 */
	public final static int TYPE_NONE = 0;
	@BindView(R.id.rv_list)
	RecyclerView rvListColor;
	@BindView(R.id.v_preview)
	View vPreview;
	@BindView(R.id.iv_arrow_angle)
	ImageView ivAngle;
	@BindView(R.id.tv_angle)
	TextView tvAngle;
	@BindView(R.id.v_start_color)
	View vStartColor;
	@BindView(R.id.v_end_color)
	View vEndColor;

	public ItemAdapter colorAdapter;
	public GradientModel gradient;

	/**
	 * Set only when the intent carried a gradient; onClickSave uses it to choose between returning
	 * a result and starting the editor.
	 */
	public boolean hasInitialGradient = false;

	/**
	 * Any other value, including the initial 0, makes onColorSelected ignore the picked color.
	 */
	public int chooseColorType; // 1: start, 2: end

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bg_gradient);
		ButterKnife.bind(this);

		rvListColor.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.sel_bg_gradient_one_line)));
		ArrayList<GradientModel> listColorGradient = AppHelpers.loadGradientColors(this);
		colorAdapter = new ItemAdapter(this, this, listColorGradient);

		// get intent
		Intent i = getIntent();
		// A null intent or an absent extra both lead to the fallback branch below.
		GradientModel g = i != null ? (GradientModel) i.getSerializableExtra("INTENT_PARAM_GRADIENT") : null;
		this.gradient = g;
		if (g == null) {
			// Without an incoming gradient the first preset is used, so the loaded list must not
			// be empty or get(0) throws.
			this.gradient = new GradientModel(listColorGradient.get(TYPE_NONE));
			colorAdapter.selected = TYPE_NONE;
		} else {
			hasInitialGradient = true;
			// indexOf matches through GradientModel.equals and yields -1 when the passed gradient
			// equals no preset.
			colorAdapter.selected = listColorGradient.indexOf(g);
		}
		rvListColor.setAdapter(colorAdapter);
		refreshAllViews();
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restoring the value lets a picker that is still open after recreation deliver its color
		// to the right end.
		chooseColorType = savedInstanceState.getInt("SAVED_PARAM_CHOOSE_COLOR_TYPE");
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putInt("SAVED_PARAM_CHOOSE_COLOR_TYPE", chooseColorType);
		super.onSaveInstanceState(outState);
	}

	@OnClick(R.id.iv_arrow_angle)
	public void onClickArrowAngle() {
		// Each tap goes 0, 315, 270, ... 45, 0. Adding 360 keeps the operand non-negative for
		// angles in 0..359, so % never yields a negative angle.
		// step the angle back by 45 degrees, wrapped into 0..359
		gradient.angle = (gradient.angle - 45 + 360) % 360;
		updateAnglePreview();
	}

	@OnClick(R.id.iv_select_start_color)
	public void onSelectStartColor() {
		chooseColorType = 1;
		// The chosen color arrives later in onColorSelected, which is why chooseColorType is set
		// before the dialog opens.
		AppHelpers.showColorPickerWithPresets(getSupportFragmentManager(), gradient.startColor);
	}

	@OnClick(R.id.iv_select_end_color)
	public void onSelectEndColor() {
		chooseColorType = 2;
		AppHelpers.showColorPickerWithPresets(getSupportFragmentManager(), gradient.endColor);
	}

	@OnClick(R.id.iv_save)
	public void onClickSave() {
		// With CLEAR_TOP and SINGLE_TOP, an editor already in the task is brought to the top with
		// the new intent instead of being stacked again; this branch does not finish this screen.
		if (hasInitialGradient) {
			Intent i = new Intent();
			i.putExtra("INTENT_PARAM_GRADIENT", gradient);
			setResult(Activity.RESULT_OK, i);
			finish();
		} else {
			Intent i = new Intent(this, EditorActivity.class);
			i.putExtra("INTENT_PARAM_SOURCE_TYPE", 3);
			i.putExtra("INTENT_PARAM_GRADIENT", gradient);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
	}

	@Override
	public final void onColorSelected(int type, int color) {
		// The dialog's own type argument is ignored; the stored chooseColorType alone decides
		// which end changes.
		if (chooseColorType == 1) {
			gradient.startColor = color;
			vStartColor.setBackgroundColor(color);
			GradientDrawable shape = gradient.toDrawable();
			vPreview.setBackground(shape);
		} else if (chooseColorType == 2) {
			gradient.endColor = color;
			vEndColor.setBackgroundColor(color);
			GradientDrawable shape = gradient.toDrawable();
			vPreview.setBackground(shape);
		}
	}

	@Override
	public final void onDialogDismissed(int dialogId) {
	}

	public final void updateAnglePreview() {
		// The arrow is rotated by 90 minus the angle, so 0 degrees turns it by 90, 90 leaves it
		// unrotated, and 315 turns it by -225.
		ivAngle.setRotation(90 - gradient.angle);
		tvAngle.setText(gradient.angle + "\u00b0");
		GradientDrawable shape = gradient.toDrawable();
		vPreview.setBackground(shape);
	}

	public final void refreshAllViews() {
		GradientDrawable shape = gradient.toDrawable();
		vPreview.setBackground(shape);

		updateAnglePreview();
		vStartColor.setBackgroundColor(gradient.startColor);
		vEndColor.setBackgroundColor(gradient.endColor);
	}
}
