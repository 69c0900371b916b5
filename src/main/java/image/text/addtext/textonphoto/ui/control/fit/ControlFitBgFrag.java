/*
 * Lets the user pick the editor's background fill (blur, mosaic, a solid color or a gradient) and
 * writes the choice into the activity's shared BackgroundState, read through
 * editorActivity.presenter. The same choice is shown in two checkboxes and two horizontal lists.
 * The handlers change that state only when the editor is not busy, but update the checkboxes and
 * list selections either way. refreshSelection rebuilds the whole selection from the state's mode;
 * it runs when the view is created and whenever the change-ratio broadcast arrives. The receiver
 * is registered in onCreateView and unregistered in onDestroyView, so each view lifetime holds one
 * registration.
 */
package image.text.addtext.textonphoto.ui.control.fit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.control.BaseColorFrag;
import app.control.ColorOptionsAdapter;
import app.control.ItemAdapter;
import app.editor.model.BackgroundState;
import app.listener.EditorTaskRunnable;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.ui.EditorActivity;

import java.util.ArrayList;

import background.GradientModel;

import fit.ColorPickListener;

public class ControlFitBgFrag extends BaseColorFrag implements ColorPickListener {
    public static final int DEFAULT_SELECTION = 0;

    @BindView(R.id.rv_list_colors)
    RecyclerView rvColors;
    @BindView(R.id.rv_list_gradient)
    RecyclerView rvGradient;

    @BindView(R.id.iv_check_blur)
    ImageView ivCheckBlur;
    @BindView(R.id.iv_check_mosaic)
    ImageView ivCheckMosaic;

    /**
     * Set in onCreate when the host is an EditorActivity; the methods below read its presenter and
     * busy flag directly.
     */
    public EditorActivity editorActivity;

