package moblie.bikerenterz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    public boolean keyboardShown;
    public SoftKeyboardVisibilityChangeListener listener;

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* This method is called every time the layout is measured, e.g. when the keyboard is shown.
    * The current height of the layout is compared with the proposed height
    * and the listener is notified once when the keyboard appears and once when it goes.
    */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();

        // If the actual height of this layout is greater than proposed height
        // (meaning soft keyboard is about to be shown)
        if (actualHeight > proposedheight) {
            if (!keyboardShown) {
                keyboardShown = true;
                listener.onSoftKeyboardShown();
            }
        } else if (actualHeight < proposedheight && keyboardShown) {
            keyboardShown = false;
            listener.onSoftKeyboardHidden();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
    * Pressing back while the keyboard is shown counts as the keyboard being hidden.
    */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyboardShown) {
            keyboardShown = false;

            listener.onSoftKeyboardHidden();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    //Assign the listener calling activity
    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        this.listener = listener;
    }

    /*
    * Listener for the Activity whose layout contains this custom Linearlayout
    * to respond to specific events.
    */
    public interface SoftKeyboardVisibilityChangeListener {
        void onSoftKeyboardShown();

        void onSoftKeyboardHidden();
    }
}
