// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): what a full-screen ad
// reports while it is shown; every method is a no-op to override.
package adsdk;

public abstract class FullScreenCallback {

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdShowError error) {
    }

    public void onAdShowed() {
    }
}
