/*
 * Boolean switch fixed at construction; the description argument is not stored.
 */
package com.Dorbemex.util;

public class Toggle
{


	/**
	 * Shared flag, off.
	 */
	public static Toggle IsTestEnvironment = new Toggle(false, "Is this the test environment");
	
	private boolean _enabled;

	public Toggle(boolean enabled, String descriptionNotUsed)
	{
			_enabled = enabled;
	}

	public boolean isEnabled()
	{
		return _enabled;
	}
	
}
