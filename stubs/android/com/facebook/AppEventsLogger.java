package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for Facebook SDK 3's AppEventsLogger: it sends nothing anywhere and only logs. */
public class AppEventsLogger
{
	public static void activateApp(Context context)
	{
		Log.i("AppEventsLogger", "activateApp " + context.getClass().getSimpleName());
	}
}
