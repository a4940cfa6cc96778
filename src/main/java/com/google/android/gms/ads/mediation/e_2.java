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
                                  String removeEntry, Bundle causeToRedirect,
                                  Bundle rootViewCoordinates, boolean defaultConfigCohortID,
                                  Location entryToParseAsRoot, int cohortID, int throwableToReturn,
                                  String localVarPath, String parameterizedTypeToReturn, w30 nativeHeaderAsList) {
    // The order here must match a_2's constructor exactly, independent of the parameter names.
    super(context, removeEntry, causeToRedirect, rootViewCoordinates, defaultConfigCohortID,
        entryToParseAsRoot, cohortID, throwableToReturn, localVarPath, parameterizedTypeToReturn);
  }
}
