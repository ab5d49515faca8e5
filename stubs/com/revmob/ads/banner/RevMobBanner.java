// Stand-in for the RevMob banner: a plain, empty view that shows no ad.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public final class RevMobBanner extends View {
    public RevMobBanner(Context context) {
        super(context);
    }
}
