/*
 * Map view that counts the fingers on screen as touches are dispatched. With two or more fingers
 * down it turns off every map gesture and sends events to scaleDetector instead of the map. When
 * all fingers are lifted it turns the gestures back on 50 ms later. Two ACTION_DOWNs less than 250
 * ms apart also zoom the map in one step. The caller assigns googleMap and both detectors; the
 * class never creates them.
 */
package moblie.bikerenterz.home_map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    public GoogleMap googleMap;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    // Delay to respond for a tap call
    public int tapDelay = 250;

    /**
     * Set to 1 on the first down and to 0 on the last up, and stepped up or down for each extra
     * pointer in between.
     */
    public int pointerCount = 0;
    public long lastTouchTime = 0L;
    public float lastZoom = -1f;

    /**
     * clearHandler only carries the delayed re-enable, so disableScrolling can drop it by clearing
     * every callback.
     */
    public Handler clearHandler = new Handler();
    public Handler touchHandler = new Handler();
    public Runnable pendingRunnable = null;

    /**
     * -1 means no first tap is waiting.
     */
    public long lastClickTime =-1;


    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);



    }

    /**
     * Cancelling the pending re-enable first stops one queued by an earlier lift from switching
     * gestures back on in the middle of a new pinch.
     */
    public final void disableScrolling() {
        clearHandler.removeCallbacksAndMessages(null);
        if (googleMap !=null && googleMap.getUiSettings().isScrollGesturesEnabled()) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    /**
     * It queues work only while scrolling is off, so once the re-enable has run, further calls
     * with no fingers down do nothing.
     */
    public final void enableScrolling() {

        if (googleMap !=null && !googleMap.getUiSettings().isScrollGesturesEnabled()) {
            clearHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    extractGoogleMap(CustomMapView.this).getUiSettings().setAllGesturesEnabled(true);
                }
            }, 50);
        }
    }

    @Override
    public boolean dispatchDragEvent(DragEvent dragEvent) {
        return super.dispatchDragEvent(dragEvent);
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        super.setOnScrollChangeListener(listener);
    }

    /**
     * ACTION_MASK strips the pointer index from POINTER_DOWN and POINTER_UP. For example, one
     * finger down gives 1 and a second gives 2, so gestures go off and events go to scaleDetector.
     * Lifting one gives 1, which neither disables nor enables, and lifting the last gives 0 and
     * queues the re-enable.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            gestureDetector.onTouchEvent(ev);

            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    touchHandler.postDelayed(pendingRunnable, tapDelay);
                    pointerCount = 1;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    touchHandler.removeCallbacks(pendingRunnable);
                    pointerCount = 0;
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    ++pointerCount;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    --pointerCount;

                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (pointerCount > 1) {
            disableScrolling();
        } else if (pointerCount < 1) {
            enableScrolling();
        }

        // Multi-touch gestures go to the scale detector instead of the map
        if (pointerCount > 1) {
            return scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * The result always comes from super, so the double-tap check never intercepts. For example,
     * downs at 1000 and 1200 ms differ by 200, under 250, so the map zooms and lastClickTime
     * resets to -1. A third down at 1300 then starts a new pair instead of zooming again.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if(ev.getAction()==MotionEvent.ACTION_DOWN)
        {
            try{
                long currentTime = System.currentTimeMillis();

                if((currentTime- lastClickTime) <250){
                    // double tap case

                    touchHandler.postDelayed(pendingRunnable, tapDelay);
                    googleMap.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);

                    lastClickTime=-1;

                }else{
                    // first click
                    lastClickTime = currentTime;

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The runnable in enableScrolling reads googleMap through this when it runs, not when it is
     * posted.
     */
    public static GoogleMap extractGoogleMap(CustomMapView mapView)
    {
        return mapView.googleMap;
    }
}
