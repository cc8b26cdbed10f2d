/*
 * Applies the local side of a successful follow toggle, using the mode its ToggleAnimationTask
 * captured. Mode 2 sets follow status 1, adds one to the app user's like total and swaps the icon.
 * Any other mode sets status 2, subtracts one and shows the other icon.
 */
package com.valroto.exercise.newversion.act;

class ToggleUpdateRunnable implements Runnable {
    final ToggleAnimationTask owner;

    ToggleUpdateRunnable(
            ToggleAnimationTask toggleAnimationTask) {
        super();
        owner = toggleAnimationTask;
    }

    @Override
    public void run() {
        if (owner.owner.toggleMode == 2) {
            owner.owner.prefs.setFollowStatus(1);
            owner.owner.sportsApp.getSportUser().setTotalLikes(owner.owner.sportsApp.getSportUser().getTotalLikes()+1);
            owner.owner.likeIcon.setImageDrawable(owner.owner.getResources().getDrawable(R.drawable.taiyuanguan));
        } else {
            owner.owner.prefs.setFollowStatus(2);
            owner.owner.likeIcon.setImageDrawable(owner.owner.getResources().getDrawable(R.drawable.taiyangguan));
            owner.owner.sportsApp.getSportUser().setTotalLikes(owner.owner.sportsApp.getSportUser().getTotalLikes()-1);
        }
    }
}
