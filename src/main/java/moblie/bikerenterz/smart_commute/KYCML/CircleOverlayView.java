/*
 * Draws a dark translucent layer over its children with a transparent circular hole cut out of it.
 * The layer lives in a bitmap the size of the view, built lazily on the next draw after each
 * layout, because layout clears it to null.
 */
package moblie.bikerenterz.smart_commute.KYCML;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import moblie.bikerenterz.R;

public class CircleOverlayView extends LinearLayout {
    public Bitmap overlayBitmap;

    public CircleOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }


    public void buildOverlay() {
        overlayBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF outerRectangle = new RectF(0.0F, 0.0F, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.black_updated));
        // Alpha 204 of 255 makes the dark layer about 80% opaque.
        paint.setAlpha(204);
        canvas.drawRect(outerRectangle, paint);
        int clrTransparent = 0; // all colors parameters are 0 when transparent
        paint.setColor(clrTransparent);
        // With SRC_OUT, drawing the fully transparent paint over the opaque layer leaves zero
        // alpha wherever the circle falls, which punches the hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        /*Padding On Both Side of Width of View*/
        float offsets = 80.0F;
        // Integer division happens before the cast. For a 1080x1920 view the hole centre is at
        // (540, 960 - 240 = 720) and its radius is 540 - 80 = 460, leaving an 80 px margin on each
        // side.
        float holeLeftOffset = (float) (getWidth() / 2);

        /***********************Circular hole, centered horizontally, above the middle**************/

        canvas.drawCircle(holeLeftOffset, (float) (getHeight() / 2) - (float) (getHeight() / 8), holeLeftOffset - offsets, paint);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        if (overlayBitmap == null) {

            buildOverlay();
        }

        // Drawn after super.dispatchDraw, so the overlay sits on top of the children.
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Clearing the bitmap forces dispatchDraw to rebuild it at the new width and height.
        overlayBitmap = null;
    }
}
