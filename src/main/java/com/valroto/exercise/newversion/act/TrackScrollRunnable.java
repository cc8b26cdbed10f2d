/*
 * Applies a fixed scroll offset to the fragment's list when run. The negated offset goes in as
 * both arguments. Integer.TYPE is passed so the reflective lookup matches the primitive int
 * parameters rather than Integer.
 */
package com.valroto.exercise.newversion.act;

class TrackScrollRunnable implements Runnable {
    private final int offset;
    final FindFriendsFragment owner;

    TrackScrollRunnable(FindFriendsFragment paramFindFriendsFragment, int paramInt) {
        this.owner = paramFindFriendsFragment;
        this.offset = paramInt;
    }

    public void run() {
        // scrolls the list by reflection through its hidden trackMotionScroll method
        this.owner.invokeMethod(this.owner.listView, "trackMotionScroll", new Object[] {
                Integer.valueOf(-this.offset), Integer.valueOf(-this.offset)
        }, new Class[] {
                Integer.TYPE, Integer.TYPE
        });
    }
}
