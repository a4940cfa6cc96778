// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the extra argument that the
// mediation configuration e_2 accepts and does not pass on; nothing reads from it.
package com.google.android.gms.internal.ads;

public class w30 {
}
