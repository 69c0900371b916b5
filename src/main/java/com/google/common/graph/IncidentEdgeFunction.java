/*
 * A Guava Function that passes a node, together with the IncidentEdges owner, to one of three
 * static IncidentEdges helpers chosen by kind, and returns that helper's result.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class IncidentEdgeFunction implements Function {

    public final int kind;
    public final IncidentEdges edges;

    /**
     * kind and the owner are final, so an instance applies the same helper to every node it is
     * given.
     */
    public IncidentEdgeFunction(IncidentEdges owner, int type) {
        this.kind = type;
        this.edges = owner;
    }

    @Override
    public final Object apply(Object o) {
        // kind picks the IncidentEdges helper: 0 calls fromPredecessor, 1 calls toSuccessor,
        // anything else toAdjacent.
        return switch (kind) {
            case 0 -> IncidentEdges.fromPredecessor(edges, o);
            case 1 -> IncidentEdges.toSuccessor(edges, o);
            default -> IncidentEdges.toAdjacent(edges, o);
        };
    }
}
