package com.facebook;

/** Stand-in for Facebook SDK 3's FacebookException (a sign-in service stand-in, see Session). */
public class FacebookException extends RuntimeException
{
	public FacebookException(String message)
	{
		super(message);
	}
}
