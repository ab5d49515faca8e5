/*
 * Builds an AlertDialog for picking an opaque color from a vertical hue strip and a
 * saturation/brightness square. The constructor converts the start color into the shared hsv
 * array. Its touch listeners rewrite hsv from finger positions and repaint the new-color swatch
 * and cursors. Cursors are first placed after the first layout pass, since their margins come from
 * measured sizes. Pressing OK converts hsv back to a color with the alpha byte and hands it to the
 * listener; the negative button and cancelling leave the listener uncalled. The alpha controls are
 * hidden, and their cursor code runs only when showAlpha is set.
 */
package com.ssm.shivaphotoframecards.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ssm.shivaphotoframecards.R;

public final class ColorPickerDialog {
    /**
     * A callback to be invoked when a color is selected in the color dialog.
     */
    public interface OnColorSelectedListener {

        /**
         * Called when a color is selected.
         *
         * @param color
         *            The chosen color.
         */
        void onColorSelected(int color);
    }

    /**
     * May be null; the OK handler checks it before calling.
     */
    final OnColorSelectedListener listener;
    final ViewGroup viewContainer;

    final View viewHue;
    final AmbilWarnaSquare viewSatBri;
    final ImageView viewCursor;
    final View viewOldColor;
    final View viewNewColor;
    final ImageView viewTarget;
    final ImageView viewAlphaCheckered;


    /**
     * The constructor only creates the dialog; callers show it through this field.
     */
    public final AlertDialog dialog;
    /**
     * Hue in degrees [0,360), then saturation and brightness in [0,1]; written by the touch
     * listeners, read by the cursor updates and the OK button.
     */
    final float[] hsv = new float[3];
    final boolean showAlpha = false;

    final ImageView alphaCursor;
    final View viewOverlay;

    /**
     * Set once in the constructor from a color whose top byte was forced to 0xFF, so it is 255 and
     * every reported color is fully opaque.
     */
    int alpha;

    /**
     * Creates the color picker dialog.
     */

