/*
 * Adjusts letter spacing and line spacing of the selected text layer's TextView directly, through
 * the TextView spacing setters. onCreateView sets up two seek bars with listeners. onViewCreated
 * copies the view's current spacing into them, and four buttons step either bar by one. Letter
 * spacing is progress / 100 in ems, and extra line spacing is progress - 50.
 */
package image.text.addtext.textonphoto.ui.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

import app.control.TextSpacingSeekListener;

public class ControlTextSpacingFrag extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.sb_space_letter)
    SeekBar sbLetter;

    @BindView(R.id.sb_space_line)
    SeekBar sbLine;

    /**
     * Set only when the selected item is a TEXT layer; while null, the buttons still move the bars
     * but change no text.
     */
    public TextLayer textLayer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_control_text_spacing, container, false);
        ButterKnife.bind(this, v);
        // The range 0..150, offset by 50, gives extra line spacing from -50 to 100 pixels.
        this.sbLine.setMax(150);//khoi tao line
        this.sbLine.setOnSeekBarChangeListener(new TextSpacingSeekListener(this,0));//khoi tao su kien seekbar
        // The range 0..100 maps to letter spacing 0.0..1.0.
        this.sbLetter.setMax(100);//khoi tao letter
        this.sbLetter.setOnSeekBarChangeListener(new TextSpacingSeekListener(this,1));//khoi tao su kien seekbar
        return v;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.getActivity() instanceof EditorActivity) {//kiem tra activity hien tai
            OverlayHandles selectedItem = ((EditorActivity) this.getActivity()).selectedItem;
            if (selectedItem != null) {
                switch (selectedItem.getItemType()) {
                    case TEXT:
                        this.textLayer = (TextLayer) selectedItem;
                        break;
                    default:
                        break;
                }
            }
        }
        if (textLayer != null) {
            final float currentLineSpace = this.textLayer.textView.getLineSpacingExtra();//dang cach dong
            final float currentLetterSpace = this.textLayer.textView.getLetterSpacing()*100;//dang cach chu
            // getLetterSpacing is in ems, so 0.05 becomes progress 5; the int cast truncates any
            // fraction, as it does for the line value.
            this.sbLetter.setProgress((int) currentLetterSpace);//set progress theo gia tri hien tai
            this.sbLine.setProgress((int) (currentLineSpace + 50.0f));//bu 50 vi seekbar khong co gia tri am
        }
    }

    @OnClick(R.id.iv_desc_size_letter)
    public void descSizeLetter() {
        int targetValue = this.sbLetter.getProgress() - 1;//target value
        if (targetValue < 0) {
            targetValue = 0;//target < 0---> 0
        }
        this.sbLetter.setProgress(targetValue);//set value target
        if (this.textLayer != null) {
            // E.g. progress 12 sets a letter spacing of 0.12.
            this.textLayer.textView.setLetterSpacing(targetValue / 100.0f);//set letterSpacing cho font chu
        }
    }

    @OnClick(R.id.iv_desc_size_line)
    public void descSizeLine() {
        int targetValue = this.sbLine.getProgress() - 1;//value line
        if (targetValue < 0) {
            targetValue = 0;
        }
        this.sbLine.setProgress(targetValue);//set value dong
        if (this.textLayer != null) {//khac null
            // A multiplier of 1.0 leaves only the additive extra, e.g. progress 40 gives an extra
            // of -10.
            this.textLayer.textView.setLineSpacing(targetValue - 50, 1.0f);//Kiểm soát khoảng cách giữa các dòng,dung set linespacingExtra;
        }
    }

    @OnClick(R.id.iv_inc_size_letter)
    public void incSizeLetter() {
        int targetValue = this.sbLetter.getProgress() + 1;
        // The ceiling is the bar's max, so letter spacing stops at 1.0.
        if (targetValue > this.sbLetter.getMax()) {
            targetValue = this.sbLetter.getMax();
        }
        this.sbLetter.setProgress(targetValue);
        if (this.textLayer != null) {
            this.textLayer.textView.setLetterSpacing(targetValue / 100.0f);
        }
    }

    @OnClick(R.id.iv_inc_size_line)
    public void incSizeLine() {
        int targetValue = this.sbLine.getProgress() + 1;
        // The ceiling is 150, which is an extra of 100.
        if (targetValue > this.sbLine.getMax()) {
            targetValue = this.sbLine.getMax();
        }
        this.sbLine.setProgress(targetValue);
        if (this.textLayer != null) {
            this.textLayer.textView.setLineSpacing(targetValue - 50, 1.0f);
        }
    }
}
