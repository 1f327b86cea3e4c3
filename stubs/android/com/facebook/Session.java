package com.facebook;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Facebook SDK 3's Session. A sign-in service is not rebuilt here: no login the app
 * starts ever opens a session (see widget.LoginButton). Only a test's own call to open() does.
 */
public class Session
{
	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private final ArrayList<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context)
	{
	}

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public static void setActiveSession(Session session)
	{
		activeSession = session;
	}

	public boolean isOpened()
	{
		return state == SessionState.OPENED;
	}

	public void addCallback(StatusCallback callback)
	{
		callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback)
	{
		callbacks.remove(callback);
	}

	/** For tests only: the app never calls it, so the app never signs anyone in. */
	public void open()
	{
		changeState(SessionState.OPENED, null);
	}

	/** Reports a login the stand-in refused to everyone listening to this session. */
	public void refuseLogin()
	{
		changeState(SessionState.CLOSED_LOGIN_FAILED,
				new FacebookAuthorizationException("Facebook sign-in is not available in this build."));
	}

	private void changeState(SessionState newState, Exception exception)
	{
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
		{
			callback.call(this, newState, exception);
		}
	}
}
