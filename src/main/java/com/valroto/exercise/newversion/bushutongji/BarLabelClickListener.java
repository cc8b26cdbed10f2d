/*
 * Handles a tap on a bar's label icon the same way BarClickListener handles the bar itself: it
 * highlights this row's bar and title, stores the position as selectedIndex and posts the record
 * with what 3.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

/**
 * listener of bar label image view
 */
class BarLabelClickListener implements View.OnClickListener {
     final BarChartAdapter adapter;  
    private final BarViewHolder holder;
     private final int position;
   
    BarLabelClickListener(BarChartAdapter adapter, BarViewHolder holder, int position) {
        super();
         this.adapter = adapter;
          this.holder = holder;
           this.position = position;
    }
 
    @Override
    public void onClick(View v) {
         // The tag is the StepRecord the adapter put on the icon; a null date makes the tap do
         // nothing.
         if(((StepRecord)v.getTag()).getDate() != null) {
              holder.bar.setBackgroundColor(Color.parseColor("#ff7800"));
              holder.title.setTextColor(Color.parseColor("#ff7800"));
               adapter.chart.selectedIndex = position;

              Message msg = adapter.chart.handler.obtainMessage();
               msg.what = 3;
                msg.obj = v.getTag();
              msg.sendToTarget();
          }
    }  
}
