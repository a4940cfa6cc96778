// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the null check applied to a
// provided value.
package com.google.android.gms.internal.ads;

public final class ev3 {

    private ev3() {
    }

    /** Returns the value; a null value throws NullPointerException. */
    public static <T> T b(T value) {
        if (value == null) {
            throw new NullPointerException("provider returned null");
        }
        return value;
    }
}
