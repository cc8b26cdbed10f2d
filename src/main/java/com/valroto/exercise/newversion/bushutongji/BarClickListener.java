/*
 * Handles a tap on a bar image. The record comes from the view's tag, which the adapter set. The
 * tapped bar is painted in the selected colours, its position is stored as the chart's
 * selectedIndex, and the record is posted to the chart's handler with what 3. Other bars are only
 * recoloured when the adapter next builds them.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

/**
 * listener of bar image view
 */
class BarClickListener implements View.OnClickListener {
     final BarChartAdapter adapter;  
    private final BarViewHolder holder;
     private final int position;
   
    BarClickListener(BarChartAdapter adapter, BarViewHolder holder, int position) {
        super();
         this.adapter = adapter;
          this.holder = holder;
           this.position = position;
    }
   
    @Override
    public void onClick(View v) {
         // Records with a null date are ignored, so they can't be selected and send nothing.
         if(((StepRecord)v.getTag()).getDate() != null) {
              holder.bar.setBackgroundColor(Color.parseColor("#ff7800"));
              holder.title.setTextColor(Color.parseColor("#ff7800"));
               adapter.chart.selectedIndex = position;

              Message msg = adapter.chart.handler.obtainMessage();
               msg.what = 3;
                msg.obj = v.getTag();
              // The handler gets the tapped StepRecord as msg.obj.
              msg.sendToTarget();
          }
    }
 
}
