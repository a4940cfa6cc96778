// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a provider of a dependency
// (bt2 is one); a() gives the provided value.
package com.google.android.gms.internal.ads;

public interface kv3<T> {
    T a();
}
