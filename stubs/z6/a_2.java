// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an interstitial ad. a(...)
// fills on the main looper with a fresh ad, or fails when MobileAds.failLoads is set; show reports
// shown at once and dismissed on the main looper after it.
package z6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import adsdk.FullScreenCallback;
import p6.e_2;
import p6.k_2;
import shop.ShopAd;

public final class a_2 extends ShopAd {

    private final String unitId;
    private FullScreenCallback callback;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    /** Loads one interstitial; the result arrives on the main looper. */
    public static void a(Context context, String unitId, e_2 request, b_2 loadCallback) {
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
        // Dismissed right away here; the real SDK waits until the user closes the ad.
        new Handler(Looper.getMainLooper()).post(cb::onAdDismissed);
    }
}
