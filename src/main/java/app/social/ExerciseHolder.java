/*
 * Caches one exercise row's title, duration, participant and picture views so getView looks them
 * up only once.
 */
package app.social;

import android.widget.ImageView;
import android.widget.TextView;

public class ExerciseHolder {
	public TextView titleView;
	public TextView durationView;
	public TextView participantsView;
	public ImageView image;
	final ExerciseAdapter adapter;
	
	public ExerciseHolder(ExerciseAdapter adapter){
		this.adapter = adapter;
	}
}
