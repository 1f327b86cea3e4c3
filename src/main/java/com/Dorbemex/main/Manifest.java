/*
 * Declares one permission name string as a constant for code that needs it.
 */
package com.Dorbemex.main;

public final class Manifest 
{
	public static final class permission 
	{
        public static final String MAPS_RECEIVE ="com.Dorbemex.main.permission.MAPS_RECEIVE";
    }
}
