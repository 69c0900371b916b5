/*
 * Runnable that performs one deferred action chosen by `kind`, passing `value` to `target`. Kind 0
 * reports a font retrieval failure with `value` as the reason, kind 1 settles a side sheet to
 * state `value`, and any other kind saves `value` as the brush size in private preferences.
 */
package app.graphics;

import android.content.SharedPreferences;

import androidx.core.content.res.ResourcesCompat.FontCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;

import image.text.addtext.textonphoto.ui.control.handdraw.ControlHandDrawFrag;

public final class DeferredTask  implements Runnable {
    public final int value, kind;
    public final Object target;

    public DeferredTask(int _value, int _kind, Object _target) {
        kind = _kind;
        target = _target;
        value = _value;
    }

    @Override
    public void run() {
        switch(kind) {
            case 0:
                ((FontCallback)target).onFontRetrievalFailed(value);
                break;

            case 1:
                SideSheetBehavior.settleToState((SideSheetBehavior)target, value);
                break;

            default:
                // Skipped when the fragment has no context; apply() saves the value in the
                // background.
                if (((ControlHandDrawFrag)target).getContext() != null) {
                    final SharedPreferences settings = ((ControlHandDrawFrag)target).getContext().getSharedPreferences("working_data", android.content.Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("KEY_BRUSH_SIZE", value);
                    editor.apply();
                }
                break;
        }
    }

}
