package task;

import android.os.Handler;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.RemoveAdsActivity;

/**
 * Retries the remove-ads purchase once the new billing helper is ready; after three tries a
 * second apart it reports that billing is unavailable.
 */
public final class PayRetryTask implements Runnable {
    public final RemoveAdsActivity activity;
    public final Handler handler;
    private int tries;

    public PayRetryTask(RemoveAdsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        if (activity.billingHelper.isReady()) {
            activity.hideLoading();
            activity.btPayClick();
        } else if (++tries < 3) {
            handler.postDelayed(this, 1000);
        } else {
            activity.showAlert(activity, R.string.iap_alert_title_failure, R.string.iap_system_fail, false);
        }
    }
}
