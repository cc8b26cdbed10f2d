/*
 * Keeps the avatar image and the name, time, content and count text views of one event row,
 * together with the owning SportCircleFindEventActivity.
 */
package com.valroto.exercise.newversion.act;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder {
    final SportCircleFindEventActivity activity;
    ImageView avatar;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView countText;

    EventViewHolder(SportCircleFindEventActivity act){
         activity = act;
    }
}
