/*
 * Both accessors read the held jI's b() on each call, returning it typed as Oj or as Object.
 */
package com.google.android.gms.internal.ads;

public final class lI implements eu0 {
    private final jI a;

    public final Oj a() {
        return a.b();
    }

    @Override
    public final Object b() {
        return a.b();
    }

    public lI(jI delegate) {
        this.a = delegate;
    }
}
