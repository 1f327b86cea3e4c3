package com.facebook;

/** Stand-in for Facebook SDK 3's FacebookAuthorizationException: a login that was refused. */
public class FacebookAuthorizationException extends FacebookException
{
	public FacebookAuthorizationException(String message)
	{
		super(message);
	}
}
