// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the controller ll1 gets from
// its provider and hands on as an nm1.
package com.google.android.gms.internal.ads;

public class fl1 implements nm1 {
}
