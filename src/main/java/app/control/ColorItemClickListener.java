/*
 * Handles taps on color swatches in two different lists. For type 0 it reaches the fragment
 * through the holder's adapter owner. On that path the first row opens the color picker, but only
 * inside EditorActivity, after a ColorPickerListener is installed on the activity. Other rows
 * apply the color, mark it in the adapter and save it as a favorite. For any other type it reaches
 * SelectBgColorActivity through the adapter host: the first row opens the picker, and other rows
 * move the color to the front of the favorites, persist them and return to EditorActivity.
 */
package app.control;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ColorPickerListener;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.selectbg.color.SelectBgColorActivity;

import java.util.ArrayList;

/**
 * Click handler shared by two swatch lists. Type 0 expects a ColorSwatchViewHolder and any other
 * type a bgcolor.ColorViewHolder; a mismatched holder makes the cast fail.
 */
public final class ColorItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * Adapter position; row 0 is the picker entry in both lists, so its color value is not
     * applied.
     */
    public final int position;
    /**
     * Color of the row, captured when the row was bound.
     */
    public final int colorValue;
    /**
     * 0 selects the text-color swatch path; any other value selects the background-color path.
     */
    public final int type;

    public ColorItemClickListener(RecyclerView.ViewHolder holder, int position, int colorValue, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.colorValue = colorValue;
    }

    @Override
    public final void onClick(View v) {
        int color = colorValue;
        switch (type) {
            case 0:
                ColorSwatchViewHolder holder = (ColorSwatchViewHolder) this.holder;
                ColorListener listener = (ColorListener) holder.owner.owner;
                if (listener != null) {
                    BaseColorFrag frag = (BaseColorFrag) listener;
                    if (position == 0) {
                        // The picker's result is routed through the activity's colorPickerListener
                        // field, so a tap with any other host does nothing.
                        if (!(frag.getActivity() instanceof EditorActivity)) {
                            return;
                        }
                        EditorActivity activity = (EditorActivity) frag.getActivity();
                        FragmentManager fragmentManager = frag.getParentFragmentManager();
                        Integer currentColor = frag.selectedColor;
                        ColorPickerListener colorPickerListener = new ColorPickerListener(frag);
                        // Stored on the activity before the picker opens; the listener is built
                        // around this fragment.
                        activity.colorPickerListener = colorPickerListener;
                        AppHelpers.showColorPicker(fragmentManager, currentColor);
                        return;
                    }
                    // Applies the color to the target first, then moves the check mark;
                    // setSelectedValue redraws the list only when the value changes.
                    frag.setCurrentColor(color);
                    frag.colorAdapter.setSelectedValue(color);
                    frag.selectedColor = color;
                    frag.saveFavoriteColor(color);
                }
                break;
            default:
                bgcolor.ColorViewHolder colorHolder = (bgcolor.ColorViewHolder) this.holder;
                bgcolor.BgColorListener bgListener = (bgcolor.BgColorListener) colorHolder.adapter.host;
                if (bgListener != null) {
                    SelectBgColorActivity owner = (SelectBgColorActivity) bgListener;
                    if (position == 0) {
                        AppHelpers.showColorPicker(owner.getSupportFragmentManager(), owner.selectedColor);
                    } else {
                        Integer boxedColor = color;
                        // Removing a boxed Integer deletes the element equal to the color, not the
                        // element at that index as an int argument would.
                        owner.favoriteColors.remove(boxedColor);
                        owner.recommendedColors.remove(boxedColor);
                        // Removing before inserting keeps each color once, most recent first; for
                        // example, favorites [red, blue] become [blue, red] after tapping blue.
                        owner.favoriteColors.add(0, boxedColor);
                        // A new ArrayList copy of the favorites is written under KEY_FAV_BG_COLOR.
                        AppHelpers.saveIntList(owner, new ArrayList<>(owner.favoriteColors), "KEY_FAV_BG_COLOR");
                        owner.colorChanged = true;
                        Intent i = new Intent(owner, EditorActivity.class);
                        i.putExtra("INTENT_PARAM_SOURCE_TYPE", 2);
                        i.putExtra("INTENT_PARAM_COLOR", colorValue);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing EditorActivity in the
                        // task and delivers the intent to it instead of stacking a new instance.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        owner.startActivity(i);
                    }
                }
                break;
        }
    }
}
