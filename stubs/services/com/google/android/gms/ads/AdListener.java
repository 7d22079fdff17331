// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the listener of an interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