    public ItemAdapter gradientAdapter;
    /**
     * Gradient choices for rvGradient. Index 0 holds a null entry, so position 0 stands for "no
     * gradient selected" and real gradients start at 1.
     */
    public ArrayList gradients;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof EditorActivity) {
            editorActivity = (EditorActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_control_fit_bg, container, false);
        ButterKnife.bind(this, root);
        // Listens for ACTION_CHANGE_RATIO so the selection can be redrawn after the ratio changes.
        IntentFilter filter = new IntentFilter(ControlFitBgFrag.ACTION_CHANGE_RATIO);
        // From API 34 the receiver is registered as not exported (only this app sends the broadcast).
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            getContext().registerReceiver(changeRatioReceiver, filter);
        }else{
            getContext().registerReceiver(changeRatioReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //setup rv#colors
        rvColors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // initColors fills colorList before the adapter is built from it; getCurrentColor supplies
        // a starting color only in solid color mode.
        initColors();
        colorAdapter = new ColorOptionsAdapter(getContext(), colorList, getCurrentColor(), this);
        // refreshSelection, which runs at the end of onViewCreated, calls clearSelection and then
        // sets the selection from the state, after this value is set.
        colorAdapter.selectedIndex = 2;
        rvColors.setAdapter(colorAdapter);

        //setup rv#gradient
        gradients = AppHelpers.loadGradientColors(getContext());
        // Null entry at index 0. refreshSelection and the handlers treat selected == 0 as nothing
        // chosen and only accept indexOf results of 1 or more.
        gradients.add(0, null);
        gradientAdapter = new ItemAdapter(this, getContext(), gradients);
        rvGradient.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvGradient.setAdapter(gradientAdapter);

        // Must run after both adapters exist, because it touches colorAdapter and gradientAdapter.
        refreshSelection();
    }

    /**
     * A final field, so the same instance goes to both registerReceiver and unregisterReceiver.
     */
    public final BroadcastReceiver changeRatioReceiver = new BroadcastReceiver() {
        // The getView() check skips the refresh once the view is gone, because refreshSelection
        // writes to the bound views.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The editor refitted the background for a new ratio: show its state again.
            if (getView() != null) refreshSelection();
        }
    };

    static final String ACTION_CHANGE_RATIO = "ControlFitBgFrag_ACTION_CHANGE_RATIO";

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. A later onCreateView registers the receiver
        // again.
        getContext().unregisterReceiver(changeRatioReceiver);
        super.onDestroyView();
    }

    /**
     * Clears both checkboxes, the color selection and the gradient selection, then marks only the
     * option matching the state's mode. Any mode other than 1 to 4 leaves everything cleared.
     */
    public void refreshSelection() {
        ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        colorAdapter.clearSelection();
        int oldPosition = gradientAdapter.selected;
        gradientAdapter.selected = 0;
        // Only a real gradient row (index 1 or more) needs a redraw; index 0 is the null entry.
        if (oldPosition >= 1) {
            gradientAdapter.notifyItemChanged(oldPosition);
        }

        BackgroundState bgState = editorActivity.presenter;
        // background type: 1 blur, 2 mosaic, 3 solid color, 4 gradient
        switch (bgState.mode) {
            case 1:
                ivCheckBlur.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
                break;
            case 2:
                ivCheckMosaic.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
                break;
            case 3:
                int color = bgState.backgroundColor;
                colorAdapter.setSelectedValue(color);
                break;
            case 4:
                GradientModel gradientDrawable = bgState.backgroundGradient;
                // A result of 0 could only match the null entry, and -1 means the gradient is
                // absent, so both go to the else branch.
                int res = gradients.indexOf(gradientDrawable);
                if (res >= 1) {
                    gradientAdapter.setSelectedPosition(res);
                } else {
                    ((ArrayList) gradientAdapter.items).add(1, gradientDrawable);
                    gradientAdapter.selected = 1;
                    gradientAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Request code 333 is handled here; any other code is passed on to BaseColorFrag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // result of the gradient picker
        if (requestCode == 333) {
            if (resultCode == Activity.RESULT_OK) {
                GradientModel state = null;
                // A cancelled result, missing data or a missing INTENT_PARAM_GRADIENT extra leaves
                // everything unchanged.
                if (data != null) {
                    state = (GradientModel) data.getSerializableExtra("INTENT_PARAM_GRADIENT");
                }
                if (state != null) {
                    // The same state update as onGradientSelected (drawable on the editor view,
                    // stored model, mode 4), skipped while the editor is busy.
                    if (!editorActivity.isBusy()) {
                        BackgroundState bgState = editorActivity.presenter;
                        GradientDrawable drawable = state.toDrawable();
                        bgState.editorView.setBackground(drawable);
                        bgState.backgroundGradient = state;
                        bgState.mode = 4;
                    }
                    ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
                    ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);
                    colorAdapter.clearSelection();
                    // Selects the gradient by the same rule as refreshSelection: reuse a listed
                    // gradient at index 1 or above, otherwise insert it at 1.
                    int res = gradients.indexOf(state);
                    if (res >= 1) {
                        gradientAdapter.setSelectedPosition(res);
                    } else {
                        ((ArrayList) gradientAdapter.items).add(1, state);
                        gradientAdapter.selected = 1;
                        gradientAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the stored color only in solid color mode (3), and null otherwise. onViewCreated
     * passes this to ColorOptionsAdapter as its starting value.
     */
    @Nullable
    @Override
    public Integer getCurrentColor() {
        BackgroundState bgState = editorActivity.presenter;
        if (bgState.mode != 3) {
            return null;
        }
        return bgState.backgroundColor;
    }

    /**
     * Applies the color to the editor view and switches to mode 3 unless the editor is busy. It
     * then unchecks blur and mosaic and drops the gradient selection, but does not clear the color
     * list's own selection.
     */
    @Override
    public void setCurrentColor(int color) {
        if (!editorActivity.isBusy()) {
            BackgroundState bgState = editorActivity.presenter;
            bgState.editorView.setBackgroundColor(color);
            bgState.backgroundColor = color;
            bgState.mode = 3;
        }
        ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        int oldPosition = gradientAdapter.selected;
        gradientAdapter.selected = 0;
        if (oldPosition >= 1) {
            gradientAdapter.notifyItemChanged(oldPosition);
        }
    }

    /**
     * Stores the model itself, not the drawable, so refreshSelection can later find it in
     * gradients with indexOf. Unlike the picker result, this handler does not move the gradient
     * list's selection.
     */
    public void onGradientSelected(GradientModel gradientDrawable) {
        if (!editorActivity.isBusy()) {
            BackgroundState bgState = editorActivity.presenter;
            GradientDrawable drawable = gradientDrawable.toDrawable();
            bgState.editorView.setBackground(drawable);
            bgState.backgroundGradient = gradientDrawable;
            bgState.mode = 4;
        }
        ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        colorAdapter.clearSelection();
    }

    /**
     * Returns early when blur is already the mode, so no second blur task starts. Otherwise, if
     * the editor is idle, it shows progress and starts applyBlur. This method never sets mode
     * itself, and the checkboxes switch to blur at once rather than when the task ends.
     */
    @OnClick(R.id.vg_item_blur)
    public void onSelectBlur() {
        if (editorActivity.presenter.mode == 1) {
            //same selection, no need to select again
            return;
        }
        if (!editorActivity.isBusy()) {
            editorActivity.showProgress();
            editorActivity.presenter.applyBlur(new EditorTaskRunnable(editorActivity, 3));
        }
        ivCheckBlur.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        ivCheckMosaic.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        colorAdapter.clearSelection();
        int oldPosition = gradientAdapter.selected;
        gradientAdapter.selected = 0;
        if (oldPosition >= 1) {
            gradientAdapter.notifyItemChanged(oldPosition);
        }
    }

    /**
     * Mirrors onSelectBlur for mosaic, using mode 2, applyMosaic and its own EditorTaskRunnable
     * argument.
     */
    @OnClick(R.id.vg_item_mosaic)
    public void onSelectMosaic() {
        if (editorActivity.presenter.mode == 2) {
            //same selection, no need to select again
            return;
        }
        if (!editorActivity.isBusy()) {
            editorActivity.showProgress();
            editorActivity.presenter.applyMosaic(new EditorTaskRunnable(editorActivity, 0));
        }
        ivCheckMosaic.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        ivCheckBlur.setImageResource(R.drawable.ic_vec_check_box_blank_24);
        colorAdapter.clearSelection();
        int oldPosition = gradientAdapter.selected;
        gradientAdapter.selected = 0;
        if (oldPosition >= 1) {
            gradientAdapter.notifyItemChanged(oldPosition);
        }
    }
}
