// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): listener of a native ad
// load (p6.d_2); g is called when the load fails.
package p6;

public abstract class b_2 {

    public void g(k_2 error) {
    }
}
