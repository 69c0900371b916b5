/*
 * Dispatches debounced taps on the settings screen to SettingsActivity by mode. Mode 0 calls
 * onRateApp, 1 onClickItemRemoveAds, 2 onShareApp, 3 onFeedBack, 4 openTextSettings, and any other
 * value openSelectHomeBg. The mode number is the only link between a button and its handler.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.SettingsActivity;

public final class SettingsClickListener extends DebouncingOnClickListener {
    public final SettingsActivity activity;
    public final int mode;

    public SettingsClickListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onRateApp();
                return;
            case 1:
                this.activity.onClickItemRemoveAds();
                return;
            case 2:
                this.activity.onShareApp();
                return;
            case 3:
                this.activity.onFeedBack();
                return;
            case 4:
                this.activity.openTextSettings();
                return;
            default:
                this.activity.openSelectHomeBg();
        }
    }
}
