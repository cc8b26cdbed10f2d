package com.valroto.exercise;

import android.app.Activity;
import android.content.Context;

/** Base of the plain screens: keeps the application context for its helpers. */
public class BaseActivity extends Activity {
	protected Context context;
}
