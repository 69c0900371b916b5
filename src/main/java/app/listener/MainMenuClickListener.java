/*
 * Routes main-menu taps to MainActivity by a fixed mode: 0 calls onClickCreate, 1 onClickMyPro, 2
 * onClickMyImage, and any other value onClickSettings. Because it extends the debouncing listener,
 * the logic lives in doClick, and the base class filters rapid repeat taps.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.MainActivity;

public final class MainMenuClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onClickCreate();
                return;
            case 1:
                this.activity.onClickMyPro();
                return;
            case 2:
                this.activity.onClickMyImage();
                return;
            default:
                this.activity.onClickSettings();
        }
    }
}
