/*
 * Color control bound to a text layer that reads and writes its TextView's text color. bindShape
 * succeeds only when the current element is a TEXT layer with a TextView, and the getter and
 * setter need that binding first.
 */
package app.control;

import android.widget.TextView;

import app.editor.model.ItemType;
import app.editor.model.TextLayer;

public class TextColorControl extends ColorPickerFrag {

    public TextView textView;

    @Override
    public final Integer getCurrentColor() {
        return textView.getCurrentTextColor();
    }

    @Override
    public final void setCurrentColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public final boolean bindShape() {
        if (element != null && element.getItemType() == ItemType.TEXT) {
            textView = ((TextLayer) element).textView;
            return textView != null;
        }
        return false;
    }
}
