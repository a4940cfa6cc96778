// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an interstitial ad as the
// app sees it (shop.ShopAd, and so z6.a_2, is one).
package interstitial;

import android.app.Activity;

import adsdk.FullScreenCallback;

public abstract class InterstitialUnit {

    public abstract void setShowCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
