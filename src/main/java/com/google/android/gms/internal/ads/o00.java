/*
 * Produces an asynchronous result reported under id 56. It requests topics from a kS source,
 * bounds the wait with the scheduler, and transforms the result on executor c. Every outcome
 * completes as a future, and failures become r00 values carrying a status code instead of failed
 * futures.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class o00 implements YZ {
    private final W0.v0_2 a;
    private final kS e;
    private final Context b;
    private final Qg0 c;
    private final ScheduledExecutorService d;

    o00(W0.v0_2 adsConfig, Context context, Qg0 executor, ScheduledExecutorService scheduler, kS topicsSignalSource) {
        this.a = adsConfig;
        this.b = context;
        this.c = executor;
        this.d = scheduler;
        this.e = topicsSignalSource;
    }

    @Override
    public final int a() {
        return 56;
    }

    @Override
    public final a2.a_2 b() {
        // Both the flag read through U0.y_2 and a.k0() must be true; otherwise the topics source
        // is never called and a future holding status -1 is returned at once.
        if (((Boolean) U0.y_2.c().b(vd.w9)).booleanValue() && a.k0()) {
            a2.a_2 topicsFuture = e.a(false);
            // The configured value is unboxed from an Integer and applied as milliseconds.
            int timeoutMs = (Integer) U0.y_2.c().b(vd.x9);
            a2.a_2 scheduled = Gg0.o(topicsFuture, timeoutMs, TimeUnit.MILLISECONDS, d);
            a2.a_2 transformed = Gg0.n(wg0.C(scheduled), m00.a, c);
            // Any Throwable is caught and logged, then mapped by type. For example, a
            // TimeoutException gives 5 and an unlisted type such as NullPointerException gives 0.
            return Gg0.f(transformed, Throwable.class, throwable -> {
                Ql.c(b).a(throwable, "TopicsSignal.fetchTopicsSignal");
                // Report the kind of failure as a status code
                return Gg0.h(throwable instanceof SecurityException ? new r00("", 2, null)
                        : throwable instanceof IllegalStateException ? new r00("", 3, null)
                        : throwable instanceof IllegalArgumentException ? new r00("", 4, null)
                        : throwable instanceof TimeoutException ? new r00("", 5, null) : new r00("", 0, null));
            }, c);
        } else {
            a2.a_2 failed = Gg0.h(new r00("", -1, null));
            return failed;
        }
    }
}
