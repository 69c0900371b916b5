package com.google.common.graph;

import com.google.common.base.Function;

public final class a_2 implements Function {

    public final int c;
    public final AbstractBaseGraph$2 d;

    public a_2(AbstractBaseGraph$2 owner, int type) {
        this.c = type;
        this.d = owner;
    }

    @Override
    public final Object apply(Object o) {
        // c picks the AbstractBaseGraph$2 helper: 0 calls a, 1 calls b, anything else g.
        return switch (c) {
            case 0 -> AbstractBaseGraph$2.a(d, o);
            case 1 -> AbstractBaseGraph$2.b(d, o);
            default -> AbstractBaseGraph$2.g(d, o);
        };
    }
}
