/*
 * Checks that Splash shows the splash drawable as the first child of its content view, starts
 * nothing at once, and starts Page1 after waiting, then builds Page1 from that very intent.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensPage1AfterThreeSeconds() throws Exception {
        Splash splash = Robolectric.setupActivity(Splash.class);
        ImageView shown = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(shown.getDrawable()).getCreatedFromResId());
        // Nothing may be started straight after creation.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Waits in real time rather than advancing a looper clock; 3500 ms leaves half a second
        // beyond the three seconds the test name gives.
        Thread.sleep(3500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Page1.class.getName(), next.getComponent().getClassName());
        // Setting up Page1 from the started intent shows the activity can be created from it; the
        // printed line names the class.
        System.out.println("Started " + Robolectric.buildActivity(Page1.class, next).setup().get().getClass().getSimpleName());
    }
}
