package com.facebook;

/** Stand-in for Facebook SDK 3's SessionState. */
public enum SessionState
{
	CREATED, OPENED, CLOSED_LOGIN_FAILED
}
