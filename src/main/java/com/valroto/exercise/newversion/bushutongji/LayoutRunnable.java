/*
 * Wraps a requestLayout call on the HorizontalListView as a Runnable so it can be posted to run
 * later.
 */
package com.valroto.exercise.newversion.bushutongji;

class LayoutRunnable implements Runnable {
    final HorizontalListView listView;  
   
   
    LayoutRunnable(HorizontalListView listView) {
        super();
         this.listView = listView;
    }  
  
    @Override
    public void run() {  
         listView.requestLayout();
     }
}
