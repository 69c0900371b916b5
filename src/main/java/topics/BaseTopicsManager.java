/*
 * Lets coroutine code query the platform Topics API. requireService fetches the system
 * TopicsManager, and convertRequest copies the SDK name into a platform GetTopicsRequest.
 * getTopics bridges the platform's callback to a Continuation, and its results are copied into the
 * library's own Topic and TopicsResponse types with taxonomy version, model version and topic id.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The platform Topics API behind a suspend-style getTopics (privacy-sandbox TopicsManagerImplCommon).
 */
public class BaseTopicsManager {
    public final TopicsManager topicsManager;

    public BaseTopicsManager(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    public static TopicsManager requireService(Context context) {
        Object systemService = context.getSystemService(TopicsManager.class);
        // Throws here rather than returning null when the system has no TopicsManager service.
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService…opicsManager::class.java)");
        return (TopicsManager) systemService;
    }

    public GetTopicsRequest convertRequest(TopicsRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return new GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build();
    }

    /**
     * First call: asks the platform and returns COROUTINE_SUSPENDED; the platform's answer resumes a
     * TopicsManagerContinuation, which calls back here (label sign bit set) to convert it.
     */
    public static Object getTopics(BaseTopicsManager manager, TopicsRequest request, Continuation continuation) {
        if (continuation instanceof TopicsManagerContinuation && ((TopicsManagerContinuation) continuation).label < 0) {
            Object result = ((TopicsManagerContinuation) continuation).result;
            // A failed platform call arrives as a Result.Failure, so this rethrows its exception
            // to the awaiting caller.
            ResultKt.throwOnFailure(result);
            List topics = new ArrayList();
            for (android.adservices.topics.Topic topic : ((GetTopicsResponse) result).getTopics()) {
                topics.add(new Topic(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
            }
            return new TopicsResponse(topics);
        }
        TopicsManagerContinuation next = new TopicsManagerContinuation(manager, continuation);
        // Runnable::run as the executor runs the callback on whichever thread the platform answers
        // on.
        manager.topicsManager.getTopics(manager.convertRequest(request), Runnable::run,
                new OutcomeReceiver<GetTopicsResponse, Exception>() {
                    @Override
                    public void onResult(GetTopicsResponse response) {
                        next.resumeWith(response);
                    }

                    @Override
                    public void onError(Exception error) {
                        // The error is wrapped as a failure value so that the second entry can
                        // rethrow it.
                        next.resumeWith(new Result.Failure(error));
                    }
                });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
