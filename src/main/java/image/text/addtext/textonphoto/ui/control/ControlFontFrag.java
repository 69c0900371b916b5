/*
 * Panel for the typeface and size of the text layer currently selected in EditorActivity.
 * onViewCreated takes that layer, reads favorite font paths from shared preferences, reorders the
 * font list and shows it in an ItemAdapter that reports picks back to this fragment through
 * applyFont. Size buttons map progress p to size p+1 and write it into both the layer's TextView
 * and its textInfo. The expand button opens a full font list, and its result is moved into the
 * strip and applied. onDestroyView moves the final font to the head of the favorites and saves
 * them.
 */
package image.text.addtext.textonphoto.ui.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.FontSeekBarListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.FontGroup;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.font.ExpandFontActivity2;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import app.editor.model.ItemType;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

import app.control.FontSelectionListener;
import app.control.ItemAdapter;

public class ControlFontFrag extends Fragment implements FontSelectionListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created only in onViewCreated when a text layer exists; its listener is this fragment.
     */
    public ItemAdapter fontAdapter;
    /**
     * The item selected in EditorActivity, kept only if its type is TEXT; otherwise null.
     */
    public TextLayer textLayer;
    /**
     * Favorite font paths with the most recent first; loaded in onViewCreated, then updated and
     * saved in onDestroyView.
     */
    public ArrayList favoriteFonts;

    @BindView(R.id.sb_font_size)
    SeekBar sbFontSize;

    @BindView(R.id.tv_cur_font_size)
    TextView tvFontSize;

    public ControlFontFrag() {
    }

    @OnClick(R.id.iv_expand_list_font)
    public void clickExpandFontsList() {
        if (textLayer == null) return;

        // Sends the current path so the opened list can mark it; request code 2000 is the code
        // onActivityResult handles.
        final Intent intent = new Intent(getContext(), ExpandFontActivity2.class);
        intent.putExtra("INTENT_PARAM_FONT_PATH", textLayer.textInfo.fontPath);
        startActivityForResult(intent, 2000);
    }

    @OnClick(R.id.iv_desc_size)
    public void descFontSize1() {
        // Progress p stands for size p+1, so clamping at 0 keeps the smallest size at 1.
        int v = sbFontSize.getProgress() - 1;
        if (v < 0) v = 0;
        sbFontSize.setProgress(v);

        // update font size
        applyFontSize(v + 1);
    }

    /**
     * Writes the size to the on-screen TextView (setTextSize takes scaled pixels) and to textInfo
     * so they stay in step; ignored when there is no layer.
     */
    public final void applyFontSize(int v) {
        if (textLayer != null) {
            tvFontSize.setText("" + v);
            textLayer.textView.setTextSize(v);
            textLayer.textInfo.fontSize = v;
        }
    }

    public final void applyFont(final PresetFont font) {
        if (textLayer != null) {
            final Context context = getContext();

            // A null or empty path falls back to the default typeface through setTypeface(null);
            // the path is still stored as given.
            String path = font.getRelativePath();
            if (path != null && !path.isEmpty()) {
                // Paths are relative to the app's assets folder.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                textLayer.textView.setTypeface(typeface);

            } else {
                textLayer.textView.setTypeface(null);
            }
            textLayer.textInfo.fontPath = path;
        }
    }

    @OnClick(R.id.iv_inc_size)
    public void incFontSize1() {
        int v = sbFontSize.getProgress() + 1;
        // Maximum progress 99 gives size 100.
        if (v > sbFontSize.getMax()) v = sbFontSize.getMax();
        sbFontSize.setProgress(v);

        // update font size
        applyFontSize(v + 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The result comes back as a PresetFont under the same key that carried the
                    // path out.
                    final PresetFont selFont = (PresetFont) data.getSerializableExtra("INTENT_PARAM_FONT_PATH");
                    if (selFont != null && fontAdapter != null) {

                        String path = selFont.getRelativePath();
                        // Only a change of selection is handled; picking the font that is already
                        // selected applies nothing.
                        int lastSel = fontAdapter.selected;
                        fontAdapter.setSelectedByPath(path);

                        int newSel = fontAdapter.selected;
                        if (lastSel != newSel) {
                            List<PresetFont> fontList = (List<PresetFont>) fontAdapter.items;
                            // A font already at index 0 or 1 stays in place, and only the two
                            // affected rows are redrawn. Any later font is moved to index 1: a
                            // font at index 5 is removed and inserted at 1, the old items 1 to 4
                            // shift down by one, and the whole list is redrawn.
                            if (newSel <= 1) {
                                fontAdapter.notifyItemChanged(lastSel);
                                fontAdapter.notifyItemChanged(fontAdapter.selected);
                            } else {
                                PresetFont item = fontList.remove(newSel);
                                fontList.add(1, item);

                                fontAdapter.selected = 1;
                                fontAdapter.notifyDataSetChanged();
                            }

                            // The font is applied through the adapter's listener, which is cast
                            // to FontSelectionListener (it is this fragment).
                            FontSelectionListener listener = (FontSelectionListener) fontAdapter.listener;
                            // Applies whichever font now sits at the selected index, after any
                            // move.
                            if (listener != null) {
                                PresetFont font = fontList.get(fontAdapter.selected);
                                listener.applyFont(font);
                            }
                        }
                    }
                }
            }

        } else {
            // Other request codes go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_control_font, container, false);
        ButterKnife.bind(this, root);

        // Progress 0..99 covers sizes 1..100; the listener is tagged 2.
        sbFontSize.setMax(99);
        sbFontSize.setOnSeekBarChangeListener(new FontSeekBarListener(this, 2));

        return root;
    }

    @Override
    public final void onDestroyView() {
        if (textLayer != null) {

            // save favorite font
            String path = textLayer.textInfo.fontPath;
            if (path != null && !path.isEmpty()) {

                // check append this font to favorite list
                boolean updated = false;
                // Moves the final path to the front of favorites. If it is already first, nothing
                // changes; if it is elsewhere in the list, it moves to index 0; if it is absent,
                // it is inserted at index 0.
                int idx = favoriteFonts.indexOf(path);
                if (idx >= 0) {  // exist in favorite list
                    if (idx > 0) {
                        favoriteFonts.remove(idx);
                        favoriteFonts.add(0, path);
                        updated = true;
                    }
                } else {
                    favoriteFonts.add(0, path);
                    updated = true;
                }

                if (updated) {
                    // Saves a fresh copy of the list, and only when its order or contents changed.
                    AppHelpers.saveIntList(getContext(), new ArrayList(favoriteFonts), "KEY_FAV_FONT");
                }
            }
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only a TEXT item from an EditorActivity host becomes textLayer; without one, the font
        // strip and size controls stay as inflated.
        if (getActivity() instanceof EditorActivity) {

            OverlayHandles item = ((EditorActivity) getActivity()).selectedItem;
            if (item != null && item.getItemType() == ItemType.TEXT) {
                textLayer = (TextLayer) item;
            }
        }

        // init font view
        if (textLayer != null) {
            RecyclerView rvFonts = view.findViewById(R.id.rv_list_font);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            rvFonts.setLayoutManager(mLayoutManager);
            final Context context = getContext();

            // load favorite fonts, stored as a comma separated list
            ArrayList<String> favorites = new ArrayList<>();
            // Favorites are read from the "working_data" preferences as one comma-separated
            // string; each entry is trimmed and empty ones are dropped, so " a.ttf, ,b.ttf" gives
            // [a.ttf, b.ttf].
            SharedPreferences sharedPreferences = context.getSharedPreferences("working_data", Context.MODE_PRIVATE);
            String saved = sharedPreferences.getString("KEY_FAV_FONT", null);
            if (saved != null) {
                String trimmed = saved.trim();
                if (!trimmed.isEmpty()) {
                    try {
                        for (String part : trimmed.split(",")) {
                            String entry = part.trim();
                            if (!entry.isEmpty()) {
                                favorites.add(entry);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            favoriteFonts = favorites;

            List<PresetFont> fontList = ImageUtil.loadFontList(getContext());
            if (fontList != null && fontList.size() > 0) {
                String selectFont = textLayer.textInfo.fontPath;
                PresetFont curFont = null;

                // curFont is the first font whose relative path equals the layer's current path;
                // it stays null if none matches.
                for (PresetFont font : fontList) {
                    if (font.getRelativePath().equals(selectFont)) {
                        curFont = font;
                        break;
                    }
                }

                if (curFont != null) {
                    // re-arrange fonts, putting the group of the current font first
                    final List<FontGroup> grouped = ImageUtil.groupFontsByType(fontList);
                    FontGroup curGroup = null;
                    for (FontGroup group : grouped) {
                        if (group.getType() == curFont.getType()) {
                            curGroup = group;
                            break;
                        }
                    }
                    if (curGroup != null) {
                        // When the current font's group is not first, the list is rebuilt as the
                        // head of the first group, then all of the current group, then the other
                        // groups in order. With groups A=[a0,a1], B=[b0] and C=[c0,c1] and the
                        // current font in C, the result is [a0, c0, c1, a1, b0].
                        if (curGroup != grouped.get(0)) {
                            final List<PresetFont> newFontList = new ArrayList(fontList.size());
                            // remove(0) takes the head out of its group so the loop below does not
                            // add it twice.
                            newFontList.add(grouped.get(0).getListFonts().remove(0));
                            newFontList.addAll(curGroup.getListFonts());

                            for (FontGroup group : grouped) {
                                if (group != curGroup) {
                                    newFontList.addAll(group.getListFonts());
                                }
                            }

                            fontList = newFontList;
                        }
                    }
                }

                int i = 1;  // keep the first item in place
                // Each favorite found at or after index i is moved to i and i advances, so found
                // favorites line up from index 1 in saved order. With [a0,p,x,q,y] and favorites
                // [x,y], x moves to 1, giving [a0,x,p,q,y], and then y moves to 2, giving
                // [a0,x,y,p,q]. A favorite that is not found is skipped.
                for (Object font : favoriteFonts) {
                    for (int j = i; j < fontList.size(); ++j) {
                        String path = fontList.get(j).getRelativePath();
                        if (font.equals(path)) {
                            // move forward, after the previous favorites
                            fontList.add(i, fontList.remove(j));
                            ++i;
                            break;
                        }
                    }
                }

                // The current font then takes index 1, ahead of the favorites, unless it is
                // already at index 0 or 1.
                if (curFont != null && curFont != fontList.get(0) && curFont != fontList.get(1)) {  // keep the first item in place
                    // move selected to the second position
                    fontList.remove(curFont);
                    fontList.add(1, curFont);
                }

            } else {
                // With no fonts loaded, the adapter gets an empty list.
                fontList = new ArrayList<>();
            }

            // This fragment is the adapter's listener, which onActivityResult relies on when it
            // casts that listener.
            fontAdapter = new ItemAdapter(1, context, fontList, this);
            fontAdapter.setSelectedByPath(textLayer.textInfo.fontPath);
            rvFonts.setAdapter(fontAdapter);

            float fontSize = textLayer.textInfo.fontSize;
            // The size is truncated to an int: 24.5 shows as 24, with progress 23.
            int fnSize = (int) fontSize;
            sbFontSize.setProgress(fnSize - 1);
            tvFontSize.setText("" + fnSize);
        }

    }
}
