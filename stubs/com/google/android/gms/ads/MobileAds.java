// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): SDK start-up, and the
// switch that decides whether ad loads fill.
//
// TEST HOOK: set MobileAds.failLoads = true (Kotlin: `MobileAds.failLoads = true`) to make every
// ad load (p6.d_2, z6.a_2, r6.a_2) end in its failure callback with a p6.k_2 error
// (code FAILED_LOAD_CODE, message FAILED_LOAD_MESSAGE) instead of a fresh ad. The flag is read
// when the load fills (on the main looper), and it is static: reset it to false after a test.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    /** Test hook, default false: when true, every ad load fails. */
    public static volatile boolean failLoads = false;

    public static final int FAILED_LOAD_CODE = 3;
    public static final String FAILED_LOAD_MESSAGE = "No fill: MobileAds.failLoads is set";

    /** Called once the SDK has started. */
    public interface InitListener {
        void onInitialized(InitStatus status);
    }

    /** What start-up reports; the callers read nothing from it. */
    public static final class InitStatus {
    }

    private MobileAds() {
    }

    /** Reports start-up to the listener, posted on the main looper. */
    public static void initialize(Context context, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitialized(new InitStatus()));
    }
}
