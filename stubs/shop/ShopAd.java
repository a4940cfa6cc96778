// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the interstitial type the
// connect flow holds (z6.a_2 is one).
package shop;

import interstitial.InterstitialUnit;

public abstract class ShopAd extends InterstitialUnit {
}
