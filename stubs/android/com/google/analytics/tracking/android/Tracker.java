package com.google.analytics.tracking.android;

import android.util.Log;

/** Stand-in for Google Analytics v2's Tracker: it sends nothing anywhere and only logs each hit. */
public class Tracker
{
	public void sendView(String screenName)
	{
		Log.i(EasyTracker.TAG, "sendView " + screenName);
	}

	public void sendTransaction(Transaction transaction)
	{
		Log.i(EasyTracker.TAG, "sendTransaction " + transaction);
	}
}
