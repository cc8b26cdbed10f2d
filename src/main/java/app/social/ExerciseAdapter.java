/*
 * Binds a list of exercise items to rows showing a picture, title, duration and participant count.
 * A row is inflated and its views are looked up once; they are stored in an ExerciseHolder set as
 * the view's tag, so later binds skip the lookups. One image loader is created per adapter and
 * shared by every row.
 */
package app.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;

import java.util.ArrayList;

import order.ExerciseItem;

public class ExerciseAdapter extends BaseAdapter{
	private ImageLoader imageFetcher = null;
	private LayoutInflater inflater;
	/**
	 * Raw list; each element must be an ExerciseItem or the casts in getView throw.
	 */
	private ArrayList items;
	private Context context;
	public ExerciseAdapter(ArrayList items,Context context){
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageFetcher = new ImageLoader(context);
		imageFetcher.setLoadMode(3);
		
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExerciseHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.exerciseitem, null);
			holder = new ExerciseHolder(this);
			holder.durationView = (TextView) convertView.findViewById(R.id.item_exercise_duration);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_exercise_title);
			holder.participantsView  = (TextView) convertView.findViewById(R.id.item_exercise_participants);
			holder.image  = (ImageView) convertView.findViewById(R.id.item_exercise_pic);
			convertView.setTag(holder);
		}else{
			holder = (ExerciseHolder)convertView.getTag();
		}
		
		// Each bind passes the holder's view to the loader, so a recycled row is given the current
		// item's picture.
		imageFetcher.loadImage(((ExerciseItem)items.get(position)).getImageUrl(), holder.image, null);
		holder.titleView.setText(((ExerciseItem)items.get(position)).getTitle());
		// A duration of 30 gives the text "30分钟", and 12 participants give "12人参与".
		holder.durationView.setText(((ExerciseItem)items.get(position)).getDuration()+"分钟");
		holder.participantsView.setText(((ExerciseItem)items.get(position)).getParticipants()+"人参与");
		
		return convertView;
	}

}
