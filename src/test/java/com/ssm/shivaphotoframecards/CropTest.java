package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /** An 800x600 photo whose red channel is x / 4, so a pixel tells its column. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        int[] row = new int[800];
        for (int x = 0; x < 800; x++) {
            row[x] = Color.rgb(x / 4, 0, 255);
        }
        for (int y = 0; y < 600; y++) {
            photo.setPixels(row, 0, 800, 0, y, 800, 1);
        }
        return photo;
    }

    MainActivity activity;
    CropImageView view;

    void open(Bitmap photo) {
        SelectFrame.selectedBitmap = photo;
        activity = Robolectric.setupActivity(MainActivity.class);
        view = activity.findViewById(R.id.cropImageView);
    }

    Bitmap cropWith(int button) {
        activity.findViewById(button).performClick();
        return view.getCroppedBitmap();
    }

    void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** Drags in the photo's pixels from (x, y) by (dx, dy), through the view's touch events. */
    void drag(float x, float y, float dx, float dy) {
        float scale = Math.min(view.getWidth() / 800f, view.getHeight() / 600f);
        float left = (view.getWidth() - 800 * scale) / 2, top = (view.getHeight() - 600 * scale) / 2;
        float viewX = left + x * scale, viewY = top + y * scale;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, viewX + dx * scale, viewY + dy * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, viewX + dx * scale, viewY + dy * scale, 0));
    }

    @Test
    public void cropJob() {
        open(photo());
        assertSize(800, 600, cropWith(R.id.buttonFitImage));
        assertSize(600, 600, cropWith(R.id.button1_1));
        assertSize(450, 600, cropWith(R.id.button3_4));
        assertSize(800, 600, cropWith(R.id.button4_3));
        assertSize(338, 600, cropWith(R.id.button9_16));
        assertSize(800, 450, cropWith(R.id.button16_9));
        assertSize(800, 571, cropWith(R.id.buttonCustom));
        assertSize(800, 600, cropWith(R.id.buttonFree));
        Bitmap circle = cropWith(R.id.buttonCircle);
        assertSize(600, 600, circle);
        assertEquals(Color.TRANSPARENT, circle.getPixel(2, 2));
        assertEquals(Color.rgb(100, 0, 255), circle.getPixel(300, 300));

        // A drag inside the frame moves it, and so which pixels are cropped.
        Bitmap square = cropWith(R.id.button1_1);
        assertEquals(25, Color.red(square.getPixel(0, 0)));
        drag(400, 300, 60, 0);
        assertEquals(40, Color.red(view.getCroppedBitmap().getPixel(0, 0)));

        activity.findViewById(R.id.buttonRotateImage).performClick();
        assertSize(600, 800, view.getBitmap());
        assertSize(600, 600, view.getCroppedBitmap());

        activity.findViewById(R.id.buttonDone).performClick();
        assertSize(600, 600, MainActivity.croppedBitmap);
        assertEquals(FrameWorkingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void frameStaysInTheImageAndCornersKeepTheRatio() {
        open(photo());
        // 1:1 frame at x 100..700: a move is stopped by the image's edge.
        cropWith(R.id.button1_1);
        drag(400, 300, 500, 200);
        Bitmap moved = view.getCroppedBitmap();
        assertSize(600, 600, moved);
        assertEquals(50, Color.red(moved.getPixel(0, 0)));
        // The left-top corner dragged in by (100, 50) keeps 1:1; the right-bottom corner stays.
        drag(200, 0, 100, 50);
        Bitmap resized = view.getCroppedBitmap();
        assertSize(500, 500, resized);
        assertEquals(75, Color.red(resized.getPixel(0, 0)));
        // A corner dragged out past the image stops at its edge.
        drag(300, 100, -400, -400);
        assertSize(600, 600, view.getCroppedBitmap());

        // A free frame takes the corner where it is dragged.
        cropWith(R.id.buttonFree);
        drag(0, 0, 100, 50);
        assertSize(700, 550, view.getCroppedBitmap());
        // A new bitmap resets the frame for the mode.
        Bitmap photo = photo();
        view.setImageBitmap(photo);
        assertSize(800, 600, view.getCroppedBitmap());
        assertSame(photo, view.getBitmap());

        view.setImageBitmap(null);
        assertNull(view.getCroppedBitmap());
    }
}
