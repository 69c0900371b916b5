/*
 * Toggles the style of the selected text layer's TextView: bold, italic, strike-through,
 * underline, alignment and justification. onViewCreated finds the target from the editor's
 * selected item. The style adapter is built around that view, and after every action it is
 * refreshed so the toggles show the view's new state.
 */
package app.control;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.editor.model.ItemType;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;
import image.text.addtext.textonphoto.ui.EditorActivity;
import app.item.ControlItem;
import compat.ApiHelper;

public class TextStyleFrag extends ControlFragBase {

    /**
     * Null unless the editor's selected item is a text layer; onItemAction reads it without a null
     * check.
     */
    public TextView targetText;
    public TextStyleAdapter adapter2;

    @Override
    public final ControlAdapter createAdapter() {
        // Both createAdapter and onItemAction depend on targetText being set before they run.
        adapter2 = new TextStyleAdapter(this, getContext(), targetText);
        return adapter2;
    }

    @Override
    public final void onItemAction(ControlItem item) {
        // The style and paint flags are read once, before any change, so each branch toggles from
        // the prior state.
        Typeface tf = targetText.getTypeface();
        int paint_flag = targetText.getPaintFlags();
        if (item == ControlItem.BOLD) {
            if (tf == null) {
                // With a null typeface, TextView.setTypeface(null, style) falls back to the
                // default family with the style applied.
                targetText.setTypeface(tf, Typeface.BOLD);
            } else {
                // Removing bold keeps italic when present; otherwise Typeface.create with NORMAL
                // drops the style.
                if (tf.isBold()) {
                    if (tf.isItalic()) {
                        targetText.setTypeface(tf, Typeface.ITALIC);
                    } else {
                        targetText.setTypeface(Typeface.create(targetText.getTypeface(), Typeface.NORMAL));
                    }
                } else {
                    if (tf.isItalic()) {
                        targetText.setTypeface(tf, Typeface.BOLD_ITALIC);
                    } else {
                        targetText.setTypeface(tf, Typeface.BOLD);
                    }
                }
            }
        } else if (item == ControlItem.ITALIC) {

            if (tf == null) {
                targetText.setTypeface(tf, Typeface.ITALIC);
            } else {
                // This mirrors the bold branch: removing italic keeps bold if the typeface has it.
                if (tf.isItalic()) {
                    if (tf.isBold()) {
                        targetText.setTypeface(tf, Typeface.BOLD);
                    } else {
                        targetText.setTypeface(Typeface.create(targetText.getTypeface(), Typeface.NORMAL));
                    }
                } else {
                    if (tf.isBold()) {
                        targetText.setTypeface(tf, Typeface.BOLD_ITALIC);
                    } else {
                        targetText.setTypeface(tf, Typeface.ITALIC);
                    }
                }
            }
        } else if (item == ControlItem.STRIKE_THROUGH) {

            // XOR-style toggle on one bit, leaving the other paint flags untouched.
            if ((paint_flag & Paint.STRIKE_THRU_TEXT_FLAG) != 0) {
                targetText.setPaintFlags(paint_flag & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                targetText.setPaintFlags(paint_flag | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else if (item == ControlItem.UNDERLINE) {
            if ((paint_flag & Paint.UNDERLINE_TEXT_FLAG) != 0) {
                targetText.setPaintFlags(paint_flag & ~Paint.UNDERLINE_TEXT_FLAG);
            } else {
                targetText.setPaintFlags(paint_flag | Paint.UNDERLINE_TEXT_FLAG);
            }
        } else if (item == ControlItem.ALIGN_LEFT) {
            targetText.setGravity(Gravity.LEFT);
        } else if (item == ControlItem.ALIGN_CENTER) {
            targetText.setGravity(Gravity.CENTER);
        } else if (item == ControlItem.ALIGN_RIGHT) {
            targetText.setGravity(Gravity.RIGHT);
        } else if (item == ControlItem.JUSTIFY) {
            // Justification modes exist only from API 26, so on older devices this item changes
            // nothing.
            if (Build.VERSION.SDK_INT >= 26) {
                int modeJus = targetText.getJustificationMode();
                if (modeJus == Layout.JUSTIFICATION_MODE_NONE) {
                    ApiHelper.setJustified(targetText);
                } else {
                    targetText.setJustificationMode(Layout.JUSTIFICATION_MODE_NONE);
                }
            }
        }
        // Refreshes every row, since a single action can change what more than one toggle shows.
        adapter2.notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The target is found only when the host is the editor and its selected item reports the
        // TEXT type.
        if (getActivity() instanceof EditorActivity) {
            OverlayHandles item = ((EditorActivity) getActivity()).selectedItem;
            if (item != null) {
                if (item.getItemType() == ItemType.TEXT) {
                    targetText = ((TextLayer) item).textView;
                }
            }
        }
        // With no text target, the base setup is skipped entirely.
        if (targetText != null)
            super.onViewCreated(view, savedInstanceState);
    }
}
