// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the SDK's configuration,
// passed as a value to AdInitializer.init; the app sets nothing on it.
package adinit

object AdConfig
