/*
 * Result contract that launches an IntentSenderRequest by packing it as an extra into an Intent
 * with the androidx intent-sender-request action, and reports the outcome as an ActivityResult.
 */
package contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

public final class IntentSenderContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        // The input must be an IntentSenderRequest, or the cast throws.
        IntentSenderRequest request = (IntentSenderRequest) obj;
        return new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
