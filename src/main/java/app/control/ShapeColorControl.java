/*
 * Colours a shape layer from the picker. bindShape accepts only items of type SHAPE, and each pick
 * stores the colour on the layer and tints its drawable.
 */
package app.control;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.editor.model.ImageLayer;
import app.editor.model.ItemType;

public class ShapeColorControl extends ColorPickerFrag {

    public ImageLayer shapeElement;

    @Override
    public final Integer getCurrentColor() {
        // Reads shapeElement, so it is valid only after bindShape has returned true.
        return shapeElement.color;
    }

    @Override
    public final void setCurrentColor(int selectedColor) {
        shapeElement.color = selectedColor;
        // SRC_IN keeps the drawable's alpha and replaces its colours with the picked one, so the
        // shape's outline stays while its colour changes.
        shapeElement.drawable.setColorFilter(new PorterDuffColorFilter(shapeElement.color, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final boolean bindShape() {
        if (element == null || element.getItemType() != ItemType.SHAPE) {
            return false;
        } else {
            shapeElement = (ImageLayer) element;
            return true;
        }
    }
}
