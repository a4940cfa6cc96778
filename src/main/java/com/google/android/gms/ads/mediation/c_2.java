/*
 * Subclass of a_2 that adds nothing beyond its constructor. The constructor takes the base
 * arguments plus an adsdk.AdSpec and forwards the other ten to a_2.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class c_2 extends a_2 {

    // The extra spec argument is accepted but not passed to the base class.
    public c_2(@RecentlyNonNull Context context, @RecentlyNonNull String string1,
                              @RecentlyNonNull Bundle bundle1, @RecentlyNonNull Bundle bundle2,
                              boolean flag, Location location, int int1,
                              int int2, @RecentlyNonNull String string2, adsdk.AdSpec spec,
                              @RecentlyNonNull String string3) {
        // string3, the last parameter, fills the base's final slot directly after string2.
        // location and spec have no @RecentlyNonNull mark, though the class-wide
        // @ParametersAreNonnullByDefault still covers them.
        super(context, string1, bundle1, bundle2, flag, location, int1, int2, string2, string3);
    }
}
