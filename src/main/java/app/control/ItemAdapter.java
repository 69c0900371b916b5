/*
 * A single RecyclerView adapter serves six different lists, and the int kind chooses between them.
 * getItemCount, onCreateViewHolder and onBindViewHolder each switch on kind to pick how items is
 * cast, which layout is inflated and which holder is built. Every holder keeps a reference back to
 * this adapter. Binding attaches an ItemClickListener, which reads and writes the shared selected
 * index and asks for rows to be redrawn. The typed constructors fix kind to 2, 3, 4 or 5 and set
 * the starting selection, so kinds 0 and 1 can only be built through the generic constructor.
 */
package app.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import background.GradientModel;
import filter.FilterItem;
import fit.ColorPickListener;
import fit.GradientViewHolder;
import gradients.GradientItemHolder;
import gradients.GradientSelectListener;
import home.BgSelectListener;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.TypefaceCache;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.ui.font.FontPicker;
import image.text.addtext.textonphoto.ui.homebg.AdapterListBgViewHolder;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for several lists. kind fixes the runtime type of items, the holder and the layout:
 * 0 filter previews in a FilterItem array, 1 fonts, 2 gradients with a picker at 0, 3 expanded font
 * page, 4 home backgrounds, anything else the gradient picker list.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once per adapter and switched on in every callback. If kind does not match the real type
     * of items, counting or binding fails with a ClassCastException.
     */
    public final int kind;

    /**
     * Stored untyped; ItemClickListener casts it to the concrete fragment or activity each kind
     * expects. It may be null, and every click branch that uses it checks for null first.
     */
    public final Object listener;

    public final Context context;

    /**
     * Kind 0 needs a FilterItem array; all other kinds need a list. getItemCount casts kinds 1 and
     * 3 to List but kinds 2, 4, 5 and the default to ArrayList.
     */
    public final Object items;

    /**
     * Adapter position of the highlighted row, where -1 means no row. It is written here and also
     * directly by ItemClickListener.
     */
    public int selected;

    /**
     * selected keeps its default of 0, so for kinds 0 and 1 the first row starts out highlighted.
     */
    public ItemAdapter(int kind, Context context, Object items, Object listener) {
        this.kind = kind;
        this.listener = listener;
        this.context = context;
        this.items = items;
    }

    /**
     * indexOf matches by equals. A background that is not in the list gives -1, which is clamped
     * to 0 so the first row is selected.
     */
    public ItemAdapter(Context context, ArrayList<HomeBg> items, HomeBg selected, BgSelectListener listener) {
        this.kind = 4;
        this.listener = listener;
        this.context = context;
        this.items = items;
        this.selected = items.indexOf(selected);
        if (this.selected < 0) this.selected = 0;
    }

    /**
     * Position 0 is the gradient picker slot, and binding never marks it, so selected = 0 means no
     * gradient shows as selected at first.
     */
    public ItemAdapter(ColorPickListener adapterListener, Context ctx, ArrayList<GradientModel> lst) {
        this.kind = 2;
        this.listener = adapterListener;
        this.context = ctx;
        this.items = lst;
        this.selected = 0;
    }

    /**
     * -1 leaves every gradient row without the selection stroke until the user taps one.
     */
    public ItemAdapter(GradientSelectListener adapterListener, Context ctx, ArrayList<GradientModel> lst) {
        this.kind = 5;
        this.listener = adapterListener;
        this.context = ctx;
        this.items = lst;
        this.selected = -1;
    }

    /**
     * -1 leaves every font row unhighlighted until setSelectedByPath or a tap changes it.
     */
    public ItemAdapter(Context context, ArrayList<PresetFont> items, FontPicker listener) {
        this.kind = 3;
        this.listener = listener;
        this.context = context;
        this.items = items;
        this.selected = -1;
    }

    /**
     * Redraws only the old and new rows. An old index below 1 is not redrawn, because 0 is the
     * picker slot in kind 2 and -1 means none. For example, going from 0 to 3 rebinds only row 3.
     * Passing the current index does nothing.
     */
    public final void setSelectedPosition(int pos) {
        if (selected != pos) {
            int last = selected;
            selected = pos;
            if (last >= 1)
                notifyItemChanged(last);
            notifyItemChanged(selected);
        }
    }

    /**
     * Linear search over items taken as PresetFont entries; the first entry whose relative path is
     * equal wins. A null or empty path, or no match, leaves 0. No notify is called, so rows
     * already on screen keep their old highlight until they are rebound.
     */
    public final void setSelectedByPath(String relativePath) {
        selected = 0;
        if (relativePath != null && !relativePath.isEmpty()) {
            List fonts = (List) items;
            for (int i = 0; i < fonts.size(); i++) {
                if (relativePath.equals(((PresetFont) fonts.get(i)).getRelativePath())) {
                    selected = i;
                    return;
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes from the cast that matches kind; kind 4 adds one trailing row beyond the
        // list.
        switch (kind) {
            case 0:
                return ((FilterItem[]) items).length;
            case 1:
            case 3:// fonts
                return ((List) items).size();
            case 2:// gradients
            case 5:
                return ((ArrayList) items).size();
            case 4:// home bg, plus one extra item
                return ((ArrayList) items).size() + 1;
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context2;
        // Each case compares position with adapter.selected to style the highlight, then attaches
        // a fresh ItemClickListener. Its type code is not always equal to kind: kind 3 passes 4
        // and the default passes 5.
        switch (kind) {
            case 0:
                PreviewViewHolder vh = (PreviewViewHolder) holder;
                FilterItem cell = ((FilterItem[]) items)[position];
                ItemAdapter adapt = vh.adapter;
                // The colour resource is passed to the image loader alongside the preview drawable
                // resource.
                ImageUtil.loadResImage(adapt.context, cell.previewRes, R.color.dlg_save_grey, vh.preview);
                if (position == adapt.selected) {
                    vh.view.setBackgroundResource(R.drawable.bg_item_filter_selected);
                } else {
                    // Clearing the background removes a highlight that a recycled view may still
                    // carry from an earlier row.
                    vh.view.setBackground(null);
                }
                vh.itemView.setOnClickListener(new ItemClickListener(vh, position, cell, 0));
                break;

            case 1:
                // font item
                FontViewHolder hdlr = (FontViewHolder) holder;
                PresetFont pSel = (PresetFont) ((List) items).get(position);
                hdlr.fontName.setText(pSel.getName());

                // A null or empty path falls back to setTypeface(null), which also resets a font
                // left on a recycled view.
                if (pSel.getRelativePath() != null && !pSel.getRelativePath().isEmpty()) {
                    hdlr.fontName.setTypeface(
                            TypefaceCache.loadTypeface(hdlr.adapter.context, pSel.getRelativePath()));
                } else hdlr.fontName.setTypeface(null);

                if (position == hdlr.adapter.selected) {
                    hdlr.itemView.setBackgroundResource(R.drawable.bg_item_font_selected);
                } else {
                    hdlr.itemView.setBackground(null);
                }

                hdlr.itemView.setOnClickListener(new ItemClickListener(hdlr, position, pSel, 1));
                break;

            case 3:// font-list expand fragment page
                image.text.addtext.textonphoto.ui.font.FontViewHolder vhf = (image.text.addtext.textonphoto.ui.font.FontViewHolder) holder;
                PresetFont f = (PresetFont) ((List) items).get(position);
                vhf.nameView.setText(f.getName());

                if (f.getRelativePath() != null && !f.getRelativePath().isEmpty()) {
                    vhf.nameView.setTypeface(
                            TypefaceCache.loadTypeface(vhf.adapter.context, f.getRelativePath()));
                } else vhf.nameView.setTypeface(null);

                if (position == vhf.adapter.selected) {
                    vhf.itemView.setBackgroundResource(R.drawable.bg_item_font_selected);
                } else {
                    // Unselected rows get a style drawable here rather than null, unlike the kind
                    // 1 font list.
                    vhf.itemView.setBackgroundResource(R.drawable.style_highlight_item_control);
                }

                vhf.itemView.setOnClickListener(new ItemClickListener(vhf, position, f, 4));
                break;

            case 2:// gradient item; position 0 opens the gradient picker

                GradientViewHolder vhg = (GradientViewHolder) holder;
                GradientModel g = (GradientModel) ((ArrayList) items).get(position);
                // Row 0 shows the picker icon and never the mark. Its model is still read and
                // passed on, but the click branch replaces it.
                if (position == 0) {
                    vhg.preview.setImageResource(R.drawable.ic_gradient);
                    vhg.selectedMark.setVisibility(View.GONE);
                } else {
                    vhg.preview.setImageDrawable(g.toDrawable());
                    if (position == vhg.adapter.selected)
                        vhg.selectedMark.setVisibility(View.VISIBLE);
                    else
                        vhg.selectedMark.setVisibility(View.GONE);
                }
                vhg.itemView.setOnClickListener(new ItemClickListener(vhg, position, g, 2));
                break;

            case 4:// select home bg
                AdapterListBgViewHolder vho = (AdapterListBgViewHolder) holder;
                ArrayList list = (ArrayList) this.items;
                // The extra row counted by getItemCount sits at index size and is bound with a
                // null background.
                if (position >= list.size()) {
                    vho.bind(position, null);
                } else
                    vho.bind(position, (HomeBg) list.get(position));
                break;

            default: // gradient list item
                GradientItemHolder vho2 = (GradientItemHolder) holder;
                // A new drawable is built on every bind, so a recycled row that no longer matches
                // selected loses its stroke.
                GradientModel m = (GradientModel) ((ArrayList) items).get(position);
                GradientDrawable d = m.toDrawable();
                context2 = vho2.adapter.context;
                d.setCornerRadius(context2.getResources().getDimensionPixelOffset(R.dimen.gradient_item_round));
                if (position == vho2.adapter.selected) {
                    context2 = vho2.adapter.context;
                    d.setStroke(context2.getResources().getDimensionPixelOffset(R.dimen.gradient_item_stroke),
                            androidx.core.content.ContextCompat.getColor(context2, R.color.item_gradient_selected));
                }
                vho2.colorView.setBackground(d);
                vho2.colorView.setOnClickListener(new ItemClickListener(vho2, position, m, 5));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int unusedViewType) {
        // The view type is ignored because kind is fixed, so all rows of one adapter share one
        // layout; kind 4's extra row uses the same holder.
        Context context = this.context;
        View view;
        switch (kind) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.view_item_control_filter, parent, false);
                return new PreviewViewHolder(this, view);

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.view_item_font, parent, false);
                return new FontViewHolder(this, view);

            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.view_item_expand_font, parent, false);
                return new image.text.addtext.textonphoto.ui.font.FontViewHolder(this, view);

            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.view_item_home_bg, parent, false);
                return new AdapterListBgViewHolder(this, view);

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.view_item_control_color_small, parent, false);
                return new GradientViewHolder(this, view);

            default:
                view = LayoutInflater.from(context).inflate(R.layout.view_item_bg_color, parent, false);
                return new GradientItemHolder(this, view);
        }
    }
}
