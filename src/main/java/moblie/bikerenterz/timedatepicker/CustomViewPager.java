/*
 * Hosts a date picker page and a time picker page in a ViewPager that still lets those pickers
 * scroll. Touches are split by gesture: a clear horizontal drag goes to normal pager dispatch so
 * the page changes. Other events go to the picker on the current page and then to the pager's own
 * onTouchEvent. onMeasure makes a wrap_content pager as tall as its tallest page and looks the two
 * pickers up by id, so they stay null until the first measure pass.
 */
package moblie.bikerenterz.timedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.viewpager.widget.ViewPager;

import moblie.bikerenterz.R;

public class CustomViewPager extends ViewPager {

    public DatePicker datePicker;
    public TimePicker timePicker;
    public float initialX, initialY, currentX, currentY;
    public float touchSlop;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public final void initTouchSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * A drag counts as horizontal when the x distance beats both the paging touch slop and the y
     * distance. With a slop of 16 px, dx 20 and dy 5 is a swipe, while dx 20 with dy 25, or dx 10,
     * is not.
     */
    public final boolean isHorizontalSwipe(float initialX, float initialY, float currentX, float currentY) {
        return Math.abs(currentX - initialX) > touchSlop &&
                Math.abs(currentX - initialX) > Math.abs(currentY - initialY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                if (isHorizontalSwipe(initialX, initialY, currentX, currentY)) {
                    return super.dispatchTouchEvent(event);
                }
                break;
        }

        int currentItem = getCurrentItem();
        switch (currentItem) {
            case 0:
                if (datePicker != null) {
                    datePicker.dispatchTouchEvent(event);
                }
                break;
            case 1:
                if (timePicker != null) {
                    timePicker.dispatchTouchEvent(event);
                }
                break;
        }
        // The result returned is the pager's own touch result, not the picker's, and by this point
        // the picker has already received the same event.
        return super.onTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only an open height is recomputed; an EXACTLY height from the parent is used unchanged.
        // With pages of 300 and 420 px, the pager is fixed at 420.
        if (measureMode == MeasureSpec.UNSPECIFIED || measureMode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int maxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childHeight = child.getMeasuredHeight();
                if (childHeight > maxHeight) {
                    maxHeight = childHeight;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        datePicker = findViewById(R.id.rvBook_datePicker);
        timePicker = findViewById(R.id.rvBook_timePicker);
    }
}
