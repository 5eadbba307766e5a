/*
 * Empty final class whose only role is to be an Oq0 implementation.
 */
package com.google.android.gms.internal.ads;

final class Oo0 implements Oq0 {}
