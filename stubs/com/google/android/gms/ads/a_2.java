// Stand-in for the ad SDK's ad listener, under the name the app calls: no ad loads, so nothing
// calls it.
package com.google.android.gms.ads;

public class a_2 {
    public void onAdLoaded() {
    }
}
