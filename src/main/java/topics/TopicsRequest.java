/*
 * Immutable request value naming the ads SDK and whether to record the observation. A null name is
 * rejected, and equality compares both fields.
 */
package topics;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsRequest {

    public final String adsSdkName;

    public final boolean shouldRecordObservation;

    public TopicsRequest(String adsSdkName, boolean shouldRecordObservation) {
        Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");
        this.adsSdkName = adsSdkName;
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof TopicsRequest)) return false;

        TopicsRequest other = (TopicsRequest) o;
        return Intrinsics.areEqual(adsSdkName, other.adsSdkName)
                && shouldRecordObservation == other.shouldRecordObservation;
    }

    /**
     * 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the result is the
     * name hash times 31 plus one of them.
     */
    @Override
    public int hashCode() {
        int hash = adsSdkName.hashCode();
        int i = shouldRecordObservation ? 1231 : 1237;
        return hash * 31 + i;
    }

    @Override
    public String toString() {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName + ", shouldRecordObservation=" + shouldRecordObservation;
    }
}
