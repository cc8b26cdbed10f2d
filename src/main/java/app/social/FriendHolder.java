/*
 * Caches the avatar, name, stats and follow-button views of one friend row; FriendAdapter keeps
 * the latest one in its holder field.
 */
package app.social;

import android.widget.Button;
import android.widget.TextView;

import com.valroto.exercise.util.RoundedImage;

class FriendHolder {
	RoundedImage avatar;
	TextView nameView;
	TextView statsView;
	Button actionButton;
	final FriendAdapter adapter;

	FriendHolder(FriendAdapter adapter) {
		this.adapter = adapter;
	}
}
