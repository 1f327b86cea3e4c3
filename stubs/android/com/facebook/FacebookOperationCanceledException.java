package com.facebook;

/** Stand-in for Facebook SDK 3's FacebookOperationCanceledException: a dialog the user closed. */
public class FacebookOperationCanceledException extends FacebookException
{
	public FacebookOperationCanceledException(String message)
	{
		super(message);
	}
}
