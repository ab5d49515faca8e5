/*
 * Drives FrameWorkingActivity under Robolectric the way the app reaches it: a test photo passes
 * through the crop screen with frame index 2 stored, and the intent Done starts opens the editor.
 * The tests then check the frame background and alpha bar, touch gestures sent through the
 * window's decor view, and saving with the result screen that follows. Touches are built with
 * explicit pointer ids and coordinates, so one helper serves single drags and two-finger gestures.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    FrameWorkingActivity editor;

    /** The editor as the crop screen's Done opens it, on frame 3. */
    @Before
    public void openAfterCrop() {
        // Storage reads as mounted before the editor starts, since the save test expects its files
        // under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SelectFrame.selectedBitmap = CropTest.photo();
        MainActivity crop = Robolectric.setupActivity(MainActivity.class);
        // Index 2 under "frames" is what the first test sees as frame_3 in the background.
        AdManager.savePreference(crop, 2, "frames");
        crop.findViewById(R.id.buttonDone).performClick();
        // The very intent Done started is replayed into a fully set-up editor, so the editor gets
        // whatever the crop screen put in it.
        editor = Robolectric.buildActivity(FrameWorkingActivity.class, shadowOf(crop).getNextStartedActivity())
                .setup().get();
    }

    /** Touches the window: one MotionEvent for each step, whose points are (x, y) pairs. */
    void touch(int action, float... points) {
        // Pointer i gets id i, so the first pair is always pointer 0 and the second pointer 1; an
        // odd trailing value is dropped by the integer division.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        // Sent to the decor view so the window picks the touched child by position, as a real
        // touch would; the trailing arguments leave meta and button state, device, edge flags,
        // source and flags at zero with precision 1.
        editor.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The view's centre in the window. */
    static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    void drag(View view, float dx, float dy) {
        // The centre is read before the gesture, so the single move step carries the whole (dx,
        // dy).
        float[] c = centre(view);
        touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(MotionEvent.ACTION_MOVE, c[0] + dx, c[1] + dy);
        touch(MotionEvent.ACTION_UP, c[0] + dx, c[1] + dy);
    }

    /** Two fingers put down at (x0, y0) and (x1, y1), moved to the next four values, and lifted. */
    void twoFingers(float x0, float y0, float x1, float y1, float... to) {
        // The pointer index shifted into the action marks which pointer went down or up; index 1
        // is the second finger.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(secondDown, x0, y0, x1, y1);
        // to must hold four values, both fingers' end points, since this move carries two
        // pointers.
        touch(MotionEvent.ACTION_MOVE, to);
        // The second finger lifts first, so pointer 0 is the one left dragging, and the final UP
        // carries only it.
        touch(secondUp, to);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
    }

    @Test
    public void editorShowsTheFrameAndFadesThePhoto() {
        assertEquals(R.drawable.frame_3, shadowOf(editor.findViewById(R.id.inner_background_layout).getBackground())
                .getCreatedFromResId());
        ImageView photo = editor.findViewById(R.id.canvas_view);
        assertEquals(MainActivity.croppedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        SeekBar alpha = editor.findViewById(R.id.seekBar1);
        assertEquals(View.INVISIBLE, alpha.getVisibility());
        editor.findViewById(R.id.effects).performClick();
        assertEquals(View.VISIBLE, alpha.getVisibility());
        // Progress 100 reads back as image alpha 100, so the bar's progress is applied as the
        // alpha value unchanged.
        alpha.setProgress(100);
        assertEquals(100, photo.getImageAlpha());
        editor.findViewById(R.id.effects).performClick();
        assertEquals(View.INVISIBLE, alpha.getVisibility());
    }

    @Test
    public void touchMovesZoomsAndTurnsThePhotoAndDragsText() {
        ImageView photo = editor.findViewById(R.id.canvas_view);
        // The drag starts at the photo's centre, so the photo takes the whole move as translation.
        drag(photo, 40, 30);
        assertEquals(40, photo.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationY(), 0.01);

        float[] c = centre(photo);
        // Fingers 100 apart spread to 200: the distance ratio of 2 becomes the scale, with no turn
        // since both stay on one horizontal line.
        twoFingers(c[0] - 50, c[1], c[0] + 50, c[1], c[0] - 100, c[1], c[0] + 100, c[1]);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        // The same 100 gap turned upright: the distance is unchanged so the scale stays 2, the
        // direction turns 90 degrees, and the translation from the one-finger drag is untouched.
        twoFingers(c[0] - 50, c[1], c[0] + 50, c[1], c[0], c[1] - 50, c[0], c[1] + 50);
        assertEquals(90, photo.getRotation(), 0.01);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(40, photo.getTranslationX(), 0.01);

        // One bitmap is queued before the text button, and receiveResult replays its request with
        // result code 2; the last child of rrss is then taken as the new text.
        TextView_Tabs_Activity.savedBitmaps.add(Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888));
        editor.findViewById(R.id.TextView_txt).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 2, new Intent());
        RelativeLayout texts = editor.findViewById(R.id.rrss);
        View text = texts.getChildAt(texts.getChildCount() - 1);
        // Lets pending main-thread work finish before centre reads the new text's position and
        // size.
        shadowOf(Looper.getMainLooper()).idle();
        drag(text, 40, 30);
        assertEquals(40, text.getTranslationX(), 0.01);
        assertEquals(30, text.getTranslationY(), 0.01);
        // The photo's Y translation is still 30 from its own drag, so dragging the text moved only
        // the text.
        assertEquals(30, photo.getTranslationY(), 0.01);
    }

    @Test
    public void saveWritesTheScreenAndTheResultScreenSharesIt() {
        File root = Environment.getExternalStorageDirectory();
        editor.findViewById(R.id.save).performClick();
        View screen = editor.findViewById(R.id.hello_relative_screen);
        // A fixed-name JPEG at the storage root has the screen view's exact size, so the whole
        // screen is captured at its own pixels.
        Bitmap fixed = BitmapFactory.decodeFile(new File(root, "Shivratri_photoframes.jpg").getPath());
        assertEquals(screen.getWidth(), fixed.getWidth());
        assertEquals(screen.getHeight(), fixed.getHeight());
        // Besides it, the folder holds exactly one numbered copy, named Image followed by digits,
        // and savedFile points at it.
        File[] saved = new File(root, "Shivratri_photoframes").listFiles();
        assertEquals(1, saved.length);
        assertEquals(FrameWorkingActivity.savedFile, saved[0]);
        assertTrue(FrameWorkingActivity.savedFile.getName().matches("Image\\d+\\.jpg"));
        assertEquals(screen.getWidth(), BitmapFactory.decodeFile(FrameWorkingActivity.savedFile.getPath()).getWidth());
        // Two inserts reach the content resolver; the second goes to the external images table.
        assertEquals(2, shadowOf(editor.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(editor.getContentResolver()).getInsertStatements().get(1).getUri());

        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(FrameWorkingActivityDisplyImage.class.getName(), result.getComponent().getClassName());
        // The result screen is built from the exact intent the save started.
        Activity display = Robolectric.buildActivity(FrameWorkingActivityDisplyImage.class, result).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) display.findViewById(R.id.taa)).getDrawable()).getBitmap();
        assertEquals(screen.getWidth(), shown.getWidth());
        // The banner is the first child of the first child of the Ad container and must be the
        // large banner size.
        ViewGroup adContainer = (ViewGroup) ((ViewGroup) display.findViewById(R.id.Ad)).getChildAt(0);
        assertEquals(AdSize.LARGE_BANNER, ((AdView) adContainer.getChildAt(0)).getAdSize());

        display.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share wraps a send of the fixed-name root file, not the numbered copy, in a chooser.
        assertEquals(Uri.fromFile(new File(root, "Shivratri_photoframes.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Home leads back to Page1 and Next to the Exit prompt.
        display.findViewById(R.id.home).performClick();
        assertEquals(Page1.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
        display.findViewById(R.id.next).performClick();
        assertEquals(Exit.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    }
}
