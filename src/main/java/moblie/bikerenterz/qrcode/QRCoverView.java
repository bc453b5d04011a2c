/*
 * Dims everything around a centred viewfinder rectangle and outlines it in white. updateFinderRect
 * turns the dp size into pixels and centres it, and it runs both when the view is resized and when
 * setFinderSize is called, so finderRect follows the current view size. onDraw then paints four
 * dim strips around that rectangle and a stroke on its edge. getViewFinderRect returns the same
 * RectF that is recomputed in place.
 */
package moblie.bikerenterz.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the scanner: dims the preview around a viewfinder in the middle of the view and
 * frames it. The finder size is given in dp.
 */
public class QRCoverView extends View {

    /**
     * Black at alpha 150 of 255, set in the constructor, so the preview stays visible around the
     * finder.
     */
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF finderRect = new RectF();
    /**
     * The default is a 220 dp square; at density 2 it is 440 px on each side.
     */
    private int finderWidth = 220;
    private int finderHeight = 220;

    public QRCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(150, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke; on a density 3 screen it is 6 px wide.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFinderSize(int width, int height) {
        finderWidth = width;
        finderHeight = height;
        updateFinderRect();
        // onDraw reads finderRect, and changing the fields does not redraw by itself.
        invalidate();
    }

    /**
     * The finder's bounds in this view's coordinates.
     */
    public RectF getViewFinderRect() {
        return finderRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until this first runs, finderRect is empty at 0,0; centring needs the real width and
        // height.
        updateFinderRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The top and bottom strips span the full width. The side strips below only span the
        // finder's height, so no area is painted twice and the corners don't come out darker.
        canvas.drawRect(0, 0, width, finderRect.top, dimPaint);
        canvas.drawRect(0, finderRect.bottom, width, height, dimPaint);
        canvas.drawRect(0, finderRect.top, finderRect.left, finderRect.bottom, dimPaint);
        canvas.drawRect(finderRect.right, finderRect.top, width, finderRect.bottom, dimPaint);
        canvas.drawRect(finderRect, framePaint);
    }

    private void updateFinderRect() {
        float density = getResources().getDisplayMetrics().density;
        float halfWidth = finderWidth * density / 2f;
        float halfHeight = finderHeight * density / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Example: in a 1080×1920 view at density 3 with a 220 dp finder, each half is 330 px and
        // the centre is 540,960, so the rect runs from 210,630 to 870,1290.
        finderRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }
}
