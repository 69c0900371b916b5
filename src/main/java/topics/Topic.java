/*
 * Immutable value holding a topic code together with the taxonomy and model versions it came from.
 * Two topics are equal only when all three numbers match.
 */
package topics;

public final class Topic {

    public final long taxonomyVersion;

    public final long modelVersion;

    public final int topicCode;

    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof Topic)) return false;

        Topic topic = (Topic) o;
        return this.taxonomyVersion == topic.taxonomyVersion && this.modelVersion == topic.modelVersion && this.topicCode == topic.topicCode;
    }

    /**
     * Folds each long into an int as Long.hashCode does, then combines with factor 31. For
     * versions 1 and 2 and code 3: (1*31 + 2)*31 + 3 = 1026.
     */
    @Override
    public int hashCode() {
        long taxonomy = this.taxonomyVersion;
        int hash = ((int) (taxonomy ^ (taxonomy >>> 32))) * 31;
        long model = this.modelVersion;
        return (hash + ((int) ((model >>> 32) ^ model))) * 31 + this.topicCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TaxonomyVersion=");
        sb.append(this.taxonomyVersion);
        sb.append(", ModelVersion=");
        sb.append(this.modelVersion);
        sb.append(", TopicCode=");
        return "Topic { " + sb.append(this.topicCode).append(" }");
    }
}
