/*
 * FrameLayout that sizes itself to the grid's content width and lines its left edge up with the
 * grid's padding. It reads the grid's measured width and padding, so the grid must be measured
 * before this view is.
 */
package com.valroto.exercise.newversion.view;

import android.content.Context;
import android.widget.FrameLayout;

class HeaderFooterWrapper extends FrameLayout {
    final GridViewWithHeaderAndFooter grid;

    public HeaderFooterWrapper(GridViewWithHeaderAndFooter grid, Context context) {
        super(context);
        this.grid = grid;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offsize;
        // The shift is grid left padding plus own left padding minus the assigned left. For
        // example, grid padding 16, own padding 0 and left 0 move the bounds right by 16 px. An
        // already aligned view is not moved.
        if ((offsize = (this.grid.getPaddingLeft() + getPaddingLeft() - left)) != 0) {
            this.offsetLeftAndRight(offsize);
        }
        super.onLayout(changed, left, top, right, bottom);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the incoming mode but replaces the size. For example, a grid width of 720 with 16
        // px padding on each side gives 688.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.grid.getMeasuredWidth() - this.grid.getPaddingLeft() - this.grid.getPaddingRight(), MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
