package com.facebook.widget;

import android.os.Bundle;

/** Stand-in for Facebook SDK 3's FacebookDialog: only the callback type the app hands on. */
public class FacebookDialog
{
	public static class PendingCall
	{
	}

	public interface Callback
	{
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}
}
