/*
 * Sizes a floating video window and limits how far it can be dragged. create builds Options two
 * thirds of the screen wide at 16:9, near the top right; calcAppropriatePosition clamps drag input
 * using the inherited dm and statusBarHeight.
 */
package cn.cj.android.extend;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.cj.android.floatingview.FloatingView;

public class FloatingVideo extends FloatingView {

    public FloatingVideo(Context context) {
        super(context);
    }

    @Override
    protected void calcAppropriatePosition(WindowManager.LayoutParams params, float inputX, float inputY) {
        //clamp the position so the view is not dragged too far off screen
        if (inputX < -params.width / 2) {
            // At most half the view may leave either side; width 600 on a 1080 screen keeps x
            // within -300..780.
            params.x = -params.width / 2;
        } else if (inputX > dm.widthPixels - params.width / 2) {
            params.x = dm.widthPixels - params.width / 2;
        } else {
            params.x = (int) inputX;
        }
        // The top may rise past the screen by the status bar height; half the view may drop below
        // the bottom.
        if (inputY < -statusBarHeight) {
            params.y = -statusBarHeight;
        } else if (inputY > dm.heightPixels - params.height / 2 - statusBarHeight) {
            params.y = dm.heightPixels - params.height / 2 - statusBarHeight;
        } else {
            params.y = (int) inputY;
        }
    }

    public static FloatingView.Options create(Context ctx) {
        FloatingView.Options opts = new FloatingView.Options();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // A 1080-wide screen gives 720 by 405.
        opts.width = (int) (dm.widthPixels * 2.0f / 3.0f);
        opts.height = (int) (opts.width * 9f / 16f);
        //display right screen
        opts.x = (int) (dm.widthPixels / 3f - 5.0f);
        opts.y = 5;
        return opts;
    }
}
