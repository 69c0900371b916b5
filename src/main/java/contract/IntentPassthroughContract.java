/*
 * Result contract whose input is already the Intent to launch; it returns that Intent unchanged
 * and reports the result code and data as an ActivityResult.
 */
package contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

public final class IntentPassthroughContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        return (Intent) obj;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
