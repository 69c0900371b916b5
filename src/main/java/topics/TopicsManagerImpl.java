/*
 * Turns the library's TopicsRequest into the platform android.adservices GetTopicsRequest, copying
 * the ads SDK name and the record-observation flag. Both the input and the built request are
 * checked for null, which throws on failure, before the request is returned.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsManagerImpl extends BaseTopicsManager {

    public TopicsManagerImpl(Context context) {
        super(requireService(context));
    }

    @Override
    public final GetTopicsRequest convertRequest(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        GetTopicsRequest build =
                new GetTopicsRequest.Builder()
                        .setAdsSdkName(request.adsSdkName)
                        .setShouldRecordObservation(request.shouldRecordObservation)
                        .build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s…ion)\n            .build()");
        return build;
    }
}
