// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the object l11 provides; it
// holds the Context it was made with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class k11 {

    private final Context context;

    public k11(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
