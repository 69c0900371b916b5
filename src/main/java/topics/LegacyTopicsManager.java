/*
 * Passes the service that requireService gets from the context to BaseTopicsManager.
 */
package topics;

import android.content.Context;

public final class LegacyTopicsManager extends BaseTopicsManager {

    public LegacyTopicsManager(Context context) {
        super(requireService(context));
    }
}
