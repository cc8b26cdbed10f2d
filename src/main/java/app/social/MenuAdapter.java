/*
 * Builds a fixed four-row menu in which each row has an icon, a title and a badge button showing a
 * count from the list passed in. Icons, titles and counts are matched by position, so counts needs
 * at least four entries. The advice row uses its own layout, which is why two view types are
 * declared.
 */
package app.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.exercise.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter{
	/**
	 * The order must match titles: friends, nearby, advice, settings.
	 */
	int[] icons = {R.drawable.friends,R.drawable.item_nearby_btn,R.drawable.doctor_advice,R.drawable.device_manager};
	String[] titles;
	private LayoutInflater inflater;
    private  ArrayList counts;
    private Context context;
	
	public MenuAdapter(Context context,ArrayList counts){
		this.counts = counts;
		titles = new String[]{context.getString(R.string.frinds),context.getString(R.string.nearby),context.getString(R.string.advice),context.getString(R.string.setting)};
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	 @Override
	public int getViewTypeCount() {
		return 2;
	}
	  
	  @Override  
      public int getItemViewType(int position) {
          // Titles are compared by text, so the advice row is type 1 at whatever position it
          // holds.
          if(context.getResources().getString(R.string.advice).equals(titles[position])){
        	  return 1;
          }else{
        	  return 0;
          }
	  }
	  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new holder is made on every call; it is replaced by the tag when a row is reused.
		MenuHolder holder = new MenuHolder(this);
		// 对View重用的判断
		int type = getItemViewType(position);
		View view = convertView;
		try {
			// With two view types declared, a convertView passed in already has the layout for
			// this row's type.
			if (view != null) {
				holder = (MenuHolder) view.getTag();
			} else {
				switch (type) {

				case 0:

					view = inflater.inflate(R.layout.menuitem, null);
					break;

				case 1:

					view = inflater.inflate(R.layout.menuitem_advice, null);
					break;

				}
				holder.icon = (ImageView) view.findViewById(R.id.iv);
				holder.title = (TextView) view.findViewById(R.id.tv_title);
				holder.button = (Button) view.findViewById(R.id.btn);
				view.setTag(holder);
			}
			holder.icon.setImageResource(icons[position]);
			holder.title.setText(titles[position]);
			// A count of 0 hides the badge, 5 shows "5", and 100 or more, e.g. 150, shows "99+".
			if (((Integer) counts.get(position)).intValue() != 0) {
				holder.button.setVisibility(View.VISIBLE);
				holder.button
						.setText(((Integer) counts.get(position)).intValue() >= 100 ? "99+"
								: "" + counts.get(position));
			} else {
				holder.button.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// on failure the row is returned as far as it was built
		}
		return view;
	}

}
