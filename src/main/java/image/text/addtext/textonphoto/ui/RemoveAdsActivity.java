/*
 * Shows the remove-ads purchase screen with a price label and a pay button. The BillingHelper
 * field held by the base activity is reused when present. When it is absent, a new helper is
 * created, a loading indicator is shown, and the price display or purchase retry is posted to run
 * one second later on a Handler.
 */
package image.text.addtext.textonphoto.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import task.PayRetryTask;

import image.text.addtext.textonphoto.R;

import billing.BillingHelper;

public class RemoveAdsActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remove_ads);

        ButterKnife.bind(this);

        setToolbarTitle(R.string.iap_item_remove_ads);

        // A local copy is captured by the delayed lambda below.
        TextView tvPrice = this.tvPrice;
        // With an existing helper the price shows immediately; otherwise the price is read one
        // second after the helper is created.
        if (billingHelper != null) {
            showPrice(tvPrice);
        } else {
            showLoading();
            billingHelper = new BillingHelper(RemoveAdsActivity.this, RemoveAdsActivity.this, false);
            Handler handler = new Handler();
            handler.postDelayed(() -> showPrice(tvPrice), 1000);
        }
    }

    @OnClick(R.id.bt_choice_pay)
    public void btPayClick() {
        BillingHelper billingHelper = this.billingHelper;
        if (billingHelper != null) {
            // A false result from startPurchase shows a failure alert.
            if (!billingHelper.startPurchase()) {
                showAlert(RemoveAdsActivity.this, R.string.iap_alert_title_failure, R.string.iap_system_fail, false);
            }
        } else {
            // With no helper, a new one is created and PayRetryTask, given the same handler, runs
            // after one second.
            showLoading();
            this.billingHelper = new BillingHelper(RemoveAdsActivity.this, RemoveAdsActivity.this, false);
            Handler handler = new Handler();
            handler.postDelayed(new PayRetryTask(RemoveAdsActivity.this, handler), 1000);
        }
    }


}
