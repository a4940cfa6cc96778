// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): why a full-screen ad could
// not be shown (Kotlin reads it as adError.code / adError.message).
package adsdk;

public final class AdShowError {

    private final int code;
    private final String message;

    public AdShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
