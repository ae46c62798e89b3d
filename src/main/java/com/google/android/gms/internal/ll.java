/*
 * Declares an interface extending a_2.f with four abstract methods: two overloads of a, plus e and
 * k.
 */
package com.google.android.gms.internal;

public interface ll extends com.google.android.gms.common.api.a_2.f {
    void a(com.google.android.gms.common.internal.m connectionResult, boolean flag);

    void a(lr callbacks);

    void e();

    void k();
}
