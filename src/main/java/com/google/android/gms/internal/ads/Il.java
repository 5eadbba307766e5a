/*
 * Forwards two callbacks to a stored d1.b_2. A reported failure is wrapped twice before being
 * passed on, and a plain string is passed on as it is.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

final class Il extends Do {
    final d1.b_2 a;

    @Override
    public final void L2(String adSystem, String adId, Bundle bundle) {
        U0.k1_2 error = new U0.k1_2(adSystem, bundle, adId);
        d1.a_2 resolution = new d1.a_2(error);
        a.b(resolution);
    }

    @Override
    public final void x(String inspectorInfo) {
        a.a(inspectorInfo);
    }

    /**
     * The executor argument is not stored.
     */
    Il(Jl executor, d1.b_2 callback) {
        this.a = callback;
    }
}
