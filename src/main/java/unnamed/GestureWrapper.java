/*
 * Sends touch events through a TouchHandler to an Android GestureDetector, which turns them into
 * callbacks on the supplied listener. The detector is built once, in the constructor, and each
 * onTouchEvent call is passed to it unchanged, returning the detector's result.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureWrapper {

    public final TouchHandler handler;

    public GestureWrapper(Context context, GestureDetector.OnGestureListener handler) {
        // A null Handler makes GestureDetector post its timed events on the constructing thread's
        // looper.
        this(context, handler, null);
    }

    public GestureWrapper(Context context, GestureDetector.OnGestureListener handler, Handler h) {
        this.handler = new GestureDetectorHandler(context, handler, h);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.handler.onTouchEvent(event);
    }

    public interface TouchHandler {

        boolean onTouchEvent(MotionEvent event);
    }

    public static class GestureDetectorHandler implements TouchHandler {

        public final GestureDetector detector;

        public GestureDetectorHandler(Context context, GestureDetector.OnGestureListener handler, Handler h) {
            this.detector = new GestureDetector(context, handler, h);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return this.detector.onTouchEvent(event);
        }
    }
}
