// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the outcome a mediation
// callback (com.google.android.gms.ads.mediation.b_2) is given; its callers read nothing from it.
package adsdk;

public class AdOutcome {
}
