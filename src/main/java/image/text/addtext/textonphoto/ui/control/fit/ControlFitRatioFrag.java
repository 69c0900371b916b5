/*
 * Shows the aspect-ratio choices as a horizontal list, preselecting the ratio the editor currently
 * reports. It reuses ColorOptionsAdapter with the string array and passes itself as the pick
 * listener. The host is read in onCreate, and the list is built in onViewCreated once ButterKnife
 * has bound rvList.
 */
package image.text.addtext.textonphoto.ui.control.fit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.control.ColorOptionsAdapter;
import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import aspectratio.RatioPickListener;

public class ControlFitRatioFrag extends Fragment implements RatioPickListener {
    /**
     * Ratio labels in display order, handed to the adapter as they are.
     */
    public static final String[] RATIOS = new String[]{
            "0:0",
            "1:1",
            "4:5",
            "5:4",
            "3:4",
            "4:3",
            "3:2",
            "9:16",
            "16:9",
            "1:2"
    };

    @BindView(R.id.rv_list_ratio)
    RecyclerView rvList;

    public EditorActivity editorActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof EditorActivity) {
            editorActivity = (EditorActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_control_fit_ratio, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Stays "" unless the host is an EditorActivity, in which case the editor's current ratio
        // replaces it.
        String ratio = "";
        if (editorActivity != null) {
            ratio = editorActivity.getAspectRatio();
        }
        ColorOptionsAdapter adapter = new ColorOptionsAdapter(
                getContext(),
                RATIOS,
                ratio,
                this);
        rvList.setAdapter(adapter);
    }
}
