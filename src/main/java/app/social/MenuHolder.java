/*
 * Caches the icon, title and badge views of one menu row for MenuAdapter.
 */
package app.social;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuHolder {
	public TextView title;
	public Button button;
	public ImageView icon;
	final MenuAdapter adapter;
	
	public MenuHolder(MenuAdapter adapter){
		this.adapter = adapter;		
	}   
}
