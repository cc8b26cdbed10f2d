/*
 * Lays out its adapter's views in one row from left to right, each child at its own width and at
 * most this view's height, shifted left by scrollOffset. setAdapter registers a data observer and
 * starts a daemon Timer that fires every 100 ms. The handler on the main looper turns any message
 * into an offset that puts the row's right end at the view's right edge, then lays out again.
 * onLayout records contentWidth, which that handler reads; the timer is cancelled on a new adapter
 * and on detach.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A list that lays its adapter's views out from left to right. Once it has been laid out with
 * its items (ScrollCheckTask), it scrolls to the end, so the last item shows; a change of the data
 * lays it out again (LayoutRunnable).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int scrollOffset;
    private int contentWidth;
    Timer checkTimer;
    TimerTask checkTask;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // E.g. 700 px of content in a 480 px view gives 220, so the children start at x = -220
            // and the last one ends at 480; narrower content gives 0, never a negative offset.
            scrollOffset = Math.max(0, contentWidth - getWidth());
            requestLayout();
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Posting puts the new layout in the UI thread's queue rather than running it inside
            // the observer callback.
            post(new LayoutRunnable(HorizontalListView.this));
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter loses the observer, so its changes no longer lay this view out.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null, since the observer is registered on it directly.
        adapter.registerDataSetObserver(observer);
        // Dropping every child makes onLayout fetch fresh views instead of passing the old
        // adapter's views back as convertView.
        removeAllViewsInLayout();
        requestLayout();
        // Only one check timer runs at a time; the previous one is stopped before a new one
        // starts.
        cancelCheck();
        checkTimer = new Timer(true);
        checkTask = new ScrollCheckTask(this, this);
        // The first run comes after 100 ms, then one every 100 ms; a daemon timer does not keep
        // the process alive.
        checkTimer.schedule(checkTask, 100, 100);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int x = -scrollOffset;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at index i is offered for reuse as convertView.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = adapter.getView(i, old, this);
            // When the adapter returns a different view, it takes the old one's place at the same
            // index.
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, i, params != null ? params : generateDefaultLayoutParams(), true);
            }
            // An unspecified width lets the child take its natural width; AT_MOST caps its height
            // at this view's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // When the data shrank, the children past the new count are removed.
        if (getChildCount() > count) {
            removeViewsInLayout(count, getChildCount() - count);
        }
        // x started at -scrollOffset, so adding the offset back gives the full width of the
        // children whatever the offset.
        contentWidth = x + scrollOffset;
        invalidate();
    }

    private void cancelCheck() {
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        if (checkTask != null) {
            checkTask.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCheck();
    }
}
