// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the provider of the Context
// that l11 reads through b().
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bt2 implements kv3<Context> {

    private final Context context;

    public bt2(Context context) {
        this.context = context;
    }

    @Override
    public Context a() {
        return context;
    }

    public Context b() {
        return context;
    }
}
