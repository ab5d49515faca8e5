/*
 * Tests TextView_Tabs_Activity as FrameWorkingActivity's text button opens it, with
 * MainActivity.croppedBitmap and TextSettings.text set beforehand. The tests cover typing, the
 * font, texture and colour tabs, the colour picker dialog with its hue strip and
 * saturation-brightness square, alignment, text size by length, and the done button whose result
 * is delivered back to the editor. The screens share static state, namely TextSettings.text,
 * MainActivity.croppedBitmap and TextView_Tabs_Activity.savedBitmaps, so savedBitmaps is checked
 * against its size before done rather than a fixed count. Each helper that triggers work idles the
 * main looper before anything is read.
 */
package com.ssm.shivaphotoframecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ssm.shivaphotoframecards.extra.AmbilWarnaSquare;
import com.ssm.shivaphotoframecards.extra.TextSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    FrameWorkingActivity editor;
    Intent textRequest;
    TextView_Tabs_Activity text;
    TextView preview;

    /** The text screen as the editor's text button opens it. */
    @Before
    public void openFromEditor() {
        // The editor reads a cropped photo when created, so it is set before setup.
        MainActivity.croppedBitmap = CropTest.photo();
        editor = Robolectric.setupActivity(FrameWorkingActivity.class);
        TextSettings.text = "Om";
        editor.findViewById(R.id.TextView_txt).performClick();
        // The text screen is built from the exact request intent so its result can later be
        // delivered to the editor with receiveResult on that same intent.
        textRequest = shadowOf(editor).getNextStartedActivityForResult().intent;
        text = Robolectric.buildActivity(TextView_Tabs_Activity.class, textRequest).setup().get();
        preview = text.findViewById(R.id.main_textview1);
    }

    /**
     * Sets the text and idles so any preview update posted to the main looper has run.
     */
    void type(String words) {
        ((EditText) text.findViewById(R.id.main_editext1)).setText(words);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the page, idles so it is laid out, and returns that fragment's view as a GridView.
     */
    GridView tab(int position) {
        ViewPager pager = text.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) ((TextView_Tabs_Activity.TextTabsAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The picker's dialog, laid out, after a tap on the view with the given id. */
    AlertDialog openPicker(int button) {
        text.findViewById(button).performClick();
        return latestPicker();
    }

    /**
     * Idles first so the dialog is shown and laid out, giving its views measured sizes for touch
     * coordinates.
     */
    static AlertDialog latestPicker() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Only a DOWN event is sent, at coordinates local to the view.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Presses the positive button and idles so the chosen colour is applied before the caller
     * reads it.
     */
    static void ok(AlertDialog picker) {
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void done() {
        text.findViewById(R.id.btn_done1).performClick();
    }

    @Test
    public void textJob() {
        assertEquals("Om", ((EditText) text.findViewById(R.id.main_editext1)).getText().toString());
        type("Har Har Mahadev");
        assertEquals("Har Har Mahadev", preview.getText().toString());

        Typeface before = preview.getTypeface();
        // Item 1 of the font tab must change the preview's typeface.
        tab(0).performItemClick(null, 1, 0);
        assertNotEquals(before, preview.getTypeface());
        // Item 0 of tab 1 sets a BitmapShader on the paint; item 3 of the colour tab must remove
        // it and set TextSettings.colors[3].
        tab(1).performItemClick(null, 0, 0);
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);
        tab(2).performItemClick(null, 3, 0);
        assertNull(preview.getPaint().getShader());
        assertEquals(TextSettings.colors[3], preview.getCurrentTextColor());

        tab(1).performItemClick(null, 0, 0);
        // Item 0 of the colour tab opens the custom picker; the shader set just before lets the
        // later assertNull show the picked colour clears it.
        tab(2).performItemClick(null, 0, 0);
        AlertDialog picker = latestPicker();
        View hue = picker.findViewById(R.id.ambilwarna_viewHue);
        View square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        // Hue runs from 360 at the top of the strip down to 0, so a quarter down gives 360 - 90 =
        // 270; half across the square gives saturation 0.5 and a quarter down gives brightness 1 -
        // 0.25 = 0.75.
        touch(hue, 0, hue.getMeasuredHeight() / 4f);
        touch(square, square.getMeasuredWidth() / 2f, square.getMeasuredHeight() / 4f);
        ok(picker);
        int custom = Color.HSVToColor(new float[] {270, 0.5f, 0.75f});
        assertEquals(custom, preview.getCurrentTextColor());
        assertNull(preview.getPaint().getShader());

        // Confirming the background picker without a touch sets the same custom colour, so the
        // picker opens on the last chosen colour.
        ok(openPicker(R.id.btn_color1));
        assertEquals(custom, ((ColorDrawable) text.findViewById(R.id.relative_layout1).getBackground()).getColor());

        text.findViewById(R.id.btn_left1).performClick();
        // Masking keeps only the horizontal part of the gravity, ignoring the vertical bits.
        assertEquals(Gravity.LEFT, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        text.findViewById(R.id.btn_center1).performClick();
        assertEquals(Gravity.CENTER_HORIZONTAL, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        text.findViewById(R.id.btn_right1).performClick();
        assertEquals(Gravity.RIGHT, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        int saved = TextView_Tabs_Activity.savedBitmaps.size();
        // Text of spaces only must keep the screen open and add no bitmap.
        type("   ");
        done();
        assertFalse(text.isFinishing());
        assertEquals(saved, TextView_Tabs_Activity.savedBitmaps.size());

        type("Har Har Mahadev");
        done();
        assertTrue(text.isFinishing());
        // A successful done clears TextSettings.text and finishes with result code 2.
        assertNull(TextSettings.text);
        assertEquals(2, shadowOf(text).getResultCode());
        // Delivering that result makes the editor add exactly one view to rrss, with a bitmap as
        // wide as the preview.
        shadowOf(editor).receiveResult(textRequest, 2, shadowOf(text).getResultIntent());
        RelativeLayout texts = editor.findViewById(R.id.rrss);
        assertEquals(1, texts.getChildCount());
        Bitmap placed = TextView_Tabs_Activity.savedBitmaps.get(saved);
        assertEquals(preview.getWidth(), placed.getWidth());

        // Undo hides the placed text with GONE and removes its bitmap from savedBitmaps.
        editor.findViewById(R.id.undo_text).performClick();
        assertEquals(View.GONE, texts.getChildAt(0).getVisibility());
        assertEquals(saved, TextView_Tabs_Activity.savedBitmaps.size());
    }

    @Test
    public void pickerClampsTouchesAndTheSquareShowsTheHue() {
        AlertDialog picker = openPicker(R.id.btn_color1);
        View hue = picker.findViewById(R.id.ambilwarna_viewHue);
        AmbilWarnaSquare square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        // Above the strip is its top, hue 0; past the square's right and top is full colour.
        touch(hue, 0, -10);
        // The square clamps x past its right edge to saturation 1 and y above its top to
        // brightness 1, so hue 0 gives pure red.
        touch(square, square.getMeasuredWidth() + 50, -20);
        ok(picker);
        assertEquals(Color.RED, ((ColorDrawable) text.findViewById(R.id.relative_layout1).getBackground()).getColor());

        // Half way down the strip is hue 180: the square shades white, cyan and black.
        picker = openPicker(R.id.btn_color1);
        hue = picker.findViewById(R.id.ambilwarna_viewHue);
        square = picker.findViewById(R.id.ambilwarna_viewSatBri);
        // Half way down the strip gives 360 - 180 = 180.
        touch(hue, 0, hue.getMeasuredHeight() / 2f);
        Bitmap drawn = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(drawn));
        // Top left is saturation 0 at full brightness, top right full saturation, and the bottom
        // edge zero brightness.
        assertNear(Color.WHITE, drawn.getPixel(0, 0));
        assertNear(Color.CYAN, drawn.getPixel(drawn.getWidth() - 1, 0));
        assertNear(Color.BLACK, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() - 1));
    }

    /** Gradients are sampled at pixel centres, so a corner is a few steps off its colour. */
    static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red within 6 steps each; alpha is not
        // checked.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 6);
        }
    }

    @Test
    public void previewSizeFollowsTheTextLength() {
        // Up to 20 characters keep the start size; 21 gives 30 sp, 500 gives 10 sp and 1001 gives
        // 9 sp.
        float start = preview.getTextSize();
        type("twenty characters ok");
        assertEquals(start, preview.getTextSize(), 0.01);
        // An array of 21 zero chars turned into 21 letters a.
        type(new String(new char[21]).replace('\0', 'a'));
        assertEquals(sp(30), preview.getTextSize(), 0.01);
        type(new String(new char[500]).replace('\0', 'a'));
        assertEquals(sp(10), preview.getTextSize(), 0.01);
        type(new String(new char[1001]).replace('\0', 'a'));
        assertEquals(sp(9), preview.getTextSize(), 0.01);
    }

    /**
     * Converts sp to pixels with the screen's display metrics, the unit getTextSize returns.
     */
    float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, text.getResources().getDisplayMetrics());
    }
}
