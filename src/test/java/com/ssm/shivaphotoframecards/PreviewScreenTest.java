/*
 * Checks PreviewScreen's swipe navigation by feeding it raw down and up touch pairs and reading
 * which drawable backs its image view. It starts on preview_1, steps forward to preview_3,
 * confirms the toast and an unchanged image at each end, steps back to preview_1, then checks that
 * the back key starts Exit.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {

    PreviewScreen screen;

    /**
     * A down at fromX followed by an up at toX, both at y 100 and time 0; 200 to 100 moves left
     * and advances, 100 to 200 moves right and goes back.
     */
    void swipe(float fromX, float toX) {
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /**
     * Reads the resource id the image view's background was inflated from, through Robolectric's
     * drawable shadow.
     */
    int shown() {
        return shadowOf(((ImageView) screen.findViewById(R.id.imageView1)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void swipesStepThroughThePreviewsAndBackGoesToExit() {
        screen = Robolectric.setupActivity(PreviewScreen.class);
        assertEquals(R.drawable.preview_1, shown());
        swipe(200, 100);
        swipe(200, 100);
        assertEquals(R.drawable.preview_3, shown());
        swipe(200, 100);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.preview_3, shown());
        swipe(100, 200);
        assertEquals(R.drawable.preview_2, shown());
        swipe(100, 200);
        // Clearing the toasts means the next assertion passes only if the swipe past preview_1
        // shows the toast again, not the one left over from the right end.
        ShadowToast.reset();
        swipe(100, 200);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.preview_1, shown());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Exit.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