    public ColorPickerDialog(Context context, int color,
                             OnColorSelectedListener listener) {
        this.listener = listener;

        // remove alpha out of InitialColor
        final int alphaLessColor = 0xFF000000 | color;
        // The OR sets the alpha byte to 0xFF rather than clearing it; for example, 0x80FF0000
        // becomes 0xFFFF0000, so the dialog always starts from an opaque color.
        Color.colorToHSV(alphaLessColor, hsv);
        alpha = Color.alpha(alphaLessColor);

        final View view = LayoutInflater.from(context).inflate(
                R.layout.text_functionality_ambilwarna_dialog, null);

        viewContainer = (ViewGroup) view
                .findViewById(R.id.ambilwarna_viewContainer);

        viewOverlay = view.findViewById(R.id.ambilwarna_overlay);
        viewHue = view.findViewById(R.id.ambilwarna_viewHue);
        viewSatBri = (AmbilWarnaSquare) view
                .findViewById(R.id.ambilwarna_viewSatBri);
        viewCursor = (ImageView) view.findViewById(R.id.ambilwarna_cursor);
        viewOldColor = view.findViewById(R.id.ambilwarna_oldColor);
        viewNewColor = view.findViewById(R.id.ambilwarna_newColor);
        viewTarget = (ImageView) view.findViewById(R.id.ambilwarna_target);



        alphaCursor = (ImageView) view.findViewById(R.id.ambilwarna_alphaCursor);
        viewAlphaCheckered = (ImageView) view
                .findViewById(R.id.ambilwarna_alphaCheckered);


        // hide the alpha controls
        viewOverlay.setVisibility(View.GONE);
        alphaCursor.setVisibility(View.GONE);
        viewAlphaCheckered.setVisibility(View.GONE);

        // initial colors
        viewSatBri.setHue(hsv[0]);
        // Both swatches start as the initial color; only viewNewColor changes while dragging, so
        // old and new can be compared.
        viewOldColor.setBackgroundColor(alphaLessColor);
        viewNewColor.setBackgroundColor(alphaLessColor);

        viewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTouch = false;

                // touch
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {

                    float y = event.getY();
                    if (y < 0.f)
                        y = 0.f;
                    // A touch below the strip is clamped just inside its bottom, so the hue stays
                    // slightly above 0 instead of reaching 0 through the wrap below.
                    if (y > viewHue.getMeasuredHeight()) {
                        y = viewHue.getMeasuredHeight() - 0.001f;
                    }
                    // The top of the strip is 360 and the bottom is 0; with a 360 px strip, y = 90
                    // gives 360 - 1*90 = 270, and y = 0 gives 360, which is wrapped to 0 so hue
                    // stays in [0,360).
                    float hue = 360.f - 360.f / viewHue.getMeasuredHeight() * y;
                    if (hue == 360.f)
                        hue = 0.f;
                    hsv[0] = hue;

                    // refresh view
                    viewSatBri.setHue(hsv[0]);
                    updateHueCursor();
                    // HSVToColor yields an opaque color; the mask keeps its RGB, and alpha << 24
                    // puts the stored alpha back in the top byte.
                    viewNewColor.setBackgroundColor(Color.HSVToColor(hsv) & 0x00FFFFFF
                            | (alpha << 24));

                    // Rebuilds the overlay gradient from the new hue; the overlay is hidden in
                    // this dialog, so this matters only when the alpha controls are shown.
                    GradientDrawable gradient = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{Color.HSVToColor(hsv), 0});
                    viewOverlay.setBackgroundDrawable(gradient);

                    onTouch = true;
                }
                // Returning true for down, move and up keeps the gesture coming to this view;
                // other actions such as cancel return false.
                return onTouch;
            }
        });

        // Init View-listeners
        viewSatBri.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTouch = false;

                // touch
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {

                    float x = event.getX();
                    float y = event.getY();

                    // Clamping to the square keeps saturation and brightness in [0,1] when the
                    // finger slides outside it.
                    if (x < 0.f)
                        x = 0.f;
                    if (x > viewSatBri.getMeasuredWidth())
                        x = viewSatBri.getMeasuredWidth();
                    if (y < 0.f)
                        y = 0.f;
                    if (y > viewSatBri.getMeasuredHeight())
                        y = viewSatBri.getMeasuredHeight();

                    // Saturation grows left to right and brightness falls top to bottom; on a 200
                    // by 200 square, x = 50 and y = 150 give saturation 0.25 and brightness 1 -
                    // 0.75 = 0.25.
                    hsv[1] = 1.f / viewSatBri.getMeasuredWidth() * x;
                    hsv[2] = 1.f - 1.f / viewSatBri.getMeasuredHeight() * y;
                    updateSatBriCursor();
                    viewNewColor.setBackgroundColor(Color.HSVToColor(hsv) & 0x00FFFFFF
                            | (alpha << 24));
                    onTouch = true;
                }
                return onTouch;
            }
        });

        // Init dialog
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                // Reports the current hsv with the alpha byte, the same value
                                // shown in viewNewColor.
                                if (ColorPickerDialog.this.listener != null) {
                                    ColorPickerDialog.this.listener
                                            .onColorSelected(Color
                                                    .HSVToColor(hsv)
                                                    & 0x00FFFFFF
                                                    | (alpha << 24));
                                }
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            // The negative button and cancelling do nothing, so changes made while
                            // dragging are dropped with the dialog.
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {

                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog){
                    }
                }).create();

        // Zero spacing puts the custom layout flush against the dialog edges.
        dialog.setView(view, 0, 0, 0, 0);
        // Initial Updates
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Measured sizes are zero until layout runs, so cursor placement waits for the first
        // global layout; the listener removes itself through view.getViewTreeObserver(), the
        // view's current observer, since the one captured here may no longer be alive by then.
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateHueCursor();
                        if (showAlpha) {
                            updateAlphaCursor();
                        }
                        updateSatBriCursor();

                        if (showAlpha) {
                            GradientDrawable gradient = new GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[]{Color.HSVToColor(hsv), 0});
                            viewOverlay.setBackgroundDrawable(gradient);
                        }

                        // positions are only needed once after measuring
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    // Methods used to position the view cursors
    protected final void updateHueCursor() {
        // This inverts the touch mapping: hue 0 lands at y = height and is moved to 0, the top,
        // matching the 360 wrap; with height 360, hue 90 gives y = 270.
        float y = viewHue.getMeasuredHeight() - hsv[0]
                * viewHue.getMeasuredHeight() / 360.f;
        if (y == viewHue.getMeasuredHeight())
            y = 0.f;

        // Update GUI
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewCursor
                .getLayoutParams();
        // Margins count from the container's content area, so its padding is subtracted, and half
        // the cursor width is taken off to centre the cursor on the strip's left edge.
        layoutParams.leftMargin = (int) (viewHue.getLeft()
                - Math.floor(viewCursor.getMeasuredWidth() / 2) - viewContainer
                .getPaddingLeft());

        // Centres the cursor vertically on y within the strip, offset by the strip's top.
        layoutParams.topMargin = (int) (y + viewHue.getTop()
                - Math.floor(viewCursor.getMeasuredHeight() / 2) - viewContainer
                .getPaddingTop());

        viewCursor.setLayoutParams(layoutParams);
    }

    private void updateAlphaCursor() {
        float y = viewAlphaCheckered.getMeasuredHeight() - (float) alpha
                * viewAlphaCheckered.getMeasuredHeight() / 255.0f;

        // Update GUI
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alphaCursor
                .getLayoutParams();
        layoutParams.leftMargin = (int) (viewAlphaCheckered.getLeft()
                - Math.floor(alphaCursor.getMeasuredWidth() / 2) - viewContainer
                .getPaddingLeft());

        layoutParams.topMargin = (int) (y + viewAlphaCheckered.getTop()
                - Math.floor(alphaCursor.getMeasuredHeight() / 2) - viewContainer
                .getPaddingTop());

        alphaCursor.setLayoutParams(layoutParams);
    }

    protected final void updateSatBriCursor() {
        // This inverts the square's touch mapping: saturation 0.25 on a 200 px width puts x at 50,
        // and brightness 0.25 on a 200 px height puts y at 150.
        float x = hsv[1] * viewSatBri.getMeasuredWidth();
        float y = (1.0f - hsv[2]) * viewSatBri.getMeasuredHeight();

        // Update GUI
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTarget
                .getLayoutParams();
        // Centres the target on (x, y) inside the square, measured from the container's padded
        // edge as with the hue cursor.
        layoutParams.leftMargin = (int) (viewSatBri.getLeft() + x
                - Math.floor(viewTarget.getMeasuredWidth() / 2) - viewContainer
                .getPaddingLeft());
        layoutParams.topMargin = (int) (viewSatBri.getTop() + y
                - Math.floor(viewTarget.getMeasuredHeight() / 2) - viewContainer
                .getPaddingTop());

        viewTarget.setLayoutParams(layoutParams);
    }
}
