/*
 * Wraps a decoded Bitmap in a BitmapDrawable tied to the system resources, then bundles it with
 * the parsed image URL, the scale and the width and height given at construction into a Pe.
 */
package com.google.android.gms.internal.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class II implements Gc0 {
    public final String a;
    public final double b;
    public final int c;
    public final int d;

    public II(String imageUrl, double scale, int width, int height) {
        this.a = imageUrl;
        this.b = scale;
        this.c = width;
        this.d = height;
    }

    @Override
    public final Object a(Object input) {
        // The input is cast without a check, so a non-Bitmap input throws ClassCastException.
        Bitmap bitmap = (Bitmap) input;
        return new Pe(new BitmapDrawable(Resources.getSystem(), bitmap), Uri.parse(a), b, c, d);
    }
}
