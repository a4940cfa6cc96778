// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an app-open ad as the app
// sees it (r6.a_2 is one).
package appopen;

import android.app.Activity;

import adsdk.FullScreenCallback;

public abstract class AppOpenUnit {

    public abstract void setShowCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
