// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a provider (l11 and ll1 are
// ones); a() gives the provided value.
package com.google.android.gms.internal.ads;

public interface wu3<T> {
    T a();
}
