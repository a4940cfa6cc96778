// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the value o00 reads from a
// parcel: three booleans, from parcel fields 2, 3 and 4 (false when a field is absent).
package com.google.android.gms.internal.ads;

public final class n00 {

    public final boolean field2;
    public final boolean field3;
    public final boolean field4;

    public n00(boolean field2, boolean field3, boolean field4) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
