// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the base mediation
// configuration that c_2 and e_2 extend. It keeps its ten constructor arguments in order; they
// and the getters are named by type and position, since no caller shows what they mean.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {

    private final Context context;
    private final String string1;
    private final Bundle bundle1;
    private final Bundle bundle2;
    private final boolean flag;
    private final Location location;
    private final int int1;
    private final int int2;
    private final String string2;
    private final String string3;

    public a_2(Context context, String string1, Bundle bundle1, Bundle bundle2, boolean flag,
               Location location, int int1, int int2, String string2, String string3) {
        this.context = context;
        this.string1 = string1;
        this.bundle1 = bundle1;
        this.bundle2 = bundle2;
        this.flag = flag;
        this.location = location;
        this.int1 = int1;
        this.int2 = int2;
        this.string2 = string2;
        this.string3 = string3;
    }

    /** Argument 1. */
    public Context getContext() {
        return context;
    }

    /** Argument 2. */
    public String getString1() {
        return string1;
    }

    /** Argument 3. */
    public Bundle getBundle1() {
        return bundle1;
    }

    /** Argument 4. */
    public Bundle getBundle2() {
        return bundle2;
    }

    /** Argument 5. */
    public boolean getFlag() {
        return flag;
    }

    /** Argument 6. */
    public Location getLocation() {
        return location;
    }

    /** Argument 7. */
    public int getInt1() {
        return int1;
    }

    /** Argument 8. */
    public int getInt2() {
        return int2;
    }

    /** Argument 9. */
    public String getString2() {
        return string2;
    }

    /** Argument 10. */
    public String getString3() {
        return string3;
    }
}
