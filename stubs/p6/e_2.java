// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an ad request (carries no
// targeting here), built with e_2.a_2().c().
package p6;

public final class e_2 {

    private e_2() {
    }

    /** Builder. */
    public static final class a_2 {
        public e_2 c() {
            return new e_2();
        }
    }
}
