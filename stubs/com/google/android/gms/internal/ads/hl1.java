// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the module ll1 is made with
// (ll1 does not use it).
package com.google.android.gms.internal.ads;

public class hl1 {
}
