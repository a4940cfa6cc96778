// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the spec argument that the
// mediation configuration c_2 accepts and does not pass on; its callers read nothing from it.
package adsdk;

public class AdSpec {
}
