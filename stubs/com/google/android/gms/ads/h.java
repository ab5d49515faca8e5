// Stand-in for the ad SDK's interstitial: it loads and shows no ad, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
    }

    public void a(a_2 listener) {
    }

    public void a() {
    }
}
