// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): SDK set-up; init records the
// configuration and the application it was set up with.
package adinit

import android.app.Application

object AdInitializer {

    var config: AdConfig? = null
        private set

    var application: Application? = null
        private set

    fun init(config: AdConfig, app: Application) {
        this.config = config
        application = app
    }
}
