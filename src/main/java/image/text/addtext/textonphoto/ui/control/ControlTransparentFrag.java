/*
 * Sets the opacity of the selected image or shape layer from a 0..100 seek bar, mirrored as a
 * percentage label. The value is stored as a percent in imageLayer.transparency and applied to the
 * layer's ImageView as an alpha from 0 to 255. onViewCreated restores the bar and the label from
 * the stored value. The two buttons step by one and call setTransparency.
 */
package image.text.addtext.textonphoto.ui.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.FontSeekBarListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import app.editor.model.ImageLayer;
import app.editor.model.OverlayHandles;

public class ControlTransparentFrag extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tv_cur_value)
    TextView tvCurValue;

    @BindView(R.id.sb_transparent_value)
    SeekBar sbValue;

    /**
     * Assigned only for SHAPE or IMAGE items; any other selection, or none, leaves it null, and
     * setTransparency then does nothing, not even update the label.
     */
    public ImageLayer imageLayer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_control_transparent, container, false);
        ButterKnife.bind(this, v);
        sbValue.setMax(100);//set max value
        sbValue.setOnSeekBarChangeListener(new FontSeekBarListener(this,4));
        return v;
    }

    public final void setTransparency(int progress) {
        if (this.imageLayer != null) {
            this.tvCurValue.setText(progress+"%");//add %
            this.imageLayer.transparency = progress;//set cap do trong suot
            // Integer arithmetic multiplies before dividing, so 50 gives 12750 / 100 = 127 and 100
            // gives 255; dividing first would give 0 for every value below 100.
            this.imageLayer.imageView.setImageAlpha(progress * 255/100);//quy doi 0 - 100 sang 0 - 255 => 255 *(progress)/100
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() instanceof EditorActivity) {
            OverlayHandles selectedItem = ((EditorActivity) getActivity()).selectedItem;//lay item hien tai
            if (selectedItem != null) {
                switch (selectedItem.getItemType()) {//getitem type
                    case SHAPE:
                    case IMAGE:
                        this.imageLayer = (ImageLayer) selectedItem;//truyen vao custom layer
                        break;
                    default:
                }
            }
        }
        if(imageLayer != null){//neu image layer khong null
            final int curValue = imageLayer.transparency;//lay gia tri trong suot hien tai
            // The bar and the label are set together here; setProgress may also invoke the seek
            // bar listener.
            sbValue.setProgress(curValue);//set progress
            this.tvCurValue.setText(curValue+"%");//set text value % highlight
        }

    }

    @OnClick(R.id.iv_desc_size)
    public void descSize() {
        // The value is clamped to 0..100, and the bar and the layer get the same value.
        int target = sbValue.getProgress() - 1;
        if (target < 0) {
            target = 0;
        }
        sbValue.setProgress(target);
        setTransparency(target);
    }

    @OnClick(R.id.iv_inc_size)
    public void incSize() {
        int target = sbValue.getProgress() + 1;
        if (target > sbValue.getMax()) {
            target = sbValue.getMax();
        }
        sbValue.setProgress(target);
        setTransparency(target);
    }
}
