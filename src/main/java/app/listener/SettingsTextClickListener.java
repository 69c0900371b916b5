/*
 * Dispatches debounced taps on the default text settings screen to SettingsTextActivity by mode
 * number. Modes 0 to 3 toggle bold, italic, underline and strike, and mode 4 saves the settings.
 * Modes 5, 6 and 7 align left, right and centre, and mode 8 toggles justify. Modes 9 and 10 call
 * descFontSize1 and incFontSize1, and any other value opens settingFont.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import image.text.addtext.textonphoto.ui.SettingsTextActivity;

public final class SettingsTextClickListener extends DebouncingOnClickListener {
    public final SettingsTextActivity activity;
    public final int mode;

    public SettingsTextClickListener(SettingsTextActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.toggleSelBold();
                return;
            case 1:
                this.activity.toggleSelItalic();
                return;
            case 2:
                this.activity.toggleSelUnderline();
                return;
            case 3:
                this.activity.toggleSelStrike();
                return;
            case 4:
                this.activity.saveSettings();
                return;
            case 5:
                this.activity.onSelAlignLeft();
                return;
            case 6:
                this.activity.onSelAlignRight();
                return;
            case 7:
                this.activity.onSelAlignCenter();
                return;
            case 8:
                this.activity.toggleSelAlignJustify();
                return;
            case 9:
                this.activity.descFontSize1();
                return;
            case 10:
                this.activity.incFontSize1();
                return;
            case 11:
                // Modes 11 and 12 share the same handler, so two different buttons both lead to
                // settingColor.
                this.activity.settingColor();
                return;
            case 12:
                this.activity.settingColor();
                return;
            default:
                this.activity.settingFont();
        }
    }
}
