// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the error a failed ad load
// reports.
package p6;

public final class k_2 {

    private final int code;
    private final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code. */
    public int a() {
        return code;
    }

    /** Error message. */
    public String c() {
        return message;
    }
}
