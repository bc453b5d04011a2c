/*
 * Animates one dimension of a view from the size in its layout parameters at construction to a
 * target size. It writes the interpolated value into the LayoutParams on each frame and then
 * requests a new layout.
 */
package moblie.bikerenterz.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MyAnimator extends Animation {
    public enum Type {
        WIDTH, HEIGHT
    }

    public final int startSize;
    public int targetSize;
    public Type type;
    public View v;

    public MyAnimator(View v, int targetSize, Type type, long duration) {
        this.v = v;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // The start size is read once, here, so it must already be a concrete pixel size.
        // MATCH_PARENT or WRAP_CONTENT would be treated as the negative numbers -1 and -2.
        startSize = type == Type.WIDTH ? layoutParams.width
                : layoutParams.height;
        this.targetSize = targetSize;
        this.type = type;
        this.setDuration(duration);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend between the two sizes. For example, with startSize 0, targetSize 200 and
        // interpolatedTime 0.25, val is 0 + (int)(200 * 0.25) = 50; the cast truncates toward
        // zero.
        int val = startSize + (int) ((targetSize - startSize) * interpolatedTime);
        switch (type) {
            case WIDTH:
                // change the LayoutParams and call requestLayout to notify view
                // to re-layout itself since its size is changed
                v.getLayoutParams().width = val;
                break;
            case HEIGHT:
                v.getLayoutParams().height = val;
                break;
        }

        // request to re-layout
        v.requestLayout();
    }

}
