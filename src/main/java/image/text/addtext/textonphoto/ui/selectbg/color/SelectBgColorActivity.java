/*
 * Lets the user pick a background color and opens the editor with it. The grid shows a leading 0
 * entry, then favorites loaded from saved preferences, then recommended colors from a resource
 * array. A picked color that is not fully transparent moves to the front of the favorites and is
 * saved. The grid is rebuilt when the screen resumes.
 */
package image.text.addtext.textonphoto.ui.selectbg.color;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import quote.ContentAdapter;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;

import bgcolor.BgColorListener;

public class SelectBgColorActivity extends BaseActivity implements ColorPickerDialogListener, BgColorListener {
    public ContentAdapter adapter;
    public boolean colorChanged = false;
    /**
     * Most recent first; saved under KEY_FAV_BG_COLOR on every accepted pick.
     */
    public ArrayList favoriteColors;
    /**
     * Built from the resource array with the favorites passed to excludeIds. A picked color is
     * removed from it, so the color then shows only among the favorites.
     */
    public ArrayList recommendedColors;
    public int selectedColor = Color.BLACK;
    @BindView(R.id.rv_list)
    RecyclerView rvListColor;

    @Override
    public final void onDialogDismissed(int dialogId) {}

    @Override
    public final void onColorSelected(int dialogId, int color) {
        this.selectedColor = color;
        // Colors with alpha 0, including the value 0, are ignored here.
        if (Color.alpha(color) != 0) {
            // Integer.valueOf makes these remove by value, not by index. Picking blue with
            // favorites [red, blue] gives [blue, red].
            this.favoriteColors.remove(Integer.valueOf(color));
            this.recommendedColors.remove(Integer.valueOf(color));
            this.favoriteColors.add(0, color);
            AppHelpers.saveIntList(this, new ArrayList(this.favoriteColors), "KEY_FAV_BG_COLOR");
            // Marks the grid as stale so onResume rebuilds it after returning from the editor.
            this.colorChanged = true;
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("INTENT_PARAM_SOURCE_TYPE", 2);
            intent.putExtra("INTENT_PARAM_COLOR", color);
            // CLEAR_TOP with SINGLE_TOP reuses an existing EditorActivity rather than stacking one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_bg_color);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.select_bg_color_title);
        this.rvListColor.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.select_bg_color_num_color_one_line)));
        this.favoriteColors = AppHelpers.loadIntList(this, "KEY_FAV_BG_COLOR");
        this.recommendedColors = ImageUtil.excludeIds(getResources().getIntArray(R.array.recommendedBgColors), this.favoriteColors);
        this.adapter = new ContentAdapter(1, this, this, buildColorList());
        this.rvListColor.setAdapter(this.adapter);
        // Starts clean because the adapter was just built from the current lists.
        this.colorChanged = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.colorChanged) {
            this.adapter.items = buildColorList();
            this.adapter.notifyDataSetChanged();
            this.colorChanged = false;
        }
    }

    public final ArrayList buildColorList() {
        ArrayList arrayList = new ArrayList(this.favoriteColors.size() + 2 + this.recommendedColors.size());
        arrayList.add(0);
        arrayList.addAll(this.favoriteColors);
        arrayList.addAll(this.recommendedColors);
        return arrayList;
    }
}
