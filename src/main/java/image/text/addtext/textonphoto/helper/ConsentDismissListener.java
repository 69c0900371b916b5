/*
 * Callback for a closed UMP consent form: logs any form error, then runs onDone only when the
 * helper's consent information says ads may be requested.
 */
package image.text.addtext.textonphoto.helper;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHelper helper;
    public final Runnable onDone;

    public ConsentDismissListener(ConsentHelper helper, Runnable runnable) {
        this.helper = helper;
        this.onDone = runnable;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        this.helper.getClass();
        if (formError != null) {
            Log.d("ConsentMsgEUHelper", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // helper.consentInfo must be assigned before dismissal; onDone also runs after a form
        // error if consent allows ads.
        if ((this.onDone != null) && this.helper.consentInfo.canRequestAds()) {
            this.onDone.run();
        }
    }
}
