/*
 * Centers the selected overlay on one axis by clearing its root view's translation on that axis.
 * Two buttons bound through ButterKnife call the two methods; both do nothing when
 * PagePosBaseFrag's overlay is null.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import poscontrol.PagePosBaseFrag;

import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;

import app.editor.model.OverlayHandles;

public class PagePosRelativeFrag extends PagePosBaseFrag {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_pos_relative, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Translation X of 0 puts the view back at its laid-out horizontal spot, dropping any offset
     * the manual moves added; centerVertical does the same on Y.
     */
    @OnClick(R.id.iv_center_h)
    public void centerHorizontal() {
        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setTranslationX(0);
        }
    }

    @OnClick(R.id.iv_center_v)
    public void centerVertical() {
        OverlayHandles overlay = this.overlay;
        if (overlay != null) {
            overlay.rootView.setTranslationY(0);
        }
    }
}
