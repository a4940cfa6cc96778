// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an app-open ad. a(...)
// fills on the main looper with a fresh ad, or fails when MobileAds.failLoads is set; show reports
// shown at once and dismissed on the main looper after it.
package r6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import adsdk.FullScreenCallback;
import appopen.AppOpenUnit;
import p6.e_2;
import p6.k_2;

public final class a_2 extends AppOpenUnit {

    /** Load callback: b on success, a on failure. */
    public abstract static class a_3 {
        public void b(a_2 ad) {
        }

        public void a(k_2 error) {
        }
    }

    private final String unitId;
    private FullScreenCallback callback;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    /** Loads one app-open ad; the result arrives on the main looper. */
    public static void a(Context context, String unitId, e_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.a(new k_2(MobileAds.FAILED_LOAD_CODE, MobileAds.FAILED_LOAD_MESSAGE));
            } else {
                loadCallback.b(new a_2(unitId));
            }
        });
    }

    public String getAdUnitId() {
        return unitId;
    }

    @Override
    public void setShowCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        FullScreenCallback cb = callback;
        if (cb == null) {
            return;
        }
        cb.onAdShowed();
        new Handler(Looper.getMainLooper()).post(cb::onAdDismissed);
    }
}
