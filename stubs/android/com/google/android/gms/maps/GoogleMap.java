package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Maps v2's GoogleMap (see MapView): each marker is a row showing its title
 * and snippet, and tapping the row opens the marker's info the way an info-window tap does.
 */
public final class GoogleMap
{
	public interface OnInfoWindowClickListener
	{
		void onInfoWindowClick(Marker marker);
	}

	private final MapView view;
	private OnInfoWindowClickListener infoWindowClickListener;
	private int markerCount;

	GoogleMap(MapView view)
	{
		this.view = view;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener)
	{
		infoWindowClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options)
	{
		final Marker marker = new Marker("m" + markerCount++);
		TextView row = new TextView(view.getContext());
		row.setText(options.getTitle() + "\n" + options.getSnippet() + " (" + options.getPosition().latitude
				+ ", " + options.getPosition().longitude + ")");
		row.setTextColor(Color.BLACK);
		row.setPadding(16, 16, 16, 16);
		row.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (infoWindowClickListener != null)
				{
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		view.addView(row);
		return marker;
	}

	public void clear()
	{
		view.removeAllViews();
	}
}
