package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for Google Maps v2's MapView: the real one hands its work to the Google Play services
 * app, which no machine here has. It draws no map; its GoogleMap lists each marker as a plain
 * labelled row.
 */
public class MapView extends LinearLayout
{
	private final GoogleMap map;

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		map = new GoogleMap(this);
	}

	public GoogleMap getMap()
	{
		return map;
	}
}
