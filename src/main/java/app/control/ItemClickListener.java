/*
 * Handles one tap on a bound row. type chooses how holder and data are cast and what happens next.
 * Most branches move the adapter's selection, redraw the old and new rows, then call the listener
 * cast to a concrete fragment or activity. The filter branch posts work to the editor controller's
 * worker handler. The position 0 gradient branch starts an activity for a result.
 */
package app.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import background.GradientModel;
import app.editor.model.BackgroundState;
import app.editor.model.FilterType;
import filter.FilterItem;
import fit.ColorPickListener;
import fit.GradientViewHolder;
import aspectratio.RatioPickListener;
import aspectratio.RatioViewHolder;
import gradients.GradientItemHolder;
import gradients.GradientSelectListener;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.ui.EditorActivity;
import image.text.addtext.textonphoto.ui.control.ControlFontFrag;
import image.text.addtext.textonphoto.ui.control.fit.ControlFitBgFrag;
import image.text.addtext.textonphoto.ui.control.fit.ControlFitRatioFrag;
import image.text.addtext.textonphoto.ui.font.ExpandFontActivity2;
import image.text.addtext.textonphoto.ui.font.FontPageFragment;
import image.text.addtext.textonphoto.ui.font.FontPicker;
import image.text.addtext.textonphoto.ui.selectbg.gradient.SelectBgGradientActivity;
import app.listener.EditorTaskRunnable;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 filter, 1 font, 2 gradient with picker, 3 aspect ratio, 4 font page, any other value
     * gradient list; ItemAdapter binding and the ratio constructor supply these codes.
     */
    public final int type;

    public final Object data;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(RecyclerView.ViewHolder holder, int position, Object data, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.data = data;
    }

    /**
     * Ratio rows come from ColorOptionsAdapter, not ItemAdapter, so this constructor fixes type 3
     * and stores the ratio string as data.
     */
    public ItemClickListener(RatioViewHolder holder, String data, int position) {
        this.type = 3;
        this.holder = holder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int oldSelected;
        switch(type) {
            case 0:
                PreviewViewHolder vhf = (PreviewViewHolder) holder;
                FilterItem f = (FilterItem) data;
                ItemAdapter adapterf = vhf.adapter;
                // Tapping the row that is already selected does nothing.
                if (adapterf.selected != position) {
                    oldSelected = adapterf.selected;
                    adapterf.selected = position;
                    adapterf.notifyItemChanged(oldSelected);
                    adapterf.notifyItemChanged(adapterf.selected);
                    ItemSelectListener filterListener = (ItemSelectListener) adapterf.listener;
                    if (filterListener != null) {
                        Fragment fragment = (FilterListFrag) filterListener;
                        if (fragment.getActivity() instanceof EditorActivity) {
                            EditorActivity activity = (EditorActivity) fragment.getActivity();
                            FilterType filter = f.filterType;
                            // pendingMode records the last requested filter, so a second request
                            // for the same filter is dropped before any work starts.
                            if (activity.pendingMode != filter) {
                                activity.showProgress();
                                BackgroundState controller = activity.presenter;
                                EditorTaskRunnable task = new EditorTaskRunnable(activity, 7);
                                // When the filter is already applied, or no original bitmap
                                // exists, the task runs immediately on this thread and nothing is
                                // posted.
                                if (controller.appliedFilter == filter) {
                                    task.run();
                                } else {
                                    PhotoEditorView editorView = controller.editorView;
                                    Bitmap originalBm = editorView.getOriginalBm();
                                    if (originalBm == null) {
                                        task.run();
                                    } else {
                                        controller.appliedFilter = filter;
                                        Handler handler = controller.workerHandler;
                                        // Dropping queued message 4 first means only the newest
                                        // filter request reaches the worker. The message bundles
                                        // the bitmap, filter, a clone of the background settings,
                                        // mode, layout dimension ratio and the completion task.
                                        handler.removeMessages(4);
                                        // filtering runs on the controller's handler
                                        handler.obtainMessage(4,
                                                new Object[]{originalBm, filter, controller.backgroundSettings.clone(), controller.mode,
                                                ((ConstraintLayout.LayoutParams) editorView.getLayoutParams()).dimensionRatio, task})
                                                .sendToTarget();
                                    }
                                }
                                // Recorded on all three paths, including the immediate runs.
                                activity.pendingMode = filter;
                            }
                        }
                    }
                }
                break;

            case 1:
                FontViewHolder vhh = (FontViewHolder) holder;
                PresetFont fnt = (PresetFont) data;
                ItemAdapter adapterh = vhh.adapter;
                if (adapterh.selected != position) {
                    oldSelected = adapterh.selected;
                    adapterh.selected = position;
                    adapterh.notifyItemChanged(oldSelected);
                    adapterh.notifyItemChanged(adapterh.selected);

                    // The font is applied after the highlight moves.
                    if (adapterh.listener != null) {
                        ((ControlFontFrag) adapterh.listener).applyFont(fnt);
                    }
                }
                break;

            case 2:
                GradientViewHolder vh = (GradientViewHolder) holder;
                GradientModel model = (GradientModel) data;

                ItemAdapter adapter = vh.adapter;
                // The picker opens seeded with the current gradient if one is selected at 1 or
                // above, otherwise with item 1, so the list needs at least two entries. For
                // example, selected 0 seeds items[1].
                if (position == 0) {
                    int preSelect = adapter.selected;
                    if (preSelect >= 1) {
                        model = (GradientModel) ((ArrayList) adapter.items).get(preSelect);// previous gradient
                    } else
                        model = (GradientModel) ((ArrayList) adapter.items).get(1);// default gradient

                    ColorPickListener pickListener = (ColorPickListener) adapter.listener;
                    if (pickListener != null) {
                        Fragment fragment = (ControlFitBgFrag) pickListener;
                        Intent intent = new Intent(fragment.getContext(), SelectBgGradientActivity.class);
                        intent.putExtra("INTENT_PARAM_GRADIENT", model);
                        // The result comes back to this fragment under request code 333.
                        fragment.startActivityForResult(intent, 333);
                    }
                } else {
                    if (position != adapter.selected) {
                        if (adapter.listener != null)
                            ((ControlFitBgFrag) adapter.listener).onGradientSelected(model);
                        adapter.setSelectedPosition(position);
                    }
                }

                break;
            case 3:// fit ratio item
                RatioViewHolder ratioHolder = (RatioViewHolder) this.holder;

                String ratio = (String) data;
                ColorOptionsAdapter adapterr = ratioHolder.adapter;
                // The comparison is by string value against the adapter's selected object, so
                // re-tapping the current ratio does nothing; an old index of -1 is not redrawn.
                if (!ratio.equals((String) adapterr.selected)) {
                    int old = adapterr.selectedIndex;
                    adapterr.selectedIndex = position;
                    adapterr.selected = ratio;
                    if (old >= 0) adapterr.notifyItemChanged(old);
                    adapterr.notifyItemChanged(position);
                    RatioPickListener ratioListener = (RatioPickListener) adapterr.owner;
                    if (ratioListener != null) {
                        // The editor activity reference may be null, in which case the ratio is
                        // not applied.
                        EditorActivity editorActivity = ((ControlFitRatioFrag) ratioListener).editorActivity;
                        if (editorActivity != null) {
                            editorActivity.setAspectRatio(ratio);
                        }
                    }
                }
                break;
            case 4:// font expand fragment page
                image.text.addtext.textonphoto.ui.font.FontViewHolder vho = (image.text.addtext.textonphoto.ui.font.FontViewHolder) holder;
                PresetFont p = (PresetFont) data;
                ItemAdapter adapt = vho.adapter;
                FontPicker event = (FontPicker) adapt.listener;
                if (event != null) {
                    Fragment fragment = (FontPageFragment) event;
                    if (fragment.getActivity() instanceof ExpandFontActivity2) {
                        ExpandFontActivity2 activity = (ExpandFontActivity2) fragment.getActivity();
                        // The adapter's selected index is not changed here; the font is stored on
                        // the activity and then onClickSave is called.
                        activity.selectedFont = p;
                        activity.onClickSave();
                    }
                }
                break;

            // select Background ViewHolder
            default:
                // Colors and angle are copied into the activity's own gradient object rather
                // than replacing it, then the preview is refreshed.
                GradientItemHolder vhf2 = (GradientItemHolder) holder;
                GradientModel model2 = (GradientModel) data;
                ItemAdapter adapterf2 = vhf2.adapter;
                // The listener is updated before the selection moves; an old index of -1 is not
                // redrawn.
                if (position != adapterf2.selected) {
                    GradientSelectListener listener = (GradientSelectListener) adapterf2.listener;
                    if (listener != null) {
                        SelectBgGradientActivity activity = (SelectBgGradientActivity) listener;
                        GradientModel gradient = activity.gradient;
                        gradient.startColor = model2.startColor;
                        gradient.endColor = model2.endColor;
                        gradient.angle = model2.angle;
                        activity.refreshAllViews();
                    }
                    oldSelected = adapterf2.selected;
                    adapterf2.selected = position;
                    if (oldSelected >= 0) adapterf2.notifyItemChanged(oldSelected);
                    adapterf2.notifyItemChanged(position);
                }
                break;
        }
    }
}
