/*
 * Binds ControlTextSpacingFrag's two seek bars and four step icons when ButterKnife.bind runs in
 * the fragment's onCreateView, and undoes this in unbind.
 */
package image.text.addtext.textonphoto.ui.control;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.control.TextSpacingClickListener;

public class ControlTextSpacingFrag_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are gone, and a further unbind throws.
     */
    public ControlTextSpacingFrag target;

    public View descSizeLetterView;
    public View incSizeLetterView;
    public View descSizeLineView;
    public View incSizeLineView;

    public ControlTextSpacingFrag_ViewBinding(final ControlTextSpacingFrag target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the layout lacks the id or the view is not a SeekBar.
        target.sbLetter = Utils.findRequiredViewAsType(source, R.id.sb_space_letter, "field 'sbLetter'", SeekBar.class);
        target.sbLine = Utils.findRequiredViewAsType(source, R.id.sb_space_line, "field 'sbLine'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.iv_desc_size_letter, "method 'descSizeLetter'");
        this.descSizeLetterView = view;
        // TextSpacingClickListener indices 0..3 go to descLetter, incLetter, descLine and incLine
        // in that order, as the lookup descriptions name them.
        view.setOnClickListener(new TextSpacingClickListener(target,0));
        view = Utils.findRequiredView(source, R.id.iv_inc_size_letter, "method 'incSizeLetter'");
        this.incSizeLetterView = view;
        view.setOnClickListener(new TextSpacingClickListener(target,1));
        view = Utils.findRequiredView(source, R.id.iv_desc_size_line, "method 'descSizeLine'");
        this.descSizeLineView = view;
        view.setOnClickListener(new TextSpacingClickListener(target,2));
        view = Utils.findRequiredView(source, R.id.iv_inc_size_line, "method 'incSizeLine'");
        this.incSizeLineView = view;
        view.setOnClickListener(new TextSpacingClickListener(target,3));
    }

    @Override
    public final void unbind() {
        ControlTextSpacingFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields and the listeners leaves neither the fragment nor the old views
        // holding a reference to the other.
        target.sbLetter = null;
        target.sbLine = null;
        this.descSizeLetterView.setOnClickListener(null);
        this.descSizeLetterView = null;
        this.incSizeLetterView.setOnClickListener(null);
        this.incSizeLetterView = null;
        this.descSizeLineView.setOnClickListener(null);
        this.descSizeLineView = null;
        this.incSizeLineView.setOnClickListener(null);
        this.incSizeLineView = null;
    }
}
