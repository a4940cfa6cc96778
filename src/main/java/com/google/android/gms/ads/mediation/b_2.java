/*
 * Callback interface whose one method, a, receives an adsdk.AdOutcome; its two type parameters
 * appear in no method.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {

    void a(@RecentlyNonNull adsdk.AdOutcome outcome);
}
