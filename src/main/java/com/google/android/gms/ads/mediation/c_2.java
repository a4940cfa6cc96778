package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class c_2 extends a_2 {

    // The extra spec argument is accepted but not passed to the base class.
    public c_2(@RecentlyNonNull Context context, @RecentlyNonNull String nativeAdOrUnknown,
                              @RecentlyNonNull Bundle webSettingsOrNull, @RecentlyNonNull Bundle additionalParametersBundle,
                              boolean jsEnabledOrNull, Location location, int adType,
                              int watermark, @RecentlyNonNull String rewardItem, adsdk.AdSpec resultBundle,
                              @RecentlyNonNull String entryToRemove) {
        // Arguments pass to a_2 by position and the parameter names do not describe them. Keep
        // this order if a_2's constructor changes.
        super(context, nativeAdOrUnknown, webSettingsOrNull, additionalParametersBundle,
                jsEnabledOrNull, location, adType, watermark, rewardItem, entryToRemove);
    }
}
