package com.valroto.exercise;

import android.view.View;
import android.widget.ImageView;

class MediaClickListener implements android.view.View.OnClickListener {
	final PersonalMsgAdapter owner;
	private final Object lock;
	private final String path;
	private final ImageView imageView;
	MediaClickListener(PersonalMsgAdapter ow,Object lo,String pa,ImageView im){
		super();
		this.owner = ow;
		this.lock = lo;
		this.path = pa;
		this.imageView = im;
	}
	@Override
	public void onClick(View v) {
		// The lock belongs to this listener alone, so clicks on different rows can start threads
		// at the same time; the threads then play one at a time. Progress resets before each new
		// thread.
		synchronized (lock) {
            if(!path.endsWith("null")&&path!=null){
            	owner.owner.playProgress = 0;
                new MediaPlayThread(this,imageView,path).start();
            }
        }
	}
}
