/*
 * Shows the frame as a top-left-anchored overlay window and lets the finger drag it. show sets the
 * size and position from Options and adds the view to the window manager. Touch events only arrive
 * once the view is attached. Each move event then turns the raw screen point into a new window
 * position, passes it through calcAppropriatePosition, which subclasses may override, and applies
 * it with updateViewLayout.
 */
package cn.cj.android.floatingview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Frame shown as a window above other apps, which the finger drags around.
 */
public class FloatingView extends FrameLayout {

    protected DisplayMetrics dm = new DisplayMetrics();
    protected int statusBarHeight;
    private final WindowManager wm;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private float touchX, touchY;

    public FloatingView(Context context) {
        super(context);
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is read once here from the platform dimension resource.
        statusBarHeight = getResources().getDimensionPixelSize(id);
    }

    public void show(Options options) {
        params.width = options.width;
        params.height = options.height;
        params.x = options.x;
        params.y = options.y;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Not focusable, so key input stays with the app behind, and no limits lets the window
        // extend past the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        wm.addView(this, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // This keeps the touched point under the finger: for example, touched at (20,30), raw
            // (220,400), status bar 60 gives a window position of (200,310).
            touchX = event.getX();
            touchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //window y counts from below the status bar
            calcAppropriatePosition(params, event.getRawX() - touchX, event.getRawY() - touchY - statusBarHeight);
            wm.updateViewLayout(this, params);
        }
        // The event is still dispatched, so children keep receiving touches while dragging.
        return super.dispatchTouchEvent(event);
    }

    protected void calcAppropriatePosition(WindowManager.LayoutParams params, float inputX, float inputY) {
        // The cast truncates toward zero, and nothing is clamped here.
        params.x = (int) inputX;
        params.y = (int) inputY;
    }

    public static class Options {
        public int width, height, x, y;
    }
}
