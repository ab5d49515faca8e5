/*
 * Builds a horizontal container for banner ads, fills it with AdMob banners, moves between
 * activities with an optional AdMob interstitial or a StartApp start-up, opens the app's Play
 * Store page, and stores integer settings in the private "MyPref" preferences. The banner loaders
 * add to the container made by createLayout, so createLayout must run first on the same instance.
 * Interstitials are created for each navigation and shown only after their load finishes, by which
 * time the target activity has already been started. The static preference helpers are shared by
 * the activities to carry the chosen frame and tab between screens.
 */
package com.ssm.shivaphotoframecards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.StartAppSDK;

public final class AdManager {

    /**
     * Set by createLayout; loadBanner and loadLargeBanner add their views to it, so it must exist
     * before either is called.
     */
    LinearLayout adContainer;
    Context context;
    AdView banner, largeBannerAd;
    RevMob revMob;
    RevMobBanner revMobBanner;
    InterstitialAd interstitialAd1 , interstitialAd2;
    String largeBannerAdUnitId = "YOUR_LARGE_BANNER_AD_UNIT_ID";
    String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    String interstitialAdUnitId1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    String interstitialAdUnitId2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";

    // Creates Linear Layout on which ad's can be inflated.
    public LinearLayout createLayout(Context context) {
        this.context = context;
        Log.d("TASG","entered layout code");
        adContainer = new LinearLayout(this.context);
        // Full width, and only as tall as the banners placed inside it.
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adContainer.setLayoutParams(parentParams);
        adContainer.setOrientation(LinearLayout.HORIZONTAL);
        return adContainer;
    }

    // Method loads Large Banner Ads in the layout created using createLayout Method.
    public void loadLargeBanner(Context context) {
        // Each call makes a new AdView and adds it, so calling twice puts two large banners side
        // by side in the horizontal container.
        largeBannerAd = new AdView(context);
        largeBannerAd.setAdSize(AdSize.LARGE_BANNER);
        largeBannerAd.setAdUnitId(largeBannerAdUnitId);
        adContainer.addView(largeBannerAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        largeBannerAd.loadAd(adRequest);
    }

    // Method loads Banner Ads in the layout created using the Create Layout Method.
    public void loadBanner(Context context){
        banner = new AdView(context);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(bannerAdUnitId);
        adContainer.addView(banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);
    }

    public static void rateApp(Activity activity){
        // The store link is built from the running app's package name, so it follows the package
        // rather than a fixed string.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id="
                        + activity.getApplicationContext().getPackageName())));
    }

    /**
     * adType picks the transition: 1 and 2 start the target and then load an interstitial, 3 only
     * starts the target, 4 only initialises StartApp without navigating, and any other value does
     * nothing.
     */
    public void navigate(int adType, final Activity sourceAct, Class targetActivity) {
        switch (adType) {
            case 1:
                // The target is started before the ad is requested, so navigation does not wait on
                // the ad; the ad appears over whatever is on screen when its load finishes.
                sourceAct.startActivity(new Intent(sourceAct,targetActivity));
                interstitialAd1 = new InterstitialAd(sourceAct);
                interstitialAd1.setAdUnitId(interstitialAdUnitId1);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd1.loadAd(adRequest);
                // show is called only from onAdLoaded, so a load that never completes shows
                // nothing.
                interstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        interstitialAd1.show();
                    }
                });
                break;

            case 2:
                sourceAct.startActivity(new Intent(sourceAct,targetActivity));
                interstitialAd2 = new InterstitialAd(sourceAct);
                interstitialAd2.setAdUnitId(interstitialAdUnitId2);
                // Reuses the adRequest variable declared in case 1, since all cases of a switch
                // share one scope.
                adRequest = new AdRequest.Builder().build();
                interstitialAd2.loadAd(adRequest);
                interstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        interstitialAd2.show();
                    }
                });
                break;

            case 3:
                // Only Target Intents for all transitions that requires no ads.
                sourceAct.startActivity(new Intent(sourceAct,targetActivity));
                break;

            case 4:
                StartAppSDK.init(sourceAct,"YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
                break;

            default:
                break;
        }
    }

    /**
     * commit writes synchronously, so a read made right after this call sees the new value.
     */
    public static void savePreference(Activity activity,int value,String key){
        SharedPreferences prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    public static int getPreference(Activity activity,String key){
        SharedPreferences prefs = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Returns 0 when the key was never saved; on a first run this gives frame 0 and tab 0.
        return prefs.getInt(key,0);
    }


}
