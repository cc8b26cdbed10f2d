/*
 * Supplies one bar view per step record in the chart's records list, reusing recycled views
 * through a BarViewHolder kept as the view's tag. Each bar is filled from the chart's fields in
 * the same way: highlight colour if its position equals selectedIndex, and a height scaled from
 * the record's step count. The bar and its icon each get a new click listener bound to that
 * position. Both listeners write back into the chart's selectedIndex and post to the chart's
 * handler.
 */
package com.valroto.exercise.newversion.bushutongji;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/********************************
 * FUNCTION: BarChart Adapter
 ********************************/
class BarChartAdapter extends BaseAdapter {
     /**
      * Owning chart, read for its records, inflater, selectedIndex, maxBarHeight, day labels and,
      * through the listeners, its handler.
      */
     final BuShuTongJiBarChart chart;  
  
   
    BarChartAdapter(BuShuTongJiBarChart chart) {
        super();
        this.chart = chart;
     }  
   
   
    @Override
    public int getCount() {  
          return chart.records.size();  
    }  
  
    @Override
    public Object getItem(int position) {  
          return chart.records.get(position);  
    }  
  
    @Override
    public long getItemId(int position) {  
          return position;  
    }  
  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {  
          if(convertView == null) {  
            // Inflated without attaching, because the list adds the returned view itself; the
            // holder is created once here and stays as the tag.
            convertView = chart.inflater.inflate(R.layout.view_bar, parent, false);
              convertView.setTag(new BarViewHolder(this, convertView));
           }  
          // Guards against a recycled view whose tag is not a BarViewHolder; such a view is
          // returned unchanged.
          if(convertView != null && convertView.getTag() instanceof BarViewHolder) {  
              BarViewHolder holder = (BarViewHolder) convertView.getTag();
              // The record goes on both clickable views because the click listeners read it back
              // from the tag they receive.
              holder.bar.setTag(chart.records.get(position));
              holder.icon.setTag(chart.records.get(position));
              
              /*
               * set color for bar
               */
              if(chart.selectedIndex >= 0 && chart.selectedIndex == position) {
                    // Selected bar: both bar and title get the darker orange; selectedIndex -1
                    // never matches a position.
                    holder.bar.setBackgroundColor(Color.parseColor("#ff7800"));
                    holder.title.setTextColor(Color.parseColor("#ff7800"));
              } else {
                    // Unselected colours are reapplied each time, since a recycled view may carry
                    // a previous selection.
                    holder.bar.setBackgroundColor(Color.parseColor("#ffad00"));
                    holder.title.setTextColor(Color.parseColor("#999999"));
              }
              
              // New listeners are bound on every call so that a recycled view reports its current
              // position, not an old one.
              holder.icon.setOnClickListener(new BarLabelClickListener(this, holder, position));
              holder.bar.setOnClickListener(new BarClickListener(this, holder, position));
              /*
               * layout image view height
               */
            ViewGroup.LayoutParams params = holder.bar.getLayoutParams();
  
            // Heights are piecewise linear with 7000-step segments: 0 to 7000 fills half of
            // maxBarHeight, the next two segments add 20% each, 21000 to 28000 adds 10%, and
            // anything above is capped.
            int steps = ((StepRecord)chart.records.get(position)).getSteps();
            if(steps <= 7000) {
                 // Integer arithmetic, e.g. maxBarHeight 200 and 3500 steps gives 3500*100/7000 =
                 // 50 pixels.
                 params.height = (steps)*(chart.maxBarHeight*5/10) / 7000;
            } else if(7000 < steps && steps <= 14000) {
                  // E.g. maxBarHeight 200 and 10500 steps gives 100 + 3500*40/7000 = 120.
                  params.height = chart.maxBarHeight*5/10 + (steps-7000)*(chart.maxBarHeight*2/10) / 7000;
            } else if(14000 < steps && steps <= 21000) {
                  params.height = chart.maxBarHeight*7/10 + (steps-14000)*(chart.maxBarHeight*2/10)/ 7000;
            } else if(21000 < steps && steps <= 28000) {
                  params.height = chart.maxBarHeight*9/10 + (steps-21000)*(chart.maxBarHeight*1/10)/ 7000;
            } else {
                  // From 28001 steps upward the bar is held at full height.
                  params.height = chart.maxBarHeight;
            }
            
              holder.bar.setLayoutParams(params);  
              // The title shows the record's date converted by the chart's getEngDay.
              holder.title.setText(chart.getEngDay(((StepRecord)chart.records.get(position)).getDate()));
          }  
          return convertView;  
    }  
}
