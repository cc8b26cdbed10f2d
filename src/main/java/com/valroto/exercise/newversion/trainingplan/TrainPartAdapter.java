/*
 * Reuses TrainActionAdapter's rows and changes only the text, adding each action's repeat count
 * and rest seconds to its name.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.content.Context;

import app.model.ImageItem;

import java.util.ArrayList;

/** The plan's parts: each action with its count and rest. */
public class TrainPartAdapter extends TrainActionAdapter {

	public TrainPartAdapter(Context context, Activity activity, ArrayList<ImageItem> actions) {
		super(context, activity, actions);
	}

	@Override
	String text(ImageItem action) {
		// E.g. Squat with 12 and 30 gives "Squat ×12  休息30秒".
		return action.getActionName() + " ×" + action.getActNum() + "  休息" + action.getRestTime() + "秒";
	}
}
