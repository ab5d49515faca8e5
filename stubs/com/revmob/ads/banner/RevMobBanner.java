// Stand-in for the RevMob banner: a plain, empty layout that shows no ad.
package com.revmob.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class RevMobBanner extends FrameLayout {
    public RevMobBanner(Context context) {
        super(context);
    }
}
