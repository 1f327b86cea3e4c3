package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.model.GraphUser;

/**
 * Stand-in for Facebook SDK 3's LoginButton. A sign-in service is not rebuilt here: a click signs
 * nobody in, and once the click has returned the active session reports the refused login to its
 * status callbacks.
 */
public class LoginButton extends Button
{
	public interface UserInfoChangedCallback
	{
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setText("Log in with Facebook");
		super.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				post(new Runnable()
				{
					@Override
					public void run()
					{
						Session session = Session.getActiveSession();
						if (session != null)
						{
							session.refuseLogin();
						}
					}
				});
			}
		});
	}

	/** Nobody signs in, so no user is ever fetched and the callback is never called. */
	public void setUserInfoChangedCallback(UserInfoChangedCallback callback)
	{
	}
}
