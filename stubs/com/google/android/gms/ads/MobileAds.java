// Stand-in for Google Mobile Ads' SDK entry point (the ad service is not rebuilt): initializes nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
