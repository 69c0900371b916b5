package compat;

import android.text.Layout;
import android.widget.TextView;

/**
 * Calls that exist only on newer API levels; callers check the level first.
 */
public final class ApiHelper {
    /** API 26+: justifies the text between words. */
    public static void setJustified(TextView textView) {
        textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }
}
