/*
 * Holds the activity and the consent information that ConsentDismissListener reads when a form
 * closes.
 */
package image.text.addtext.textonphoto.helper;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class ConsentHelper {
    public final Activity activity;
    public ConsentInformation consentInfo;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
    }
}
