/*
 * Exercises SelectFrame: stepping through its twelve frames, the back key returning to the tabs,
 * and picking a photo from the gallery or camera that ends in MainActivity with a scaled bitmap.
 * Before each test, open mounts external storage, registers MediaScanner under the MediaStore
 * authority and creates a fresh screen, in that order. The photo tests write real JPEG files, tap
 * the visible plus button, choose a source in the dialog, then feed a result back through the
 * shadow activity. SelectFrame.selectedBitmap is static, so a test clears it before checking a
 * case that must leave it unset.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameTest {

    /**
     * All six plus buttons; assertShowsFrame checks every one against the entry for the shown
     * frame in PLUS_OF_FRAME.
     */
    static final int[] PLUS = {R.id.plus1, R.id.plus2, R.id.plus3, R.id.plus4, R.id.plus5, R.id.plus6};
    /** The plus button that updateFrame shows for each frame. */
    static final int[] PLUS_OF_FRAME = {R.id.plus3, R.id.plus3, R.id.plus3, R.id.plus3, R.id.plus1, R.id.plus4,
            R.id.plus1, R.id.plus4, R.id.plus2, R.id.plus4, R.id.plus6, R.id.plus5};

    /**
     * The device's media scanner, which Android asks to scan the camera's file:// output for an
     * app that targets SDK 22: it hands the file's Uri back.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * The path argument is used as a file system path; Uri.fromFile needs no file to exist
         * there.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    SelectFrame screen;

    @Before
    public void open() {
        // Storage is marked mounted before the activity is created so the screen sees it as
        // available from the start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered before the activity so that media-store calls made by the screen resolve to
        // MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        screen = Robolectric.setupActivity(SelectFrame.class);
    }

    /**
     * Checks that the background came from screen.frameIds[frame] and that exactly one plus button
     * is VISIBLE while the other five are INVISIBLE; for frame 4, PLUS_OF_FRAME gives plus1 alone.
     */
    void assertShowsFrame(int frame) {
        assertEquals(screen.frameIds[frame], shadowOf(screen.findViewById(R.id.frame_relative_background_portrait)
                .getBackground()).getCreatedFromResId());
        for (int plus : PLUS) {
            assertEquals(plus == PLUS_OF_FRAME[frame] ? View.VISIBLE : View.INVISIBLE, screen.findViewById(plus).getVisibility());
        }
    }

    @Test
    public void stepsThroughTheFramesAndBackGoesToTheTabs() {
        assertShowsFrame(0);
        // Frames are indexed 0 to 11, so eleven forward clicks reach the last one.
        for (int frame = 1; frame < 12; frame++) {
            screen.findViewById(R.id.forward_frame).performClick();
            assertShowsFrame(frame);
        }
        // One click past the last frame must toast and leave frame 11 in place.
        screen.findViewById(R.id.forward_frame).performClick();
        assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
        assertShowsFrame(11);
        // Eleven back clicks return from frame 11 to frame 0; the loop variable only counts.
        for (int frame = 10; frame >= 0; frame--) {
            screen.findViewById(R.id.back_frame).performClick();
        }
        // Cleared so the next toast assertion can only pass on the toast from the click past frame
        // 0.
        ShadowToast.reset();
        screen.findViewById(R.id.back_frame).performClick();
        assertEquals("No More Images", ShadowToast.getTextOfLatestToast());
        assertShowsFrame(0);

        // Storing 1 first shows that onBackPressed itself resets the preference to 0 before
        // opening the tabs.
        AdManager.savePreference(screen, 1, "tab");
        screen.onBackPressed();
        assertEquals(0, AdManager.getPreference(screen, "tab"));
        assertEquals(SimpleTabsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An 800 by 600 JPEG, which assertPhotoOpensCrop expects to arrive halved as 400 by 300.
     */
    static void writeJpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the visible plus button and the dialog's button, and returns the request it started. */
    ShadowActivity.IntentForResult pick(int source) {
        // plus3 is the button PLUS_OF_FRAME gives for frame 0, the frame a freshly opened screen
        // shows, so this only works before any frame step.
        screen.findViewById(R.id.plus3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(source).performClick();
        // Drains the plain started-activity queue so the later check for MainActivity sees only
        // what the delivered result starts.
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    void assertPhotoOpensCrop() {
        // Both the gallery and camera paths must turn the 800 by 600 file into a 400 by 300
        // bitmap.
        assertEquals(400, SelectFrame.selectedBitmap.getWidth());
        assertEquals(300, SelectFrame.selectedBitmap.getHeight());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoFromGalleryOrCameraOpensTheCropScreen() throws Exception {
        // The gallery result hands this file back as a file Uri in the intent's data.
        File jpeg = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        writeJpeg(jpeg);
        ShadowActivity.IntentForResult gallery = pick(R.id.gallery);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        assertPhotoOpensCrop();

        // Cleared so the cancelled camera case can prove it sets no bitmap.
        SelectFrame.selectedBitmap = null;
        ShadowActivity.IntentForResult camera = pick(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled result with null data must leave selectedBitmap null and start nothing.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(SelectFrame.selectedBitmap);
        assertNull(shadowOf(screen).getNextStartedActivity());

        camera = pick(R.id.camera);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is asked to write UPF.jpg at the external storage root; with no real camera,
        // the test writes that file itself.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "UPF.jpg").getPath(), output.getPath());
        writeJpeg(new File(output.getPath()));
        // The OK result carries no data, so the screen must locate the photo through the output
        // file rather than the intent.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertPhotoOpensCrop();
    }

    @Test
    public void cameraPhotoArrivesAfterTheScreenIsRecreated() throws Exception {
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<SelectFrame> controller = Robolectric.buildActivity(SelectFrame.class).setup();
        screen = controller.get();
        ShadowActivity.IntentForResult camera = pick(R.id.camera);
        // The photo exists before recreation, as it would if the camera finished while the screen
        // was torn down.
        writeJpeg(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
        // recreate replaces the activity, so the result goes to a new instance that must still
        // find UPF.jpg.
        screen = controller.recreate().get();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertPhotoOpensCrop();
    }
}
