/*
 * Searches for therapists near the device's last known GPS fix or by a typed term, runs each
 * request on a worker thread and draws the results as map markers. Both search buttons hand a
 * Runnable to searchWebservice, which checks the network, shows a progress dialog and runs the
 * Runnable on a new thread. The Runnable stores its list in the shared field therapists, and
 * message 0 then makes searchHandler clear the map and draw a marker per listing. markerTherapists
 * links each marker's id to its listing, so a tap on an info window can copy that listing into the
 * intent for the detail screen.
 */
package com.Dorbemex.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Dorbemex.appconstants.ApplicationConstants;
import com.Dorbemex.beans.MapBean;
import com.Dorbemex.util.CommonUtilFunctions;
import com.Dorbemex.webservices.WebServices;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Finds therapists near the device's GPS position or by a typed name, city, state or zip, and
 * shows one marker per therapist. Tapping a marker's info opens that therapist's details.
 */
public class SearchActivity extends Activity
{
	// The radius, in miles, that "near me" asks the server to search.
	private static final String NEAR_ME_DISTANCE = "50";

	private Context context;
	private EditText locationName;
	private Button searchButton, backButton, nearMeButton;
	private GoogleMap map;
	private String userid;
	private WebServices webServices;
	/**
	 * Written on the worker thread before message 0 is sent and read in searchHandler on the UI
	 * thread; each new search replaces it.
	 */
	private ArrayList<MapBean> therapists;
	/**
	 * Keyed by Marker.getId(), since the info-window listener receives only the Marker; cleared
	 * along with the map before each redraw, so no old ids remain.
	 */
	private final HashMap<String, MapBean> markerTherapists = new HashMap<String, MapBean>();
	private ProgressDialog searchProgressDialog;
	private Handler searchHandler;
	private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		context = this;
		setUpViews();
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		// The user id stored at login under the "userdetails" preferences; both search requests
		// send it.
		userid = CommonUtilFunctions.getInstance().getSharedPreferenceData(context, "userdetails", ApplicationConstants.userid);

		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
		{
			@Override
			public void onInfoWindowClick(Marker marker)
			{
				// Copies every field of the tapped marker's listing into a string extra for
				// NearestUserActivity.
				MapBean bean = markerTherapists.get(marker.getId());
				Intent intent = new Intent(context, NearestUserActivity.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("username", bean.getUsername());
				intent.putExtra("firstname", bean.getFirstname());
				intent.putExtra("lastname", bean.getLastname());
				intent.putExtra("address1", bean.getAddress1());
				intent.putExtra("address2", bean.getAddress2());
				intent.putExtra("email", bean.getEmail());
				intent.putExtra("city", bean.getCity());
				intent.putExtra("state", bean.getState());
				intent.putExtra("zip", bean.getZip());
				intent.putExtra("phone", bean.getPhone());
				intent.putExtra("website", bean.getWebsite());
				intent.putExtra("lat", bean.getLat());
				intent.putExtra("long", bean.getLongi());
				intent.putExtra("suffix", bean.getSuffix());
				intent.putExtra("office_hrs", bean.getOffice_hr());
				intent.putExtra("practice_description", bean.getPractice_description());
				startActivity(intent);
			}
		});

		nearMeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// With GPS off the user is offered the location settings and no search runs.
				if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				{
					CommonUtilFunctions.getInstance().showGpsSettingsAlertBox(context);
					return;
				}
				// Only the stored fix is read, with no fresh request, so the result is null when
				// the GPS provider has none yet.
				final Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null)
				{
					CommonUtilFunctions.getInstance().showToast(context, "Unable to find your location.", 2000);
					return;
				}
				// location is final so the Runnable, which runs later on the worker thread, can
				// capture it.
				searchWebservice(new Runnable()
				{
					public void run()
					{
						// Latitude and longitude go as their decimal string forms, together with
						// the fixed 50-mile radius.
						therapists = (ArrayList<MapBean>) webServices.therapistlocationService(userid,
								String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), NEAR_ME_DISTANCE);
					}
				});
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Trimmed, so text made only of spaces counts as empty and sends no request.
				final String searchText = locationName.getText().toString().trim();
				if (searchText.equals(""))
				{
					CommonUtilFunctions.getInstance().showToast(context, "Please enter a name, city, state or zip", 2000);
					return;
				}
				searchWebservice(new Runnable()
				{
					public void run()
					{
						// searchText was captured when the button was clicked, so editing the
						// field during the search leaves the request unchanged.
						therapists = (ArrayList<MapBean>) webServices.therapistlocationsearchService(userid, searchText);
					}
				});
			}
		});

		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// Message 0 comes from the worker thread once the server answered or the call failed; the
		// markers are drawn here on the UI thread.
		searchHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				if (searchProgressDialog != null)
				{
					searchProgressDialog.dismiss();
				}
				// Map and lookup are cleared first, so a failed or empty search leaves no markers
				// from an earlier one.
				map.clear();
				markerTherapists.clear();
				if (therapists == null || therapists.isEmpty())
				{
					CommonUtilFunctions.getInstance().showToast(context, "No therapist found.", 2000);
					return;
				}
				for (MapBean bean : therapists)
				{
					try
					{
						// A lat or longi that is null or not a number throws here and skips only
						// this listing; the rest still get markers.
						LatLng position = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLongi()));
						Marker marker = map.addMarker(new MarkerOptions().position(position)
								.title(bean.getFirstname() + " " + bean.getLastname()).snippet(bean.getCity()));
						markerTherapists.put(marker.getId(), bean);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		};
	}

	/** Runs the given search off the UI thread, then hands the result to searchHandler. */
	private void searchWebservice(final Runnable search)
	{
		// Without a connection neither the dialog nor the thread starts.
		if (!CommonUtilFunctions.getInstance().haveInternet(context))
		{
			CommonUtilFunctions.getInstance().showToast(context, "Please check network connection.", 2000);
			return;
		}
		searchProgressDialog = ProgressDialog.show(context, "", "searching...please wait");
		new Thread()
		{
			public void run()
			{
				try
				{
					// A new WebServices is built for every search, on the worker thread.
					webServices = new WebServices();
					search.run();
					// Message 0 is sent after success and after failure alike, so the progress
					// dialog is dismissed either way.
					searchHandler.sendEmptyMessage(0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Clearing the list makes a failed call end in the same "No therapist found."
					// toast as an empty result.
					therapists = null;
					searchHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	private void setUpViews()
	{
		locationName = (EditText) findViewById(R.id.locationName);
		searchButton = (Button) findViewById(R.id.top);
		backButton = (Button) findViewById(R.id.backButton);
		nearMeButton = (Button) findViewById(R.id.searchnearme);
		map = ((MapView) findViewById(R.id.map)).getMap();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports a screen view each time the screen returns to the foreground, not only when it
		// is created.
		tracker.sendView("Search Screen");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees when this screen starts and
		// stops being visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
