package topics;

import android.adservices.topics.TopicsManager;
import android.content.Context;

import runtime.AdTimingHelper;

public final class LegacyTopicsManager extends BaseTopicsManager {

    public LegacyTopicsManager(Context context) {
        // getSystemService returns null when the service is unavailable, so the result is checked
        // before the cast.
        Object systemService = context.getSystemService(TopicsManager.class);
        AdTimingHelper.checkNotNullExpressionValue(
                systemService,
                "context.getSystemService…opicsManager::class.java)");
        super((TopicsManager) systemService);
    }
}
