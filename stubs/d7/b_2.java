// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): native ad options, built
// with b_2.a_2().b(value).a(); the one value set is kept, the loader does not act on it.
package d7;

public final class b_2 {

    private final int value;

    private b_2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** Builder. */
    public static final class a_2 {
        private int value;

        public a_2 b(int value) {
            this.value = value;
            return this;
        }

        public b_2 a() {
            return new b_2(value);
        }
    }
}
