/*
 * Wraps a non-null list of topics and compares two responses by content regardless of order.
 */
package topics;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsResponse {

    public final List topics;

    public TopicsResponse(List topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    /**
     * The size check runs before the set comparison, so lists with different duplicates can still
     * match: [a, a, b] and [a, b, b] both have size 3 and the set {a, b}, so they are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof TopicsResponse)) return false;

        TopicsResponse response = (TopicsResponse) o;

        if (topics.size() != response.topics.size()) {
            return false;
        }

        Set set = new HashSet(topics);
        Set set2 = new HashSet(response.topics);
        return Intrinsics.areEqual(set, set2);
    }

    @Override
    public int hashCode() {
        // Hashed as a set, like equals compares, so the order of the topics doesn't count.
        return Objects.hash(new HashSet(topics));
    }

    @Override
    public String toString() {
        return "Topics=" + topics;
    }
}
