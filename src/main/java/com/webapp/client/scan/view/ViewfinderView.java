/*
 * Draws the scan overlay using the framing rectangle from CameraManager: a translucent mask
 * outside it, eight bars forming the four corners, and a moving horizontal scan line. Each onDraw
 * advances the line and schedules a redraw of the frame area 20 ms later, so the view keeps
 * animating while it is drawn. drawViewfinder forces a full redraw.
 */
package com.webapp.client.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.webapp.client.scan.camera.CameraManager;

/**
 * 扫描框：框外半透明遮罩、四角和上下移动的扫描线
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * ARGB with alpha 0x60 out of 0xFF, so the mask stays partly see-through.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00FF00;
    private static final int CORNER_LENGTH = 40;
    private static final int CORNER_WIDTH = 6;
    private static final int LINE_STEP = 5;

    private final Paint paint;
    private int lineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        this.paint.setColor(MASK_COLOR);
        // The top, left, right and bottom strips together cover everything outside the frame
        // without overlapping it.
        canvas.drawRect(0, 0, width, frame.top, this.paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, this.paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, this.paint);
        canvas.drawRect(0, frame.bottom, width, height, this.paint);

        this.paint.setColor(FRAME_COLOR);
        // Each corner is two bars of CORNER_LENGTH by CORNER_WIDTH, one horizontal and one
        // vertical, meeting at the corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_LENGTH, frame.top + CORNER_WIDTH, this.paint);
        canvas.drawRect(frame.left, frame.top, frame.left + CORNER_WIDTH, frame.top + CORNER_LENGTH, this.paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.top, frame.right, frame.top + CORNER_WIDTH, this.paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.top, frame.right, frame.top + CORNER_LENGTH, this.paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_WIDTH, frame.left + CORNER_LENGTH, frame.bottom, this.paint);
        canvas.drawRect(frame.left, frame.bottom - CORNER_LENGTH, frame.left + CORNER_WIDTH, frame.bottom, this.paint);
        canvas.drawRect(frame.right - CORNER_LENGTH, frame.bottom - CORNER_WIDTH, frame.right, frame.bottom, this.paint);
        canvas.drawRect(frame.right - CORNER_WIDTH, frame.bottom - CORNER_LENGTH, frame.right, frame.bottom, this.paint);

        // The line steps 5 px per draw and restarts at the top once it reaches the bottom corner
        // bars. For example, with top 100 and bottom 400, a lineTop of 389 steps to 394, and the
        // next draw sees 394 >= 394 and restarts at 100. The initial 0 also restarts it.
        if (this.lineTop < frame.top || this.lineTop >= frame.bottom - CORNER_WIDTH) {
            this.lineTop = frame.top;
        } else {
            this.lineTop += LINE_STEP;
        }
        canvas.drawRect(frame.left + CORNER_WIDTH, this.lineTop, frame.right - CORNER_WIDTH, this.lineTop + 2, this.paint);

        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
