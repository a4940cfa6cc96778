// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): callback of an interstitial
// load (z6.a_2.a): b on success, a on failure.
package z6;

import p6.k_2;

public abstract class b_2 {

    public void b(a_2 ad) {
    }

    public void a(k_2 error) {
    }
}
