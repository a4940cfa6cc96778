/*
 * Subclass of a_2 whose constructor takes an extra w30 after the base arguments and forwards only
 * the first ten.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.w30;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class e_2 extends a_2 {
  // The trailing w30 argument is accepted but not passed to the base class.
  public e_2(Context context,
                                  String string1, Bundle bundle1,
                                  Bundle bundle2, boolean flag,
                                  Location location, int int1, int int2,
                                  String string2, String string3, w30 extra) {
    // The ten arguments pass through in their declared order, so the base receives string2 and
    // then string3.
    super(context, string1, bundle1, bundle2, flag, location, int1, int2, string2, string3);
  }
}
