/*
 * Draws the decorations of a horizontal tab row: a thick indicator under the selected tab, a
 * full-width bottom border, and short vertical dividers between tabs. The index and fractional
 * offset set through setSelectedPositionAndOffset drive onDraw, which slides the indicator and
 * blends its colour toward the next tab. Colours come from a custom TabColorizer when one is set,
 * otherwise from the built-in SimpleTabColorizer. Changing colours through this class's setters
 * drops the custom colorizer.
 */
package moblie.bikerenterz.timedatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFF33b5e5;
    private static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;
    private static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;
    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;
    public final Paint dividerPaint;
    public final float dividerHeight;
    public SlidingTabLayout.TabColorizer tabColorizer;
    public final SimpleTabColorizer defaultTabColorizer;
    public final int bottomBorderColor;
    public int selectedPosition;

    /**
     * ratio is the weight of color1 and the rest goes to color2, per channel, with truncation; red
     * 200 and 100 at ratio 0.25 gives 50 + 75 = 125. Alpha is dropped, so the result is always
     * opaque.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public float positionOffset;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As a ViewGroup, LinearLayout skips onDraw by default, so drawing must be enabled for the
        // strip to appear.
        setWillNotDraw(false);
        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // The theme's foreground colour, with its alpha replaced, becomes both the border colour
        // and the default divider colour, so both track the theme.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;
        bottomBorderColor = withAlpha(themeForegroundColor, DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);
        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.setIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
        defaultTabColorizer.setDividerColors(withAlpha(themeForegroundColor, DEFAULT_DIVIDER_COLOR_ALPHA));
        // Dip sizes are scaled by display density and truncated; at density 2.0 the border is 4 px
        // and the indicator 6 px.
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);
        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        selectedIndicatorPaint = new Paint();
        dividerHeight = DEFAULT_DIVIDER_HEIGHT;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
    }

    public void setSelectedPositionAndOffset(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        tabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clearing tabColorizer here lets the default colorizer take effect again, so the new colours
     * become visible.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void setDividerColors(int... colors) {
        tabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // dividerHeight is a fraction of the strip height, clamped to 0..1. At 0.5 on a 48 px
        // strip, dividers are 24 px long and start 12 px from the top.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f)
                * height);
        final SlidingTabLayout.TabColorizer tc = tabColorizer != null ? tabColorizer : defaultTabColorizer;
        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index whenever there are children, because
            // the selected tab's bounds are read directly.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tc.getIndicatorColor(selectedPosition);
            // Between tabs the indicator is interpolated toward the next one. With offset 0.25,
            // left 0 and a next left of 100, it starts at 25, and its colour is 25% next and 75%
            // current. The last tab has no next tab, so it never slides.
            if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                int nextColor = tc.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }
            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
                bottomBorderPaint);
        int separatorTop = (height - dividerHeightPx) / 2;
        // Dividers sit on the right edge of every tab except the last, each coloured by its own
        // index.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tc.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop,
                    child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        private SimpleTabColorizer() {}

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat cyclically, so with two colours position 3 uses index 1. An empty
            // array makes the modulo divide by zero and throw ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 2;

    /**
     * Keeps the RGB of color and takes the alpha from the byte; for example, 0x26 gives an alpha
     * of 38 out of 255.
     */
    public static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
