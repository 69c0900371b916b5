package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {

    public final int c;
    public final IncidentEdges d;

    public a_2(IncidentEdges owner, int type) {
        this.c = type;
        this.d = owner;
    }

    @Override
    public final Object apply(Object o) {
        // c picks the IncidentEdges helper: 0 calls a, 1 calls b, anything else g.
        return switch (c) {
            case 0 -> IncidentEdges.a(d, o);
            case 1 -> IncidentEdges.b(d, o);
            default -> IncidentEdges.g(d, o);
        };
    }
}
