package com.ssm.shivaphotoframecards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the whole bitmap fitted in the view with a crop frame over it and the rest dimmed. The
 * frame is kept in the bitmap's own pixels, so the crop is at the source's resolution.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, RATIO_FREE, CIRCLE
    }

    public enum Rotation {
        ROTATE_90D(90);

        public final int degrees;

        Rotation(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * Width and height of each mode's ratio, by CropMode order; 0:0 for fit-image and free, whose
     * ratio comes from the image.
     */
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}, {0, 0}, {1, 1}};
    /** How near a corner, in view pixels, a touch starts a resize; also the smallest frame side. */
    private static final float CORNER_REACH = 32;
    /** dragging: no drag, or the frame moving; 0 to 3 are the corners left-top, right-top, left-bottom, right-bottom. */
    private static final int NONE = -1, MOVE = 4;

    private Bitmap bitmap;
    private boolean fitImage, circle;
    private int ratioX, ratioY;
    /** The crop frame, in the bitmap's pixels. */
    private final RectF frame = new RectF();
    private int dragging = NONE;
    private float lastX, lastY;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        fitImage = mode == CropMode.RATIO_FIT_IMAGE;
        circle = mode == CropMode.CIRCLE;
        ratioX = RATIOS[mode.ordinal()][0];
        ratioY = RATIOS[mode.ordinal()][1];
        resetFrame();
    }

    public void setCustomRatio(int width, int height) {
        fitImage = false;
        circle = false;
        ratioX = width;
        ratioY = height;
        resetFrame();
    }

    /** Width over height of the frame, or 0 for a free frame. */
    private float ratio() {
        if (fitImage) {
            return bitmap.getWidth() / (float) bitmap.getHeight();
        }
        return ratioY == 0 ? 0 : ratioX / (float) ratioY;
    }

    /** The largest size of the frame's ratio within width by height; a free frame takes it all. */
    private PointF fitRatio(float width, float height) {
        float ratio = ratio();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        return new PointF(width, height);
    }

    /** The largest frame of the ratio that fits the image, centred; a free frame is the whole image. */
    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        PointF size = fitRatio(bitmap.getWidth(), bitmap.getHeight());
        float left = (bitmap.getWidth() - size.x) / 2, top = (bitmap.getHeight() - size.y) / 2;
        frame.set(left, top, left + size.x, top + size.y);
        invalidate();
    }

    /** View pixels per bitmap pixel, as FIT_CENTER shows the image. */
    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float viewX(float x) {
        return (getWidth() - bitmap.getWidth() * scale()) / 2 + x * scale();
    }

    private float viewY(float y) {
        return (getHeight() - bitmap.getHeight() * scale()) / 2 + y * scale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(viewX(frame.left), viewY(frame.top), viewX(frame.right), viewY(frame.bottom));
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(viewX(0), viewY(0), viewX(bitmap.getWidth()), viewY(bitmap.getHeight()), Path.Direction.CW);
        if (circle) {
            dim.addOval(shown, Path.Direction.CW);
            canvas.drawPath(dim, dimPaint);
            canvas.drawOval(shown, framePaint);
        } else {
            dim.addRect(shown, Path.Direction.CW);
            canvas.drawPath(dim, dimPaint);
            canvas.drawRect(shown, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The touch in the bitmap's pixels.
        float x = (event.getX() - viewX(0)) / scale(), y = (event.getY() - viewY(0)) / scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = CORNER_REACH / scale();
                dragging = frame.contains(x, y) ? MOVE : NONE;
                for (int corner = 0; corner < 4; corner++) {
                    float cornerX = corner % 2 == 0 ? frame.left : frame.right;
                    float cornerY = corner < 2 ? frame.top : frame.bottom;
                    if (Math.abs(x - cornerX) < reach && Math.abs(y - cornerY) < reach) {
                        dragging = corner;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    // The frame stays within the image.
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (dragging != NONE) {
                    resizeFrame(x, y);
                }
                invalidate();
                break;
            default:
                dragging = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the dragged corner to (x, y) within the image, the opposite corner staying, keeping the ratio but for a free frame. */
    private void resizeFrame(float x, float y) {
        boolean left = dragging % 2 == 0, top = dragging < 2;
        float anchorX = left ? frame.right : frame.left, anchorY = top ? frame.bottom : frame.top;
        float min = CORNER_REACH / scale();
        float width = left ? anchorX - Math.max(x, 0) : Math.min(x, bitmap.getWidth()) - anchorX;
        float height = top ? anchorY - Math.max(y, 0) : Math.min(y, bitmap.getHeight()) - anchorY;
        width = Math.max(width, Math.min(min, left ? anchorX : bitmap.getWidth() - anchorX));
        height = Math.max(height, Math.min(min, top ? anchorY : bitmap.getHeight() - anchorY));
        PointF size = fitRatio(width, height);
        frame.set(left ? anchorX - size.x : anchorX, top ? anchorY - size.y : anchorY,
                left ? anchorX : anchorX + size.x, top ? anchorY : anchorY + size.y);
    }

    /** The source's pixels under the frame; for a circle the part outside it is transparent. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(frame.left), top = Math.round(frame.top);
        int width = Math.min(Math.round(frame.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(frame.height()), bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (!circle) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, width, height), paint);
        return round;
    }
}
