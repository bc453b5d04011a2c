/*
 * Places a transparent, full-size overlay over the map fragment's view. The overlay reports each
 * touch-down and touch-up to a listener and then passes the event on, so the map still gets its
 * gestures. setTouchListener must be called before the first touch, because the overlay calls the
 * listener without a null check.
 */
package moblie.bikerenterz.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkAroundMapFragment extends SupportMapFragment {
    public OnTouchListener onTouchListener;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Added last to the map's root view group, so it sits above the map and sees each touch
        // first.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((ViewGroup) view).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }


    public void setTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }


    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    WorkAroundMapFragment.this.onTouchListener.onMapTouched();
                    break;
                case MotionEvent.ACTION_UP:
                    WorkAroundMapFragment.this.onTouchListener.onMapTouched();
                    break;
            }
            // Returning the normal dispatch result keeps panning and zooming working; moves and
            // other actions are not reported.
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    public interface OnTouchListener {
        void onMapTouched();
    }
}
