package com.google.android.gms.maps.model;

/** Stand-in for Google Maps v2's Marker (see maps.MapView). */
public final class Marker
{
	private final String id;

	public Marker(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
