/*
 * Applies a color from the picker dialog to a BaseColorFrag: it stores the selection, updates the
 * current color, the list shown by the adapter and the saved favorites. A fully transparent color
 * is applied only when the fragment's "PARAM_FLAGS" argument has bit 4 set.
 */
package app.listener;

import android.graphics.Color;
import android.os.BaseBundle;

import app.control.BaseColorFrag;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public final class ColorPickerListener implements ColorPickerDialogListener {

  public final BaseColorFrag owner;

  public ColorPickerListener(final BaseColorFrag owner) {
    this.owner = owner;
  }

  /**
   * Dismissing the dialog changes nothing.
   */
  @Override
  public final void onDialogDismissed(int dialogId) {
  }

  @Override
  public final void onColorSelected(int id, int color) {
    BaseColorFrag ref = owner;
    ref.selectedColor = color;
    if (Color.alpha(color) != 0) {
      ref.setCurrentColor(color);
      // Removing the color before inserting it at index 1 moves it to the second slot without a
      // duplicate, and index 0 is untouched. Example: [a, b, c, red] becomes [a, red, b, c].
      ref.colorList.remove(Integer.valueOf(color));
      ref.colorList.add(1, color);
      ref.colorAdapter.setSelectedValue(color);
      ref.saveFavoriteColor(color);
    } else {
      BaseBundle bundle = ref.getArguments();
      // Missing arguments count as flags 0, which rejects the transparent color.
      int flags = bundle != null ? bundle.getInt("PARAM_FLAGS", 0) : 0;
      // Transparent colors are only accepted when flag 4 is set.
      if ((flags & 4) != 0) {
        ref.setCurrentColor(color);
        BaseColorFrag.removeTransparent(1, ref.colorList);
        ref.colorList.add(1, color);
        ref.colorAdapter.setSelectedValue(color);
      }
    }
  }
}
