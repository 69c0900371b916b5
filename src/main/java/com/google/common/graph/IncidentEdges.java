package com.google.common.graph;

/**
 * The incident-edge set of one node (Guava's AbstractBaseGraph$2): fromPredecessor, toSuccessor and
 * toAdjacent make the edges its iterator yields from a predecessor, a successor or an adjacent node.
 */
public final class IncidentEdges {
    public final Object node;

    public IncidentEdges(Object node) {
        this.node = node;
    }

    public static Object fromPredecessor(IncidentEdges edges, Object predecessor) {
        return EndpointPair.ordered(predecessor, edges.node);
    }

    public static Object toSuccessor(IncidentEdges edges, Object successor) {
        return EndpointPair.ordered(edges.node, successor);
    }

    public static Object toAdjacent(IncidentEdges edges, Object adjacent) {
        return EndpointPair.unordered(edges.node, adjacent);
    }
}
