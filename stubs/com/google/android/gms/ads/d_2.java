// Stand-in for the ad SDK's banner sizes: a is the banner, g the large banner.
package com.google.android.gms.ads;

public final class d_2 {
    public static final d_2 a = new d_2();
    public static final d_2 g = new d_2();
}
