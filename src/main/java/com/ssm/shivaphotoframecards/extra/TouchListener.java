package com.ssm.shivaphotoframecards.extra;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view by touch: one finger drags it, two fingers scale it by the change of their
 * distance and turn it by the change of their direction.
 */
public class TouchListener implements View.OnTouchListener {

    /** The dragging finger, in the parent's coordinates. */
    private float lastX, lastY;
    /** Two-finger gesture start: the vector from the first finger to the second, the view's scale and rotation. */
    private final Vector2D startDirection = new Vector2D();
    private float startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The fingers in the parent's coordinates, so that the view's own moves don't feed back.
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDirection.set(points[2] - points[0], points[3] - points[1]);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where it is.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                lastX = points[2 * staying];
                lastY = points[2 * staying + 1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    Vector2D direction = new Vector2D();
                    direction.set(points[2] - points[0], points[3] - points[1]);
                    float scale = startScale * direction.length() / startDirection.length();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // angleBetween normalizes its arguments, so it gets a copy of the start.
                    Vector2D start = new Vector2D();
                    start.set(startDirection);
                    view.setRotation(startRotation + Vector2D.angleBetween(start, direction));
                } else {
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                    lastX = points[0];
                    lastY = points[1];
                }
                break;
            default:
                break;
        }
        return true;
    }
}
