/*
 * Shows the sleep score for the checked day on the history activity's score view. For the today
 * and yesterday buttons it takes the matching record's rating, scales it by 100 to an int and
 * picks one of four labels by band. A missing record shows 0 with a blank label, and any other
 * checked id does nothing.
 */
package com.valroto.exercise.newversion.act;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SleepHistoryActivity owner;

    RadioCheckListener(SleepHistoryActivity sleepHistoryActivity) {
        super();
        owner = sleepHistoryActivity;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.radioday:
			if (owner.todayRecord==null) {
				owner.scoreView.showScore(0, owner.formatDate(owner.selectedDate, "yyyy/MM/dd")," ");
				return;
			}
			// The rating is turned into a double, multiplied by 100 and truncated: 0.856 gives 85,
			// which falls in the 80 to 89 band.
			int today = (int) (Double.valueOf(owner.todayRecord.getRating())*100);
			if(today>=90){
			  owner.scoreView.showScore(today, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"好极了");	
			}else if(today>=80 && today<90){
			  owner.scoreView.showScore(today, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"不错");
			}else if(today>=60 && today<80){
			  owner.scoreView.showScore(today, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"一般");
			}else{
			  // Scores below 60 get the lowest label, and negative values are clamped to 0.
			  if(today <= 0){
				  today = 0;
			  }
			  owner.scoreView.showScore(today, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"太差了");
			}
			break;
		case R.id.radioyesterday:
			if (owner.yesterdayRecord==null) {
				owner.scoreView.showScore(0, owner.formatDate(owner.selectedDate, "yyyy/MM/dd")," ");
				return;
			}
			// Same banding as the day button, applied to yesterdayRecord.
			int yesterday = (int) (Double.valueOf(owner.yesterdayRecord.getRating())*100);
			if(yesterday>=90){
			  owner.scoreView.showScore(yesterday, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"好极了");	
			}else if(yesterday>=80 && yesterday<90){
			  owner.scoreView.showScore(yesterday, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"不错");
			}else if(yesterday>=60 && yesterday<80){
			  owner.scoreView.showScore(yesterday, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"一般");
			}else{
			  if(yesterday <= 0){
				  yesterday = 0;
			  }
			  owner.scoreView.showScore(yesterday, owner.formatDate(owner.selectedDate, "yyyy/MM/dd"),"太差了");
			}
			break;
		}

	}
}
