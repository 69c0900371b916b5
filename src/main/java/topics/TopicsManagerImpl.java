package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;
import android.content.Context;

import runtime.AdTimingHelper;

public final class TopicsManagerImpl extends BaseTopicsManager {

    public TopicsManagerImpl(Context context) {
        Object systemService = context.getSystemService(TopicsManager.class);
        AdTimingHelper.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
        super((TopicsManager) systemService);
    }

    @Override
    public final GetTopicsRequest convertRequest(TopicsRequest request) {
        AdTimingHelper.checkNotNullParameter(request, "request");
        GetTopicsRequest build =
                com.google.android.material.search.a_2.d()
                        .setAdsSdkName(request.adsSdkName)
                        .setShouldRecordObservation(request.shouldRecordObservation)
                        .build();
        AdTimingHelper.checkNotNullExpressionValue(build, "Builder()\n            .s…ion)\n            .build()");
        return build;
    }
}
