// Stand-in for Google Mobile Ads (an ad service, not rebuilt): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    static final String TAG = "MobileAds";

    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialized for " + appId);
    }
}
