package com.valroto.exercise;

/**
 * Scrolls the activity's list by a fixed offset by calling its trackMotionScroll method
 * reflectively through invokeMethod, with the negated offset as both int arguments.
 */
class ScrollRunnable implements Runnable {

    final FindMeActivity activity;
    private final int offset;

    ScrollRunnable(FindMeActivity findMeActivity, int offset2) {
        this.activity = findMeActivity;
        this.offset = offset2;
    }

    @Override
    public void run() {
        this.activity.invokeMethod(this.activity.listView, "trackMotionScroll", new Object[]{Integer.valueOf(-this.offset), Integer.valueOf(-this.offset)}, new Class[]{Integer.TYPE, Integer.TYPE});
    }

}
