/*
 * Toast-like hint that puts an inflated text view into its own translucent panel window, which
 * takes no focus or touches. makeText inflates the layout into pendingView. show and hide post
 * ShowHintTask or HideHintTask to a Handler bound to the creating thread's looper, and those tasks
 * call addView or removeView. addView swaps any shown view for pendingView and copies gravity,
 * offsets and margins into the shared layout params. removeView takes the view out of the window
 * and clears shownView.
 */
package com.valroto.exercise;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class OnScreenHint {

    private final WindowManager.LayoutParams params;
    /**
     * By default the hint sits at the bottom edge, centred horizontally; yOffset, read from a
     * dimension resource, lifts it from that edge.
     */
    int gravity = Gravity.CENTER | Gravity.BOTTOM;
    int yOffset;
    int xOffset;
    float horizontalMargin;
    float verticalMargin;
    /**
     * pendingView is what show will display; shownView is what is in the window now, or null.
     */
    View pendingView;
    View shownView;
    private final WindowManager windowManager;

    private final Runnable showRunnable = new ShowHintTask(this);
    private final Runnable hideRunnable = new HideHintTask(this);

    private final Handler handler = new Handler();
    public OnScreenHint(Context context) {
        this.windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.yOffset = context.getResources().getDimensionPixelSize(
                R.dimen.on_screen_hint_y_margin);
        this.params = new WindowManager.LayoutParams();
        this.params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        this.params.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        // Key and touch events pass to the windows behind the hint instead of reaching it.
        this.params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                ;
        
        this.params.format = PixelFormat.TRANSLUCENT;
        this.params.windowAnimations = 2131492866;
        
        this.params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        this.params.setTitle("OnScreenHint");
    }

    /**
     * show and setText both throw unless pendingView is set, which this factory does.
     */
    public static OnScreenHint makeText(Context context, CharSequence text) {
        OnScreenHint toast = new OnScreenHint(context);
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tv = inflate.inflate(R.layout.xh_uikit_onscreen_hint, null);
        TextView nameTextView = (TextView) tv.findViewById(R.id.content);
        nameTextView.setText(text);

        toast.pendingView = tv;
        return toast;
    }

    final synchronized void addView() {
        // Showing the same view twice does nothing, so repeated show calls do not remove and
        // re-add the window.
        if (this.shownView == pendingView)
            return;
        removeView();
        this.shownView = pendingView;

        final int gravity = this.gravity;
        this.params.gravity = gravity;
        
        // The whole mask is compared, so the default CENTER|BOTTOM gives 0x51 & 0x07 = 0x01, which
        // is not FILL_HORIZONTAL (0x07), and the hint does not stretch.
        if ((gravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL) {
            this.params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL) {
            this.params.verticalWeight = 1.0f;
        }
        this.params.x = this.xOffset;
        this.params.y = this.yOffset;
        this.params.verticalMargin = this.verticalMargin;
        this.params.horizontalMargin = this.horizontalMargin;
        // A view that still has a parent is removed first, because WindowManager.addView fails for
        // a view that is already added.
        if (this.shownView.getParent() != null) {
            this.windowManager.removeView(this.shownView);
        }
        this.windowManager.addView(this.shownView, this.params);
    }

    /**
     * Does nothing when nothing is shown; otherwise it detaches the view if attached and forgets
     * it, so the next addView starts clean.
     */
    final synchronized void removeView() {
        if (this.shownView != null) {
            if (this.shownView.getParent() != null) {
                this.windowManager.removeView(this.shownView);
            }
            this.shownView = null;
        }
    }

    public void show() {
        if (this.pendingView == null) {
            throw new RuntimeException(
                    "setView must have been called");
        }
        // The task is posted rather than run directly, so the window changes on the handler's
        // thread.
        this.handler.post(this.showRunnable);
    }

    public void setText(CharSequence s) {
        if (this.pendingView == null) {
            throw new RuntimeException(
                    "This OnScreenHint was not "
                            + "created with OnScreenHint.makeText()");
        }
        // The content view is looked up on every call, so the text can change while the hint is
        // pending or already shown.
        TextView tv = (TextView)  pendingView.findViewById(R.id.content);
        if (tv == null) {
            throw new RuntimeException("This OnScreenHint was "
                    + "not created with OnScreenHint.makeText()");
        }
        tv.setText(s);
    }
    /**
     * There is no pendingView check here; hiding a hint that was never shown just runs removeView
     * with nothing to remove.
     */
    public void hide() {
        this.handler.post(this.hideRunnable);
    }
}
