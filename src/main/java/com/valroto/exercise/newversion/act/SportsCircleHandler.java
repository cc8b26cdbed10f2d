/*
 * Receives messages posted through the handler that SportsCircleFragment registers with the
 * application. For what 100 with a true Boolean payload, it resets the fragment's avatar image.
 * When the user is not logged in, it shows a default picture; otherwise it shows a placeholder
 * chosen by sex, then asks an image worker to load the user's avatar URL into the same view.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import app.image.ResourceImageWorker;

import com.valroto.exercise.R;
import com.valroto.exercise.pedometer.ImageLoaderBuilder;

class SportsCircleHandler extends Handler {

	final SportsCircleFragment owner;

	SportsCircleHandler(final SportsCircleFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		// id of the find-friends button
		case 100:
			// The payload must be a Boolean; a null payload throws on unboxing and any other type
			// throws ClassCastException.
			boolean numberisZero = (Boolean) msg.obj;
			if (numberisZero) {
				ImageLoaderBuilder imageLoader = new ImageLoaderBuilder(
						owner.getActivity(), 0, 0);
				ResourceImageWorker circleAvatarImageWorker = imageLoader
						.build();
				if (!SportsApp.getInstance().LoginOption) {
					owner.avatarImage.setImageResource(R.drawable.default_photo);
				} else {

					// Any sex value other than "man" gets the women's placeholder.
					if (SportsApp.getInstance().getSportUser().getSex().equals("man")) {
						owner.avatarImage
						.setImageResource(R.drawable.default_photo);
					} else {
						owner.avatarImage
						.setImageResource(R.drawable.default_photo_women);
					}

					circleAvatarImageWorker.loadImage(SportsApp.getInstance().getSportUser().getAvatarUrl(),
							owner.avatarImage, null, null, false);
				}
			}
			break;

		}
	}
}
