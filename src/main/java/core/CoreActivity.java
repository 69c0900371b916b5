/*
 * Base activity that tracks at most one loading dialog and shows the remove-ads price and alerts.
 * showLoading, showPrice, showAlert and onDestroy all call hideLoading first, so no earlier
 * loading dialog is left on screen. billingHelper may be null, and showPrice treats that the same
 * as an unknown price.
 */
package core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import billing.BillingHelper;

import image.text.addtext.textonphoto.R;

/**
 * AppCompat base of every screen. It also holds the billing helper and the loading, price and
 * alert views of the remove-ads purchase.
 */
public abstract class CoreActivity extends AppCompatActivity {

    public BillingHelper billingHelper;

    /**
     * The one loading dialog this activity tracks; it is null when none is showing.
     */
    private ProgressDialog loadingDialog;

    public void showLoading() {
        // Dismiss any previous dialog first, so a second call does not leave an untracked dialog
        // on screen.
        hideLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIndeterminate(true);
        // Not cancelable: the user cannot back out of it, and only hideLoading removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so later calls never act on a stale
        // instance.
        loadingDialog = null;
    }

    /** Shows the item's price once billing knows it, else that billing is unavailable. */
    public void showPrice(TextView tvPrice) {
        hideLoading();
        // A null helper and a null price both lead to the billing failure message.
        String price = billingHelper == null ? null : billingHelper.getPrice();
        if (price != null) {
            tvPrice.setText(price);
        } else {
            tvPrice.setText(R.string.iap_system_fail);
        }
    }

    public void showAlert(Context context, int titleResId, int messageResId, boolean finishOnOk) {
        hideLoading();
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(R.string.dlg_button_ok, (dialog, which) -> {
                    // Finishes only when asked to and when the context is an Activity; otherwise
                    // OK just closes the dialog.
                    if (finishOnOk && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
        hideLoading();
        super.onDestroy();
    }
}
