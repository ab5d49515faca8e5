/*
 * Drives the home-screen activities under Robolectric by clicking their buttons and reading the
 * intents they start from the shadow activity's queue of started activities. One test covers
 * Page1's start, previews and rate buttons, including the case with no network, and the other
 * covers Exit's two buttons. The helper next pops that queue, so each call consumes one started
 * intent and a later call sees only intents started after it.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns null when nothing has been started since the previous call, which the offline check
     * at the end of the first test relies on.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void page1StartsTabsShowsPreviewsAndRates() {
        Page1 page1 = Robolectric.setupActivity(Page1.class);
        // Storing 1 first means the later assertion of 0 shows that the start button itself reset
        // the "tab" preference rather than a default being read.
        AdManager.savePreference(page1, 1, "tab");
        page1.findViewById(R.id.start).performClick();
        assertEquals(SimpleTabsActivity.class.getName(), next(page1).getComponent().getClassName());
        assertEquals(0, AdManager.getPreference(page1, "tab"));

        page1.findViewById(R.id.previews).performClick();
        assertEquals(PreviewScreen.class.getName(), next(page1).getComponent().getClassName());

        page1.findViewById(R.id.rate).performClick();
        Intent rate = next(page1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ssm.shivaphotoframecards", rate.getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) page1.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the rate button must start nothing and show a toast instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page1.findViewById(R.id.rate).performClick();
        assertEquals(null, next(page1));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitLeavesOrGoesHome() {
        Exit exit = Robolectric.setupActivity(Exit.class);
        exit.findViewById(R.id.no).performClick();
        Intent home = next(exit);
        assertEquals(Page1.class.getName(), home.getComponent().getClassName());
        // getFlags must equal exactly these two flags, so any extra flag on the intent fails the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
