/*
 * Draws a solid horizontal line under each RecyclerView item. Builder collects height, left and
 * right insets and colour, defaulting to 1 pixel, no insets and black. build hands these to the
 * private constructor, which is the only way to create one. getItemOffsets reserves dividerHeight
 * pixels below each item and onDraw fills that gap, so the line sits between items without
 * covering them.
 */
package moblie.bikerenterz.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public int dividerHeight;
    public int leftInset;
    public int rightInset;

    public Paint dividerPaint;

    private DividerDecoration(final int dividerHeight, final int leftInset,
                              final int rightInset, final int color) {
        super();

        this.dividerHeight = dividerHeight;
        this.leftInset = leftInset;
        this.rightInset = rightInset;

        dividerPaint = new Paint();
        dividerPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                                  final RecyclerView.State state) {
        // Only the bottom offset is set, so the last item also gets an empty strip below it.
        outRect.set(0, 0, 0, dividerHeight);
    }


    @Override
    public void onDraw(final Canvas c, final RecyclerView parent,
                              final RecyclerView.State state) {

        // Only children currently attached to the RecyclerView, the visible rows, get a line.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            // The rectangle starts at the child's bottom edge and runs dividerHeight pixels down,
            // narrowed by the insets; e.g. a child spanning 0 to 1080 with 16 px insets draws from
            // 16 to 1064.
            final int top = view.getBottom();
            final int bottom = top + dividerHeight;
            final int left = view.getLeft() + leftInset;
            final int right = view.getRight() - rightInset;
            c.save();
            c.drawRect(left, top, right, bottom, dividerPaint);
            c.restore();
        }
    }


    public static class Builder {
        public Resources resources;
        public int dividerHeight;
        public int leftInset;
        public int rightInset;

        public int color;

        public Builder(final Context context) {
            resources = context.getResources();

            // COMPLEX_UNIT_PX returns the value unchanged, so the default height is 1 pixel at any
            // screen density.
            dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1,
                    context.getResources().getDisplayMetrics());
            leftInset = 0;
            rightInset = 0;
            color = Color.BLACK;
        }

        /**
         * The argument is a dimension resource id, and its pixel size is applied to both sides.
         */
        public DividerDecoration.Builder setInsets(final int insets) {
            setLeftInsetRes(insets);
            setRightInsetRes(insets);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(dividerHeight, leftInset, rightInset, color);
        }

        public DividerDecoration.Builder setColor(final int color) {
            this.color = color;
            return this;
        }

        public DividerDecoration.Builder setColorRes(final int colorRes) {
            // Resolves a colour resource id through the context's Resources and stores the
            // resulting colour value.
            setColor(resources.getColor(colorRes));
            return this;
        }

        public DividerDecoration.Builder setDividerHeightRes(final int dividerHeightRes) {
            // getDimensionPixelSize converts the dimension resource to whole pixels.
            dividerHeight = resources.getDimensionPixelSize(dividerHeightRes);
            return this;
        }


        public DividerDecoration.Builder setLeftInsetRes(final int leftInsetRes) {
            leftInset = resources.getDimensionPixelSize(leftInsetRes);
            return this;
        }


        public DividerDecoration.Builder setRightInsetRes(final int rightInsetRes) {
            rightInset = resources.getDimensionPixelSize(rightInsetRes);
            return this;
        }

    }

}
