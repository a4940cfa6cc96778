// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the type ll1 provides (fl1
// is one).
package com.google.android.gms.internal.ads;

public interface nm1 {
}
