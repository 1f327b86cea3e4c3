package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

/**
 * Stand-in for Facebook SDK 3's UiLifecycleHelper: it ties the activity's status callback to the
 * active session (making one when there is none) and logs the lifecycle calls it is handed.
 */
public class UiLifecycleHelper
{
	private static final String TAG = "UiLifecycleHelper";
	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		Session session = Session.getActiveSession();
		if (session == null)
		{
			session = new Session(activity);
			Session.setActiveSession(session);
		}
		session.addCallback(callback);
	}

	public void onResume()
	{
		Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
	}

	public void onPause()
	{
		Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
	}

	public void onSaveInstanceState(Bundle outState)
	{
		Log.i(TAG, "onSaveInstanceState " + activity.getClass().getSimpleName());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback)
	{
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onDestroy()
	{
		Session session = Session.getActiveSession();
		if (session != null)
		{
			session.removeCallback(callback);
		}
	}
}
