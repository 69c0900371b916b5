/*
 * Applies user drags on a seek bar to the rotation of the overlay held by a PagePosRotateFrag, and
 * shows the degree value in that fragment's text view as the drag goes.
 */
package image.text.addtext.textonphoto.ui.control.position;

import android.widget.SeekBar;

import app.editor.model.OverlayHandles;

public final class PagePosRotateListener implements SeekBar.OnSeekBarChangeListener {

    public final PagePosRotateFrag frag;

    public PagePosRotateListener(PagePosRotateFrag frag){
        this.frag = frag;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser as false and are ignored, so only drags
        // move the overlay.
        if(fromUser){
            // seek bar range 0..360 maps to a rotation of -180..180 degrees
            int rotation = progress - 180;
            frag.tvCurValue.setText(""+rotation);
            OverlayHandles handles = frag.overlay;
            if(handles != null) {
                handles.rootView.setRotation(rotation);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
