// Stand-in for the StartApp interstitial: it loads and shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
