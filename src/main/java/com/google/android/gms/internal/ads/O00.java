/*
 * Interface in which a takes a D00 and returns an O00, so calls can be chained, and b returns a
 * P00.
 */
package com.google.android.gms.internal.ads;

public interface O00 {
    P00 b();

    O00 a(D00 config);
}
