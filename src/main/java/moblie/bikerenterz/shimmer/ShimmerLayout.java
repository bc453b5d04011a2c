/*
 * Pulses the layout's own alpha between 1 and 0.4 with one ObjectAnimator, built on the first
 * start and reused after that. stopShimmerAnimation cancels it and sets alpha back to 1, because
 * cancelling leaves the view at whatever alpha it had reached.
 */
package moblie.bikerenterz.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Loading placeholder: its content pulses while the screen waits for data.
 */
public class ShimmerLayout extends FrameLayout {

    public ObjectAnimator shimmerAnimator;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        if (shimmerAnimator == null) {
            // One cycle is an 800 ms fade to 0.4 and then 800 ms back, repeating until stopped.
            shimmerAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
            shimmerAnimator.setDuration(800);
            shimmerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        shimmerAnimator.start();
    }

    public void stopShimmerAnimation() {
        if (shimmerAnimator != null) {
            shimmerAnimator.cancel();
        }
        // This runs even when no animator exists, so calling stop before start still leaves alpha
        // at 1.
        setAlpha(1f);
    }
}
