/*
 * Timer task that polls until the container has children and a non-zero width. It then sends one
 * message to the list view's handler and cancels the list view's checkTimer and checkTask, so the
 * polling stops after one success.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.util.Log;
import android.view.ViewGroup;

import java.util.TimerTask;

class ScrollCheckTask extends TimerTask {
     final HorizontalListView listView;
    private final ViewGroup container;
 
    ScrollCheckTask(HorizontalListView listView, ViewGroup container) {
         super();
         this.listView = listView;
          this.container = container;
     }  
  
     @Override
     public void run() { 
         Log.e("develop_debug", "run");
         // Returning early leaves the timer running, so the check repeats until the layout exists.
         if(container.getChildCount() == 0 || container.getWidth() == 0) return;
          // The message carries only the default what of 0.
          listView.handler.obtainMessage().sendToTarget();
         if(listView.checkTimer != null) listView.checkTimer.cancel();
         if(listView.checkTask != null) listView.checkTask.cancel();
    }
}
