/*
 * Starts the FindFriendsSendMsg activity when the clicked view has id 100, the id
 * SportsCircleFragment gives its find-friends button; clicks from views with any other id are
 * ignored.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.FindFriendsSendMsg;

class FindFriendsClickListener implements View.OnClickListener {

	final SportsCircleFragment owner;

	FindFriendsClickListener(final SportsCircleFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick (View v)
	{
		switch (v.getId())
		{
			// id of the find-friends button
			case 100:
				
				Intent sendMsgIntent = new Intent(owner.getActivity(), FindFriendsSendMsg.class);
				owner.getActivity().startActivity(sendMsgIntent);
				
				break;

		}

	}

}
