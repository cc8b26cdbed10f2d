/*
 * Creates an update checker from the owner's context on a background thread and reports the
 * outcome through the owner's handler: message 1 if construction throws, 4 if the checker has
 * update info, otherwise 2.
 */
package com.valroto.exercise.login;

import android.util.Log;

public class UpdateCheckThread extends Thread {
	
	final LoginDataCleaner owner;

	public UpdateCheckThread(LoginDataCleaner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	
        try {
        	// Cleared first, so the owner holds null rather than an earlier checker when
        	// construction throws.
        	owner.updateChecker = null;
        	owner.updateChecker = new UpdateChecker(owner.context);
        } catch (Exception e) {
        	e.printStackTrace();
        	Log.d("yuyang", "UPDATE_MESSAGE_NETWORKERR");
        	owner.handler.sendEmptyMessage(1);
        	return;
        }
        
        if (owner.updateChecker!=null && owner.updateChecker.getUpdateInfo() != null) {
        	Log.d("yuyang", "UPDATE_MESSAGE_UPDATE");
            owner.handler.sendEmptyMessage(4);
        } else {
        	Log.d("yuyang", "UPDATE_MESSAGE_SERVERERR");
        	 owner.handler.sendEmptyMessage(2);
        }
	}
}
