/*
 * Base for activity result contracts: subclasses build the launch Intent and parse the result; by
 * default there is no immediate result.
 */
package contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ResultContract {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public CollectionInfoWrapper createSynchronousResult(ComponentActivity context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
