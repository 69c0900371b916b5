package app.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;

/**
 * Builds the ordered colour list for a colour picker and keeps a persisted list of favourite
 * colours. The list starts with black, then an optional transparent slot, then the current colour,
 * then stored favourites, then recommended colours from resources. Subclasses supply
 * getCurrentColor and setCurrentColor. initColors must run before colorList, favoriteColors,
 * recommendedColors or selectedColor are read.
 */
public abstract class BaseColorFrag extends Fragment implements ColorListener {
    public ColorOptionsAdapter colorAdapter;
    public ArrayList<Integer> colorList, favoriteColors, recommendedColors;
    public int selectedColor;


    /**
     * Walks backwards so each removal does not shift indices still to be visited. Only entries at
     * or after start whose alpha is zero are dropped.
     */
    public static void removeTransparent(int start, ArrayList<Integer> colors) {
        for (int i = colors.size() - 1; i >= start; i--) {
            if (Color.alpha(colors.get(i)) == 0) {
                colors.remove(i);
            }
        }
    }

    public final void initColors() {
        int[] primaryColors = getResources().getIntArray(R.array.recommendedBgColors);
        favoriteColors = AppHelpers.loadIntList(getContext(), "KEY_FAV_OBJ_COLOR");
        recommendedColors = ImageUtil.excludeIds(primaryColors, favoriteColors);
        colorList = new ArrayList<>(2 + favoriteColors.size() + recommendedColors.size());
        colorList.add(0xff000000);
        Bundle arguments = getArguments();
        // Bit 4 of the PARAM_FLAGS argument adds a transparent entry at index 1. With no arguments
        // the flags count as 0.
        boolean hasTransparent = ((arguments != null ? arguments.getInt("PARAM_FLAGS", 0) : 0) & 4) != 0;
        if (hasTransparent) {
            colorList.add(Color.TRANSPARENT);
            // With the transparent slot present, every fully transparent colour is removed from
            // both lists so none is shown twice.
            removeTransparent(0, recommendedColors);
            removeTransparent(0, favoriteColors);
        }
        Integer currentColor = getCurrentColor();
        if (currentColor != null) {
            // A fully transparent current colour replaces the slot at index 1 instead of being
            // appended. For example, flags 4 with an alpha-0 current colour gives black followed
            // by that colour, then the favourites and recommended colours.
            if (hasTransparent && Color.alpha(currentColor) == 0) {
                colorList.set(1, currentColor);
            } else {
                colorList.add(currentColor);
                // The Integer argument makes remove delete by value, not by index, so the current
                // colour appears once. With no current colour, selection falls back to black.
                favoriteColors.remove(currentColor);
                recommendedColors.remove(currentColor);
            }
            this.selectedColor = currentColor;
        } else {
            this.selectedColor = Color.BLACK;
        }
        colorList.addAll(favoriteColors);
        colorList.addAll(recommendedColors);
    }

    public final void saveFavoriteColor(int color) {
        // Fully transparent colours are never stored. Any other colour moves to the front of the
        // favourites, with its earlier copy removed by value, and the whole list is written back
        // under the same key initColors reads.
        if (Color.alpha(color) != 0) {
            favoriteColors.remove((Integer) color);
            favoriteColors.add(0, color);
            Context context = getContext();
            AppHelpers.saveIntList(context, new ArrayList<>(favoriteColors), "KEY_FAV_OBJ_COLOR");
        }
    }

    public abstract Integer getCurrentColor();

    public abstract void setCurrentColor(int color);
}
